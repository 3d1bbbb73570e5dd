/*
 * Shows a paged list for a query string by fetching pages over HTTP, cutting each response text
 * into row maps with CommonUtils.substringBetween and binding them to a RecyclerView through
 * PanTwoAdapter. The SmartRefreshLayout drives everything: pull-to-refresh or refresh(String) runs
 * onRefreshData, which resets to page 1 and installs a new adapter, while load-more runs
 * onLoadMoreData, which fetches the next page and appends to the same list. Both paths share the
 * query, the page counter and listmap, so load-more depends on a refresh having set an adapter
 * first. Literal request and parsing strings come from the stringDecrypt helpers.
 */
package com.ralverel.xygjx.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.PanTwoAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentPanBinding;

import com.google.gson.JsonSyntaxException;
import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {
    
    /**
     * Query text set by refresh(String); it is URI-encoded into every page request, so it must be
     * set before the first refresh fires.
     */
    private String string;
    
    /**
     * Rows backing the current adapter; refresh clears and refills it, and load-more appends to
     * it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the latest load-more page only, kept apart so their start index and count
     * can be reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * One-based page number of the last page requested; refresh sets it to 1, load-more adds one
     * and takes it back if the request fails.
     */
    private int ye = 1;
    
    /**
     * Needs the view binding, so it only works after onInitView; autoRefresh makes the layout fire
     * its refresh listener, which loads page 1 with the new query.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding viewBinding, FragmentActivity mContext) {
        // A very large view cache keeps nearly all off-screen rows built instead of recycled.
        viewBinding.rv.setItemViewCacheSize(9999);
        CommonUtils.setTouchFeedback(viewBinding.rv, 10);
        viewBinding.srl.setOnRefreshListener(v -> onRefreshData(viewBinding, (RefreshLayout) v));
        viewBinding.srl.setOnLoadMoreListener(v -> onLoadMoreData(viewBinding, (RefreshLayout) v));
    }
    
    /**
     * 刷新数据
     *
     * @param viewBinding 本地控件
     * @param box         刷新控件
     */
    private void onRefreshData(FragmentPanBinding viewBinding, RefreshLayout box) {
        ye = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The URL puts the page number and the encoded query between three decoded pieces;
        // Uri.encode escapes reserved characters, so a query like "a b&c" becomes "a%20b%26c" and
        // cannot break the URL.
        httpRequest.url = stringDecrypt("", 41) + ye + stringDecrypt("", 41) + Uri.encode(string) + stringDecrypt("", 41);
        // Sends the device's default WebView user agent with the request.
        httpRequest.addHeader(stringDecrypt("", 41), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new PanThreeFragment$2(PanThreeFragment.this) {
            /**
             * Called when an HTTP request was executed successfully.
             *
             * @param data the response body of the HTTP request
             */
            @Override
            public void onSuccess(Object data) {
                String res = (String) data;
                // The spinner is stopped before parsing, so it ends even if parsing throws below.
                viewBinding.getRoot().finishRefresh(true);
                try {
                    // Old rows are dropped first, so a successful refresh never mixes pages.
                    listmap.clear();
                    String divs = CommonUtils.substringBetween(CommonUtils.substringBetween(res, stringDecrypt(""), stringDecrypt("")), stringDecrypt(""), "");
                    String[] div = divs.split(stringDecrypt(""));
                    // With no pieces, it returns before replacing the adapter.
                    if (div.length == 0) return;
                    for (String v : div) {
                        HashMap<String, Object> innerMap = new HashMap<>();
                        // Each row map gets four entries cut from one piece; the first value gets
                        // a decoded prefix and the second has one decoded substring replaced.
                        innerMap.put(stringDecrypt(""), stringDecrypt("") + CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")).replace(stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        listmap.add(innerMap);
                    }
                    // Animates the change when the new adapter replaces the old one.
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    // A fresh adapter over listmap each refresh; load-more later reaches this same
                    // adapter through getAdapter.
                    BaseAdapter adapter = new PanTwoAdapter(listmap);
                    adapter.setOnItemClickListener(new app.listener.OnItemClickListener(10, this));
                    viewBinding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            
            /**
             * Called when an HTTP request did not execute successfully.
             *
             * @param e the error
             */
            @Override
            public void onError(Exception e) {
                // A failed refresh keeps the page counter at 1 and only stops the spinner as
                // failed.
                viewBinding.getRoot().finishRefresh(false);
            }
            
            /**
             * Decodes a hex string, undoing the XOR chain used by this callback.
             */
            public static String stringDecrypt(String src) {
                try {
                    final byte[] srcBytes = new byte[src.length() / 2];
                    final char[] srcChar = src.toCharArray();
                    final String ascii = "";
                    for (int i = 0; i < srcBytes.length; i++) {
                        // Each pair of characters becomes one byte: the first character's index in
                        // the alphabet string gives the high four bits and the second gives the
                        // low four.
                        srcBytes[i] = (byte) (ascii.indexOf(srcChar[2 * i]) << 4 | ascii.indexOf(srcChar[2 * i + 1]));
                    }
                    final byte[] keys = {(byte) 37};
                    srcBytes[0] ^= 0x1f;
                    for (int i = 1; i < srcBytes.length; i++) {
                        // The decode runs in place from left to right, so srcBytes[i - 1] is
                        // already decoded when byte i is XORed with it and the key.
                        srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ keys[0]);
                    }
                    return new String(srcBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    
    /**
     * Nothing loads here; the first load comes from refresh(String) through autoRefresh.
     */
    @Override
    public void lazyLoad() {
    
    }
    
    /**
     * 加载更多数据
     *
     * @param binding 本地控件
     * @param box     刷新控件
     */
    private void onLoadMoreData(FragmentPanBinding binding, RefreshLayout box) {
        // The page counter moves before the request so the URL asks for the next page.
        ye++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 41) + ye + stringDecrypt("", 41) + Uri.encode(string) + stringDecrypt("", 41);
        httpRequest.addHeader(stringDecrypt("", 41), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new BuyerWelfareHolder(2) {
            /**
             * Called when an HTTP request was executed successfully.
             *
             * @param data the response body of the HTTP request
             */
            @Override
            public void onSuccess(Object data) {
                String res = (String) data;
                binding.getRoot().finishLoadMore(true);
                try {
                    // Only this page's rows are held here; listmap keeps the earlier pages.
                    morelistmap.clear();
                    String divs = CommonUtils.substringBetween(CommonUtils.substringBetween(res, stringDecrypt(""), stringDecrypt("")), stringDecrypt(""), "");
                    String[] div = divs.split(stringDecrypt(""));
                    if (div.length == 0) return;
                    for (String v : div) {
                        HashMap<String, Object> innerMap = new HashMap<>();
                        innerMap.put(stringDecrypt(""), stringDecrypt("") + CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")).replace(stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        innerMap.put(stringDecrypt(""), CommonUtils.substringBetween(v, stringDecrypt(""), stringDecrypt("")));
                        morelistmap.add(innerMap);
                    }
                    // New rows go to the end; with 20 rows already shown and 10 parsed, the insert
                    // starts at 30 - 10 = 20 with count 10.
                    listmap.addAll(morelistmap);
                    // If no refresh has set an adapter yet, requireNonNull throws a
                    // NullPointerException, which the catch below logs.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            
            /**
             * Called when an HTTP request did not execute successfully.
             *
             * @param e the error
             */
            @Override
            public void onError(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Undoing the increment makes the next load-more ask for the same page again;
                // after a failure on page 3 the counter goes back to 2.
                ye--;
            }
            
            /**
             * Decodes a hex string, undoing the XOR chain used by this callback.
             */
            public static String stringDecrypt(String src) {
                try {
                    final byte[] srcBytes = new byte[src.length() / 2];
                    final char[] srcChar = src.toCharArray();
                    final String ascii = "";
                    for (int i = 0; i < srcBytes.length; i++) {
                        srcBytes[i] = (byte) (ascii.indexOf(srcChar[2 * i]) << 4 | ascii.indexOf(srcChar[2 * i + 1]));
                    }
                    final byte[] keys = {(byte) 66};
                    // Same scheme as the refresh callback's decoder, but with its own first-byte
                    // mask and chain key.
                    srcBytes[0] ^= 0x39;
                    for (int i = 1; i < srcBytes.length; i++) {
                        srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ keys[0]);
                    }
                    return new String(srcBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    
    /**
     * Decodes a hex string, undoing an XOR chain derived from the given key.
     */
    public static String stringDecrypt(String src, int key) {
        try {
            final byte[] srcBytes = new byte[src.length() / 2];
            final char[] srcChar = src.toCharArray();
            final String ascii = "";
            for (int i = 0; i < srcBytes.length; i++) {
                srcBytes[i] = (byte) (ascii.indexOf(srcChar[2 * i]) << 4 | ascii.indexOf(srcChar[2 * i + 1]));
            }
            final byte[] keys = {(byte) (key ^ 0x74)};
            // Only the first byte is masked with a fixed value; every later byte depends on the
            // one before it.
            srcBytes[0] ^= 0x1c;
            for (int i = 1; i < srcBytes.length; i++) {
                srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ keys[0]);
            }
            return new String(srcBytes, "");
        } catch (Exception e) {
            // Any decoding failure is logged and yields an empty string instead of an exception,
            // so callers build URLs and headers without checks.
            e.printStackTrace();
            return "";
        }
    }
}
