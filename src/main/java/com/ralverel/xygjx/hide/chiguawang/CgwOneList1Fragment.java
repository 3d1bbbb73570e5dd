/*
 * Shows a page-numbered list fetched over HTTP in a RecyclerView, with pull-to-refresh and
 * load-more. Pulling down resets the page counter to 1, and getList rebuilds the adapter from the
 * parsed response. Reaching the end raises the counter, and getMoreList appends the next page to
 * the same listmap and announces only the inserted range. Both requests build their URL from
 * decoded text, the page number and the id read from the fragment arguments. Each request ends the
 * matching refresh or load-more state on success or error, and load-more depends on getList having
 * installed an adapter first.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CgwOneList1Fragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Page counter: set to 1 by each refresh and raised by one before each load-more request.
     */
    int ye = 1;
    String id;
    /**
     * Rows the adapter shows: replaced on refresh and appended to on load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, whose size gives the range to announce.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {
        // Lets RecyclerView keep up to 9999 off-screen item views before recycling, so rows
        // already bound are not bound again when scrolled back into view.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // id stays null when there are no arguments, and string concatenation then puts the
            // text "null" into the URL.
            id = getArguments().getString(stringDecrypt("", 108));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        // Starts a refresh with no delay, which fires the refresh listener and so loads page 1 as
        // soon as the view is set up.
        binding.srl.autoRefresh(0);
    }

    private void refresh(RefreshLayout refreshLayout) {
        ye = 1;
        getList(1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request, so the first load-more after a refresh asks
        // for page 2.
        ye++;
        getMoreList(ye);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        // Each pair of characters becomes one byte, with the high four bits from the first
        // character's index in the lookup text and the low four from the second's; the length
        // rounds down, so an odd trailing character is ignored.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the key: key 108 (0x6C) gives 0x6C ^ 0x59 = 0x35, which is 53.
            byte mask = (byte) (key ^ 0x59);
            byte value = (byte) (bytes[0] ^ 0x3d);
            bytes[0] = value;
            // Each later byte is XORed with the previous decoded byte and the mask, so every
            // output byte depends on all bytes before it; with mask 0x35, a previous byte 0x3D and
            // an input byte 0x10 give 0x18.
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is logged and returns an empty string, so callers never receive null.
            e.printStackTrace();
            return "";
        }
    }

    private void getList(int page) {
        HttpRequest request = new HttpRequest();
        // The URL is made of two decoded pieces of text, with the page number following the first
        // and the id following the second.
        request.url = stringDecrypt("", 108) + page + stringDecrypt("", 108) + id;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // The refresh is marked finished before parsing, so the header closes even when
                // the body cannot be parsed.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Each level is turned back into JSON and parsed again, so nested values come
                    // back as HashMap or a list of HashMap; a missing key gives null, toJson turns
                    // that into "null", the next parse returns null, and the following get throws
                    // a NullPointerException that the catch absorbs.
                    String data = new Gson().toJson(map.get(decrypt("")));
                    HashMap<String, Object> map2 = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String list = new Gson().toJson(map2.get(decrypt("")));
                    ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(list, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // A refresh replaces the list and installs a new adapter, which drops any
                    // pages loaded earlier.
                    listmap = list1;
                    CgwOneListAdapter adapter = new CgwOneListAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, item) -> {

                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException |
                         NullPointerException e) {
                    e.printStackTrace();
                }

            }

            // Decodes a hex-encoded, XOR-chained string.
            public String decrypt(String s) {
                // Same scheme as stringDecrypt, but with a fixed mask of 53 and a first-byte
                // constant of 0x49.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 53;
                    byte value = (byte) (bytes[0] ^ 0x49);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ mask);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the refresh ends in the failed state, and the current list and
                // adapter are left as they were.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void getMoreList(int page) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 108) + page + stringDecrypt("", 108) + id;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                // Load-more is closed before parsing, for the same reason as in getList.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String data = new Gson().toJson(map.get(decrypt("")));
                    HashMap<String, Object> map2 = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String list = new Gson().toJson(map2.get(decrypt("")));
                    ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(list, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    listmap1 = list1;
                    // New rows go onto listmap, the list handed to the adapter in getList; with 20
                    // rows already there and 10 new ones the size becomes 30, so the insert starts
                    // at 30 - 10 = 20 with a count of 10.
                    listmap.addAll(listmap1);
                    // A null page in addAll, or no adapter yet in requireNonNull, throws a
                    // NullPointerException that is caught below, so that page is dropped.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException |
                         NullPointerException e) {
                    e.printStackTrace();
                }

            }

            // Decodes a hex-encoded, XOR-chained string.
            public String decrypt(String s) {
                // Same scheme again, with a fixed mask of 94 and a first-byte constant of 0x4c.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 94;
                    byte value = (byte) (bytes[0] ^ 0x4c);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ mask);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // The load-more ends in the failed state, and rows already shown are kept.
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Returns the fragment's live listmap rather than a copy, so changes the caller makes land in
     * the same list the adapter was given.
     */
    public static java.util.ArrayList<java.util.HashMap<String, Object>> getDataList(CgwOneList1Fragment fragment) {
        return fragment.listmap;
    }
}
