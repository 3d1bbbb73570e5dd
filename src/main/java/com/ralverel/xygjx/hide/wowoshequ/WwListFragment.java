/*
 * Shows one category's paged list. Its id comes from the fragment arguments. Pull-to-refresh
 * fetches page 1 and installs a new adapter over a fresh listmap, while load-more fetches the next
 * page and appends it to listmap. ye carries the page number between the two listeners, and each
 * callback ends the matching refresh or load-more state with its success flag.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import okhttp3.MediaType;

import click.ItemClickListener;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentWwListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

import http.HttpRequest;

import app.util.BuyerWelfareHolder;

public class WwListFragment extends BaseFragment<FragmentWwListBinding> {

    /**
     * Current page number. Refresh resets it to 1 and each load-more pre-increments it, so the
     * first load-more asks for page 2.
     */
    int ye = 1;
    String id = "";
    /**
     * Items on screen; replaced on every refresh and extended on every load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The most recent load-more page, kept so its size can drive the insert notification.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWwListBinding binding, FragmentActivity context) {
        // Lets the RecyclerView keep up to 9999 off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        if (getArguments() != null) {
            // The category id sent with every request; it stays "" when no arguments are set.
            id = getArguments().getString(stringDecrypt("", 121));
        }

        binding.srl.setOnRefreshListener(refreshLayout -> {
            ye = 1;
            getList(1);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> getMoreList(++ye));

        // Starts a refresh at once, which calls getList(1), so the first page loads as soon as the
        // view is set up.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    private void getList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the id, the requested page and a fixed value of 1.
        map.put(stringDecrypt("", 121), id);
        map.put(stringDecrypt("", 121), page);
        map.put(stringDecrypt("", 121), 1);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 121);
        request.body = new Gson().toJson(map);
        request.service = MediaType.parse(stringDecrypt("", 121));
        request.build()
                .enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object body) { String data = (String) body;

                        binding.srl.finishRefresh(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                        HashMap<String, Object> map = new Gson().fromJson(data, new MapTypeToken().getType());
                        // Replaces listmap entirely, so pages added by earlier load-mores are
                        // dropped.
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decodeListKey(""))), new ArrayListTypeToken().getType());

                        // A new adapter is made on each refresh, and getMoreList later notifies
                        // whichever adapter is current.
                        BaseAdapter handleAdapter = new WwOneListAdapter(listmap);
                        handleAdapter.setOnItemClickListener(new ItemClickListener(10, this));
                        binding.rv.setAdapter(handleAdapter);
                    }

                    @Override
                    public void onError(Exception e) {
                        binding.srl.finishRefresh(false);

                    }
                });
    }

    private void getMoreList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Same fields as getList, differing only in the page passed in.
        map.put(stringDecrypt("", 121), id);
        map.put(stringDecrypt("", 121), page);
        map.put(stringDecrypt("", 121), 1);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 121);
        request.body = new Gson().toJson(map);
        request.service = MediaType.parse(stringDecrypt("", 121));
        request.build()
                .enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object body) { String data = (String) body;
                        binding.srl.finishLoadMore(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // The reply is parsed in two steps, first to a map and then the list under
                        // the decoded key, as in getList.
                        HashMap<String, Object> map = new Gson().fromJson(data, new AppDetailsClickListener().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreListKey(""))), new MoreListTypeToken().getType());

                        listmap.addAll(listmap1);
                        // With 10 items shown and a 5-item page, listmap grows to 15 and rows 10
                        // to 14 are reported as inserted. If getList has not set an adapter yet,
                        // requireNonNull throws.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());

                    }

                    @Override
                    public void onError(Exception e) {
                        binding.srl.finishLoadMore(false);
                    }
                });
    }

    /**
     * Same scheme as the activity's stringDecrypt. With seed 121 the key is 0x79 ^ 0x17 = 0x6e,
     * and the first byte is masked with 0x31.
     */
    public static String stringDecrypt(String input, int seed) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 |
                        "".indexOf(chars[i * 2 + 1]));
            }

            // 简单的异或解密
            byte key = (byte) (seed ^ 0x17);
            data[0] = (byte) (data[0] ^ 0x31);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i-1] ^ key);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the key used to read the first page of the list response.
    private static String decodeListKey(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 |
                        "".indexOf(chars[i * 2 + 1]));
            }

            // 简单的异或解密
            byte key = 117;
            // Fixed key 117 and first-byte mask 6; otherwise the same pair-to-byte and chaining
            // steps as stringDecrypt.
            data[0] = (byte) (data[0] ^ 6);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i-1] ^ key);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the key used to read further pages of the list response.
    private static String decodeMoreListKey(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 |
                        "".indexOf(chars[i * 2 + 1]));
            }

            // 简单的异或解密
            byte key = 19;
            // Fixed key 19 and first-byte mask 0x1b. As elsewhere, an empty input throws at
            // data[0] and the method returns "".
            data[0] = (byte) (data[0] ^ 0x1b);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i-1] ^ key);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
