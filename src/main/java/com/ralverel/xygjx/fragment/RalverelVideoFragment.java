/*
 * Loads a paged list of video entries over HTTP into a RecyclerView, with pull-to-refresh and
 * load-more. A refresh resets the page to 1, parses the JSON response with Gson, takes the list
 * stored under one key and installs a new adapter for it. Load-more requests the next page,
 * appends its rows to the same list and reports the inserted range to the current adapter. The
 * base address and a query value come from the fragment arguments, and refresh(String) swaps the
 * query value and reloads. Keys and URL separators are built at runtime by stringDecrypt.
 */
package com.ralverel.xygjx.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.RalverelVideoListAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentRalverelVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;

public class RalverelVideoFragment extends BaseFragment<FragmentRalverelVideoBinding> {

    /**
     * url is the base address read from the arguments; string is the value placed between the two
     * separators in the request URL and is replaced by refresh(String).
     */
    private String url, string;
    /**
     * The last requested page. It is reset to 1 on refresh and incremented before each load-more,
     * and a failed load-more rolls it back so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * All rows loaded so far. doRefresh replaces this list, and doLoadMore appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows of the latest load-more page only; its size gives the range reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    @Override
    public void onInitView(Bundle bundle, FragmentRalverelVideoBinding binding, FragmentActivity fragmentActivity) {
        // Keeps up to 9999 off-screen item views cached instead of recycled.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 98));
            string = getArguments().getString(stringDecrypt("", 98));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
        // Triggers the refresh listener, so the first load also goes through doRefresh.
        binding.srl.autoRefresh();
    }

    private void doRefresh(FragmentRalverelVideoBinding binding, RefreshLayout refreshView) {
        page = 1;
        HttpRequest request = new HttpRequest();
        // The URL is base, separator, query value, separator, then the page number, so a first
        // refresh ends in "1".
        request.url = url + stringDecrypt("", 98) + string + stringDecrypt("", 98) + page;
        request.build().enqueue(new RalverelVideoFragment$2(RalverelVideoFragment.this) {
            @Override
            public void onSuccess(Object Object) {
                String responseInfo = (String) Object;
                // The refresh indicator is stopped before parsing, so it also stops when parsing
                // throws.
                binding.getRoot().finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(responseInfo, new RefreshMapType().getType());
                    Gson g = new Gson();
                    // Gson turns the untyped map value into generic maps and lists. Serialising it
                    // back and parsing it with the list type yields an ArrayList of HashMaps.
                    listmap = g.fromJson(g.toJson(map.get(decryptKey(""))), new RefreshListType().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter per refresh discards the rows shown before.
                    RalverelVideoListAdapter adapter = new RalverelVideoListAdapter(listmap);
                    adapter.setOnItemClickListener(new com.google.android.material.search.ListItemDispatcher(6, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes an obfuscated string constant
            public static String decryptKey(String str) {
                // Each pair of characters becomes one byte, from their positions in the lookup
                // string as high and low nibble. The chain is then undone: the first byte is XORed
                // with 0x3b, and each later byte with the previous decoded byte and the mask 104.
                // For example, bytes 0x41,0x10 give 0x7a, then 0x7a^0x10^0x68 = 0x02. Any
                // exception is printed and an empty string is returned.
                try {
                    int len = str.length() / 2;
                    byte[] result = new byte[len];
                    char[] achar = str.toCharArray();
                    String string = "";

                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        result[i] = (byte) (string.indexOf(achar[pos]) << 4 | string.indexOf(achar[pos + 1]));
                    }

                    byte mask = (byte) 104;
                    byte previous = (byte) (result[0] ^ 0x3b);
                    result[0] = previous;
                    for (int i = 1; i < len; i++) {
                        previous = (byte) (previous ^ result[i] ^ mask);
                        result[i] = previous;
                    }

                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception errorInfo) {
                // Reports failure to the layout; page stays at 1.
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void doLoadMore(FragmentRalverelVideoBinding binding, RefreshLayout refreshView) {
        // Incremented before the request; onError undoes it.
        page++;
        HttpRequest request = new HttpRequest();
        request.url = url + stringDecrypt("", 98) + string + stringDecrypt("", 98) + page;
        // Only load-more sends the device's default WebView user agent as a request header.
        request.addHeader(stringDecrypt("", 98), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object Object) {
                String responseInfo = (String) Object;
                binding.getRoot().finishLoadMore(true);
                try {
                    // Emptied first so stale rows are not counted if parsing fails before the
                    // reassignment.
                    morelistmap.clear();
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson(responseInfo, new LoadMoreMapType().getType());
                    Gson g = new Gson();
                    morelistmap = g.fromJson(g.toJson(map.get(decryptKey())), new LoadMoreListType().getType());
                    listmap.addAll(morelistmap);
                    // The range starts at the old size. With 20 rows and 10 new ones, 10 items are
                    // inserted at position 20. If no adapter is set, requireNonNull throws, the
                    // exception is caught below and the rows stay appended.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a fixed four-byte obfuscated string constant
            public static String decryptKey() {
                // Same pair-to-byte and chained XOR scheme as decryptKey(String), fixed at four
                // bytes, with 0x2d for the first byte and mask 3.
                try {
                    char[] achar = "".toCharArray();
                    byte[] result = new byte[4];
                    String string = "";

                    for (int i = 0; i < 4; i++) {
                        int pos = i * 2;
                        result[i] = (byte) (string.indexOf(achar[pos]) << 4 | string.indexOf(achar[pos + 1]));
                    }

                    byte mask = (byte) 3;
                    byte previous = (byte) (result[0] ^ 0x2d);
                    result[0] = previous;
                    for (int i = 1; i < 4; i++) {
                        previous = (byte) (previous ^ result[i] ^ mask);
                        result[i] = previous;
                    }

                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception errorInfo) {
                binding.getRoot().finishLoadMore(false);
                // Rolls back the increment so the next load-more asks for the failed page again.
                page--;
            }
        });
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String str, int key) {
        // Pairs of characters become bytes through the lookup string. The mask is key ^ 0x69 and
        // the first byte is XORed with 3. With key 98 the mask is 0x62^0x69 = 0x0b. Any exception
        // is printed and an empty string is returned.
        try {
            int len = str.length() / 2;
            byte[] result = new byte[len];
            char[] achar = str.toCharArray();
            String string = "";

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (string.indexOf(achar[pos]) << 4 | string.indexOf(achar[pos + 1]));
            }

            byte mask = (byte) (key ^ 0x69);
            byte previous = (byte) (result[0] ^ 3);
            result[0] = previous;
            for (int i = 1; i < len; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Requires onInitView to have run, since it uses binding. autoRefresh then goes through
     * doRefresh, which resets the page.
     */
    public void refresh(String str) {
        string = str;
        binding.srl.autoRefresh();
    }

}
