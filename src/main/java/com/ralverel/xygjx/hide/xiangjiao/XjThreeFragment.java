/*
 * Shows a pull-to-refresh list of items fetched one page at a time over HTTP. A refresh resets the
 * page counter ye to 1, requests that page and builds a new adapter on the result. Load more
 * increments ye, appends the next page to listmap and tells the existing adapter which range was
 * inserted. Each response is parsed with Gson in three steps: the whole body, one nested object,
 * then a list of maps inside that object.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class XjThreeFragment extends BaseFragment<FragmentXjThreeBinding> {
    /**
     * Current page number. A refresh resets it to 1 and load more pre-increments it, so the first
     * load more after a refresh asks for page 2.
     */
    int ye = 1;
    String string = stringDecrypt("",23);

    // 列表集合
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds just the most recently fetched page, whose size gives the start and length of the
     * inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    //获取视频列表
    private void getList(int page){
        HttpRequest httpRequest = new HttpRequest();
        // The page number is appended as text to the decoded base address, so page 3 adds "3".
        httpRequest.url = stringDecrypt("",23) + page;
        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object o) {
                String response = (String) o;
                // The refresh indicator is finished before parsing starts, so it stops even if
                // parsing below throws.
                binding.srl.finishRefresh(true);
                // Animates the layout change of the root view that the adapter swap below causes.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = (HashMap<String, Object>) new Gson()
                        .fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                // Gson gives nested untyped objects as its own map type, so the value is
                // re-serialized and parsed again to get a real HashMap for the cast.
                HashMap<String, Object> data = (HashMap<String, Object>) new Gson()
                        .fromJson(new Gson().toJson(map.get(decode(""))),
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                // Same round trip for the list. This assigns a new list object to listmap.
                listmap = (ArrayList<HashMap<String, Object>>) new Gson()
                        .fromJson(new Gson().toJson(data.get(decode(""))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                // A new adapter is built on each refresh, so earlier rows are dropped rather than
                // merged.
                BaseAdapter adapter = new XjTwoListAdapter(listmap);
                adapter.setOnItemClickListener((itemView, position, item) -> {
                });
                binding.rv.setAdapter(adapter);
            }

            // 字符串解密
            public String decode(String s) {
                try {
                    // Reads s as pairs of characters, each character giving four bits by its
                    // position in an alphabet string, so 2n characters yield n bytes.
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 19;
                    // The first byte is XORed with a fixed constant, and each later byte with the
                    // previous output and the key, so every output byte depends on all earlier
                    // ones.
                    byte prev = (byte) (bytes[0] ^ 0x5e);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ key);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // Marks the refresh as failed. listmap and the adapter stay as they were.
                binding.srl.finishRefresh(false);
            }
        });
    }

    //获取视频列表
    private void getMoreList(int page){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",23) + page;
        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object o) {
                String response = (String) o;
                // Ends the load-more indicator before parsing.
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = (HashMap<String, Object>) new Gson()
                        .fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap<String, Object> data = (HashMap<String, Object>) new Gson()
                        .fromJson(new Gson().toJson(map.get(decode(""))),
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                listmap1 = (ArrayList<HashMap<String, Object>>) new Gson()
                        .fromJson(new Gson().toJson(data.get(decode(""))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                // Appends to the same list object that getList passed to the adapter. With 20 rows
                // and a 10-row page, listmap grows to 30 and rows 20 to 29 are announced as
                // inserted.
                listmap.addAll(listmap1);
                // requireNonNull throws NullPointerException if no refresh has yet set an adapter.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
            }

            // 字符串解密
            public String decode(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 38;
                    byte prev = (byte) (bytes[0] ^ 0x57);
                    bytes[0] = prev;
                    for (int index = 1; index < length; index++) {
                        prev = (byte) (prev ^ bytes[index] ^ key);
                        bytes[index] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // Marks load more as failed. ye keeps the value already incremented for this
                // request.
                binding.srl.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjThreeBinding binding, FragmentActivity requireActivity) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        //获取视频列表
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Resetting before the request makes every refresh fetch the first page.
            ye = 1;
            getList(ye);
        } );
        //获取视频列表
        binding.srl.setOnLoadMoreListener(refreshLayout -> getMoreList(++ye));
    }

    @Override
    public void lazyLoad() {
        // Starts a refresh with no delay when the fragment is first shown, the same path a
        // pull-down takes.
        binding.srl.autoRefresh(0);
    }

    // 字符串解密
    public static String stringDecrypt(String s, int seed) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x51);
            byte prev = (byte) (bytes[0] ^ 0x64);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
