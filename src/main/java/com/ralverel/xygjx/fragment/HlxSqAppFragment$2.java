/*
 * Callback for the first-page request of HlxSqAppFragment. On success it ends the pull-to-refresh
 * as successful and parses the JSON body into a map. It then stores the list found under one key
 * as the fragment's listmap and binds a new HlxSqAppAdapter to the RecyclerView with an animated
 * transition. On error it only ends the refresh as failed. The load-more callback in
 * HlxSqAppFragment later appends to the listmap set here and notifies the adapter set here.
 */
package com.ralverel.xygjx.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.HlxSqAppAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentHlxAppBinding;

import app.listener.ListTypeToken14;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class HlxSqAppFragment$2 extends BuyerWelfareHolder {

    public final FragmentHlxAppBinding binding;
    public final HlxSqAppFragment fragment;

    public HlxSqAppFragment$2(HlxSqAppFragment hlxSqAppFragment, FragmentHlxAppBinding fragmentHlxAppBinding) {
        super(2);
        this.fragment = hlxSqAppFragment;
        this.binding = fragmentHlxAppBinding;
    }

    @Override
    public final void onSuccess(Object o) {
        String body = (String) o;
        // The refresh is finished before parsing, so the indicator stops even when the body cannot
        // be parsed.
        this.binding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object> map = (HashMap<String, Object>) new Gson().fromJson(body, new HashMapTypeToken().getType());
            // The value under the key is serialized back to JSON and parsed again with the list
            // type token, so the stored list has the row type the adapter expects.
            HlxSqAppFragment.setListmap(this.fragment, (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new AppSearchDownloadClickListener().getType()));
            // The transition must begin before the adapter is swapped so the change of rows is
            // animated.
            TransitionManager.beginDelayedTransition(this.binding.rv, new AutoTransition());
            BaseAdapter adapter = new HlxSqAppAdapter(HlxSqAppFragment.getListmap(this.fragment));
            adapter.setOnItemClickListener(new ListTypeToken14(9, this));
            this.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
        // Only the refresh indicator is reset; listmap and the adapter are left as they were.
        this.binding.getRoot().finishRefresh(false);
    }

    public static String decode(String key) {
        return stringDecrypt(key);
    }

    /**
     * Reads the input as character pairs, the position of each character in the lookup string S
     * giving the high and low 4 bits of one byte; an odd last character is ignored. It then undoes
     * a chained XOR: the first byte is XORed with 0x77, each later byte with 58 and the byte
     * already restored before it. Any exception, including from an input shorter than two
     * characters, is logged and an empty string is returned.
     */
    public static String stringDecrypt(String key) {
        try {
            String S = "";
            int len = key.length();
            //将字符串转换成字节数组
            byte[] data = new byte[len/2];
            for (int i = 0; i < len/2; i++) {
                int highByte = S.indexOf(key.charAt(i*2)) << 4;
                data[i] = (byte)(highByte | S.indexOf(key.charAt(i*2+1)));
            }
            //解密
            byte c;
            byte ds = (byte) 58;
            data[0] = (byte) (data[0] ^ 0x77);
            for(int i=1; i < data.length; i++) {
                c = (byte) (data[i] ^ ds);
                data[i] = (byte)((c) ^ data[i-1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
