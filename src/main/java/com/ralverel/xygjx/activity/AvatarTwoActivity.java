/*
 * Shows a two-column grid of items fetched page by page over HTTP, with a title taken from the
 * launching intent. initActivity runs the first request and builds the adapter; pull-to-refresh
 * resets the page offset to 0 and rebuilds the adapter, and load-more advances the offset by 30
 * and appends to the same list. All three requests are skipped while
 * CommonUtils.isSpecialInterfaceUp() returns true. The callbacks share the fields map, listmap,
 * listmap1 and pageOffset. Static helpers at the end give other classes access to the private
 * methods and fields.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.adapter.AvatarTwoAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityAvatarTwoBinding;

import http.HttpRequest;
import app.listener.CallbackDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.AdapterClickListener;
import listener.LoadMoreListener;
import listener.RefreshListener;
import app.listeners.ActivityClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Each JSON response is unwrapped in two steps: the outer object, then a nested object, then a
 * list of item maps inside it.
 */
public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {

    /**
     * Scratch holder reused by every callback for both unwrapping steps, so after a callback runs
     * it holds the nested object, not the full response.
     */
    private  HashMap<String, Object> map = new HashMap<>();
    /**
     * The full item list shown in the grid; refresh replaces it, load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, so its size is the count of newly inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent in the URL: 0 for the first load and on refresh, then 30, 60 and so on for each
     * load-more.
     */
    private int pageOffset = 0;
    /**
     * Appended as the last URL part of every request; it is not reassigned anywhere in this class.
     */
    private String sort = stringDecrypt("",54);



    /**
     * Sets up the bars and toolbar, starts the first page request, then registers the refresh and
     * load-more listeners whether or not that request was sent.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text unless uiMode is exactly 0x21 (night mode with the normal UI type);
        // any other combination of mode bits gets dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        // The collapsing toolbar title comes from an intent extra, so it is null if the caller did
        // not supply it.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("",54)));

        // Toolbar back arrow is routed through a listener object constructed with code 1 and this
        // activity.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(1,this));

        CommonUtils.setTouchFeedback(binding.rv,10);


        /**
         * 解析数据
         */
        if(!CommonUtils.isSpecialInterfaceUp()){
            // Unlike refresh and load-more, the first request is built through
            // LoadHelpers.loadingRequest; both of its callbacks dismiss CommonUtils.loadingDialog.
            HttpRequest request = LoadHelpers.loadingRequest(context);
            // URL shape: prefix, intent extra, separator, pageOffset, separator, sort; the same
            // shape is repeated in loadMoreData and refreshData, so a format change must be made
            // in all three.
            request.url = stringDecrypt("",54)+getIntent().getStringExtra(stringDecrypt("",54))+stringDecrypt("",54)+
                    pageOffset+stringDecrypt("",54)+sort;
            request.addHeader(stringDecrypt("",54),stringDecrypt("",54));
            request.addHeader(stringDecrypt("",54),stringDecrypt("",54));
            request.build().enqueue(new AvatarTwoActivity$2(AvatarTwoActivity.this) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object result) {
// 处理成功返回的结果
                    String requestResult = (String) result;
                    // Dismissed before parsing so the dialog closes even if the response cannot be
                    // read.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        map = new Gson().fromJson(requestResult, new MapTaskTen().getType());
                        // A missing key yields null here via Gson, so a later get or size call
                        // throws NullPointerException, which the catch below absorbs and leaves
                        // the grid empty.
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptForInitialLoad(""))),new HashMapTypeTokenC().getType());
                        listmap =  new Gson().fromJson(new Gson().toJson(map.get(decryptForInitialLoad(""))), new ArrayListMapTypeTokenAlt().getType());
                        // Cache size equals the item count, so every loaded item view is kept
                        // instead of recycled.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A fresh adapter is built on the first load; load-more later notifies
                        // whichever adapter is attached.
                        BaseAdapter mAdapter = new AvatarTwoAdapter(listmap);

                        mAdapter.setOnItemClickListener(new AdapterClickListener(9, this));
                        // Two columns per row.
                        binding.rv.setLayoutManager(new GridLayoutManager(context,2));
                        binding.rv.setAdapter(mAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public final void onError(Exception e) {
// 处理失败返回的结果
                    CommonUtils.loadingDialog.dismiss();

                }
            });
        }
        /**
         * 刷新监听
         */
        binding.srl.setOnRefreshListener(new RefreshListener(7, this));
        /**
         * 加载更多
         */
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(5 , this));
    }

    /**
     * Advances pageOffset by 30 before sending, e.g. 0 after the first load becomes 30, then 60.
     * The increment stays in place whatever the outcome of the request.
     */
    private void loadMoreData(RefreshLayout refreshLayout){
        if(!CommonUtils.isSpecialInterfaceUp()){
            pageOffset +=30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",54)+getIntent().getStringExtra(stringDecrypt("",54))+stringDecrypt("",54)+
                    pageOffset+stringDecrypt("",54)+sort;
            request.addHeader(stringDecrypt("",54),stringDecrypt("",54));
            request.addHeader(stringDecrypt("",54),stringDecrypt("",54));
            request.build().enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object result) {
// 处理成功返回的结果
                    String requestResult = (String) result;
                    // Load-more is reported finished before parsing, so the footer stops even when
                    // the body is unreadable.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(requestResult, new StringObjectMapTypeTokenE().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptForLoadMore(""))),new StringObjectMapTypeTokenD().getType());
                        listmap1 =  new Gson().fromJson(new Gson().toJson(map.get(decryptForLoadMore(""))), new MapListTypeTokenC().getType());
                        // New rows go after the existing ones in listmap.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Start index is the old size: with 30 existing and 30 new items, size is
                        // 60 and the range is 30 to 59. With no adapter attached, requireNonNull
                        // throws and the catch absorbs it after the list has already grown.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(),listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public final void onError(Exception e) {
// 处理失败返回的结果
                    binding.srl.finishLoadMore(false);

                }
            });
        }
    }

    /**
     * 刷新加载
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // Refresh starts again from offset 0 and replaces the list rather than appending.
        if(!CommonUtils.isSpecialInterfaceUp()) {
            pageOffset =0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",54) + getIntent().getStringExtra(stringDecrypt("",54)) + stringDecrypt("",54) +
                    pageOffset + stringDecrypt("",54) + sort;
            request.addHeader(stringDecrypt("",54), stringDecrypt("",54));
            request.addHeader(stringDecrypt("",54), stringDecrypt("",54));
            request.build().enqueue(new AvatarTwoActivity$3(AvatarTwoActivity.this) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object result) {
// 处理成功返回的结果
                    String requestResult = (String) result;
                    // Marks the refresh done before parsing, so the header closes on a bad body
                    // too.
                    binding.srl.finishRefresh(true);
                    try {
                        map = new Gson().fromJson(requestResult, new StringObjectMapTypeTokenC().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptForRefresh(""))),new HashMapTypeTokenB().getType());
                        listmap =  new Gson().fromJson(new Gson().toJson(map.get(decryptForRefresh(""))), new ArrayListMapTypeToken().getType());
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Builds a new adapter over the new list instead of notifying the old one,
                        // so scroll position and item state reset.
                        BaseAdapter mAdapter = new AvatarTwoAdapter(listmap);

                        // Item clicks here go through CallbackDispatcher with code 9, whereas the
                        // first load uses AdapterClickListener with the same code.
                        mAdapter.setOnItemClickListener(new CallbackDispatcher(9, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context,2));
                        binding.rv.setAdapter(mAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public final void onError(Exception e) {
// 处理失败返回的结果
                    binding.srl.finishRefresh(false);
                }
            });
        }

    }


    /**
     * Back arrow handling; delegates to the activity's standard back behaviour.
     */
    private void handleBack(View v) {
// 处理返回按钮点击事件
        onBackPressed();
    }


    // Decodes a hex string and reverses the chained XOR applied to it.
    public static String stringDecrypt(String encryptedBytesStr, int key){
        // Each pair of characters becomes one byte: the first character's index in the lookup
        // string forms the high four bits, the second's the low four. An odd trailing character is
        // ignored because len rounds down.
        try {
            int len = encryptedBytesStr.length() / 2;
            char[] charArray = encryptedBytesStr.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte)(("".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
            }
            // Mask derives from key; for key 54 it is 0x36 ^ 0x6a = 0x5c.
            byte mask = (byte) (key ^ 0x6a);
            byte b = (byte) (encryptedBytes[0] ^ 0x2c);
            encryptedBytes[0] = b;
            // Each output byte is the previous output byte XOR the current input byte XOR the
            // mask, so bytes must be processed in order. Example with inputs 0x10, 0x20 and mask
            // 0x5c: first 0x10 ^ 0x2c = 0x3c, then 0x3c ^ 0x20 ^ 0x5c = 0x40.
            for (int i = 1; i < len; i++) {
                b ^= encryptedBytes[i];
                b ^= mask;
                encryptedBytes[i] = b;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return ((String) "");
        }
    }

    // Same decoding as stringDecrypt, with the constants of the load-more callback.
    private static String decryptForLoadMore(String encryptedBytesStr) {
        try {
            int len = encryptedBytesStr.length() / 2;
            char[] charArray = encryptedBytesStr.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte)(("".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
            }
            // Same chain, but the first-byte constant and per-byte mask are fixed literals, not
            // derived from a key parameter.
            byte b = (byte) (encryptedBytes[0] ^ 0x22);
            encryptedBytes[0] = b;
            for (int i = 1; i < len; i++) {
                b ^= encryptedBytes[i];
                b ^= 19;
                encryptedBytes[i] = b;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding as stringDecrypt, with the constants of the refresh callback.
    private static String decryptForRefresh(String encryptedBytesStr) {
        try {
            int len = encryptedBytesStr.length() / 2;
            char[] charArray = encryptedBytesStr.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte)(("".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
            }
            // Fixed first-byte constant and mask; failures return the fallback as in
            // stringDecrypt.
            byte b = (byte) (encryptedBytes[0] ^ 0x44);
            encryptedBytes[0] = b;
            for (int i = 1; i < len; i++) {
                b ^= encryptedBytes[i];
                b ^= 11;
                encryptedBytes[i] = b;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding as stringDecrypt, with the constants of the initial-load callback.
    private static String decryptForInitialLoad(String encryptedBytesStr) {
        try {
            int len = encryptedBytesStr.length() / 2;
            char[] charArray = encryptedBytesStr.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte)(("".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
            }
            // Fixed first-byte constant and mask; failures return the fallback as in
            // stringDecrypt.
            byte b = (byte) (encryptedBytes[0] ^ 0x15);
            encryptedBytes[0] = b;
            for (int i = 1; i < len; i++) {
                b ^= encryptedBytes[i];
                b ^= 78;
                encryptedBytes[i] = b;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges let code outside the class call the private handlers and read or replace the
     * private fields.
     */
    public static void onBackClick(AvatarTwoActivity activity, View view) {
        activity.handleBack(view);
    }

    /**
     * Replaces the reference directly; the raw ArrayList type means element types are not checked
     * at compile time.
     */
    public static void setListmap(AvatarTwoActivity activity, ArrayList arrayList) {
        activity.listmap = arrayList;
    }

    public static ArrayList getListmap1(AvatarTwoActivity activity) {
        return activity.listmap1;
    }

    /**
     * Runs refreshData; the layout argument is passed on but refreshData does not use it.
     */
    public static void refreshList(AvatarTwoActivity activity, SmartRefreshLayout smartRefreshLayout) {
        activity.refreshData(smartRefreshLayout);
    }

    public static void setMap(AvatarTwoActivity activity, HashMap hashMap) {
        activity.map = hashMap;
    }

    /**
     * Runs loadMoreData, which adds 30 to pageOffset on every call that passes the interface
     * check.
     */
    public static void loadMoreList(AvatarTwoActivity activity, RefreshLayout refreshLayout) {
        activity.loadMoreData(refreshLayout);
    }

    /**
     * Replaces the latest-page list, whose size load-more uses for the insert count.
     */
    public static void setListmap1(AvatarTwoActivity activity, ArrayList arrayList) {
        activity.listmap1 = arrayList;
    }

    public static ArrayList getListmap(AvatarTwoActivity activity) {
        return activity.listmap;
    }

    /**
     * Returns the shared scratch map, which after any callback holds the nested object, not the
     * full response.
     */
    public static HashMap getMap(AvatarTwoActivity activity) {
        return activity.map;
    }

}
