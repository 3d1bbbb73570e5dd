/*
 * Handles a load-more response for the app list. The JSON string is parsed into a map of lists,
 * and one list is taken out by a decoded key. That list is appended to the fragment's shared list,
 * and the RecyclerView adapter is told which range was inserted. The fragment and binding come
 * from the holder. Malformed JSON or a missing value ends the load-more as failed instead of
 * crashing.
 */
package com.ralverel.xygjx.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.databinding.FragmentAppListBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AppListLoadMoreCallback extends BuyerWelfareHolder {
    public final AppListLoadMoreHolder holder;
    public AppListLoadMoreCallback(AppListLoadMoreHolder holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        FragmentAppListBinding binding = holder.binding;
        AppListFragment fragment = holder.fragment;
        try {
            // Load-more is reported finished before parsing starts; if a later step throws, the
            // catch calls finishLoadMore(false) after this.
            binding.srl.finishLoadMore(true);
            AppListFragment.setMap1(fragment,new Gson().<HashMap<String, ArrayList<HashMap<String, Object>>>>fromJson(data, new LoadMoreMapTypeToken().getType()));
            // The chosen entry goes through toJson/fromJson to produce a fresh
            // ArrayList<HashMap<String, Object>>. If the key is absent, toJson writes "null" and
            // parsing returns null. The addAll below then throws NullPointerException, and the
            // catch turns that into a failed load-more.
            AppListFragment.setListmap1(fragment,new Gson().<ArrayList<HashMap<String, Object>>>fromJson(new Gson().toJson(AppListFragment.getMap1(fragment).get(decode())), new AppDetailsClickListener().getType()));

            // The transition starts before the data changes so that the insert is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            AppListFragment.getListmap(fragment).addAll(AppListFragment.getListmap1(fragment));

            // The start index is the new size minus the appended count. With 20 rows already shown
            // and 10 appended, the size is 30, so rows 20 to 29 are reported as inserted. This
            // only holds because addAll runs first.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(AppListFragment.getListmap(fragment).size() - AppListFragment.getListmap1(fragment).size(), AppListFragment.getListmap1(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    /**
     * Reads the fixed hex text two digits at a time into 4 bytes. It XORs the first byte with a
     * seed. Each later byte is XORed with the key and with the byte before it, which has already
     * been decoded, so the order matters. The bytes are then read as UTF-8. Any exception returns
     * an empty string.
     */
    public static String decode() {
        try {
            char[] array = "6c0d0110".toCharArray();
            byte[] bytes = new byte[4];
            
            for (int i = 0; i < 4; i++) {
                byte b1 = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
                bytes[i] = b1;
            }
            
            // XOR 解密
            bytes[0] ^= 0x18;
            byte key = 0x1C;
            for (int i = 1; i < 4; i++) {
                byte b = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                bytes[i] = b;
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        // A failed request only ends the load-more as failed; the list and adapter are left
        // unchanged.
        holder.binding.srl.finishLoadMore(false);
    }
}
