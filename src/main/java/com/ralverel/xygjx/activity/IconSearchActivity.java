/*
 * Runs an icon search screen: a search key press or a pull-to-refresh sends a request with the
 * typed text and a counter of 1, then rebuilds a three-column grid from a list nested two levels
 * deep in the JSON reply. Pull-up load-more sends the next counter value and appends the returned
 * rows to the same list. The counter ye and the generation number searchSeq are shared by all
 * three request paths, so late load-more replies from an earlier search are dropped. Header names,
 * values, the URL and most parameters come from runtime string decoders.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.IconAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityIconSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import listener.ItemClickHandler;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {
    /**
     * Rows shown in the grid; search and refresh replace it with a freshly parsed list, while
     * loadMore adds to it and then reports the inserted range on the adapter built from it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows from the latest load-more reply only; its size gives both the count and the start
     * offset of the range reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Counter sent as a request parameter: set to 1 by a new search or refresh, raised by one
     * before each load-more, and lowered again if that load-more fails while the same search is
     * still current.
     */
    private int ye = 1;
    /**
     * Generation number raised by every search and refresh; loadMore captures it and ignores its
     * reply or failure if it has changed meanwhile.
     */
    private int searchSeq;
    /**
     * Converts character pairs to bytes, then unmasks them as a chain: the first byte is XORed
     * with 0x45, and each later byte with the previous decoded byte and the key i ^ 0x5d. For i =
     * 52 the key is 0x34 ^ 0x5d = 0x69.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            byte[] bytes = charPairsToBytes(str);
            byte b = (byte) (bytes[0] ^ 0x45);
            bytes[0] = b;
            byte b2 = (byte) (i ^ 0x5d);
            // Each output byte feeds the next, so decoding must run in order from index 1 and
            // cannot skip bytes.
            for (int i2 = 1; i2 < bytes.length; i2++) {
                b = (byte) (b2 ^ (b ^ bytes[i2]));
                bytes[i2] = b;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            String str2 = "";
            return str2;
        }
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        /*
         * 设置沉浸式
         */
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The status bar becomes transparent and titleBar pads the toolbar so it is not drawn
        // under the status bar.
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        /*
         * 跟随系统夜间模式改变
         */
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init applies the settings made above, so any further ImmersionBar option must be set
        // before this call.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 52));
        binding.ctl.setSubtitle(stringDecrypt("", 52));
        binding.toolbar.setNavigationOnClickListener(this::handleBackClick);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        /*
         缓存加载图标
         */
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set for an empty query as soon as the user types again.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search key, pull-to-refresh and pull-up each start their own request path, all using
        // the shared counter and generation number.
        binding.textInputEditText.setOnEditorActionListener(this::handleEditorAction);
        binding.srl.setOnRefreshListener(this::refreshSearch);
        binding.srl.setOnLoadMoreListener(this::loadMore);
    }

    //搜索键
    public static boolean handleEditorAction(IconSearchActivity activity, TextView v, int actionId, KeyEvent event) {
        // Static bridge that takes the activity explicitly and forwards to the private handler.
        return activity.handleEditorAction(v, actionId, event);
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other editor actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        else {
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                HttpRequest builder;
                // The dialog is dismissed in both callbacks, so each request path opened here must
                // end in one of them.
                CommonUtils.showLoadingDialog(context);
                // Restarting the counter and raising the generation makes any load-more still in
                // flight for the old query drop its reply.
                ye = 1;
                searchSeq++;
                builder = new HttpRequest();
                builder.url=stringDecrypt("", 52);
                builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
                // The device's default WebView user agent is sent as one header; the query text
                // and counter are the only parameters taken from screen state.
                builder.addHeader(stringDecrypt("", 52), WebSettings.getDefaultUserAgent(context));
                builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addParam(stringDecrypt("", 52), String.valueOf(binding.textInputEditText.getText()));
                builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addParam(stringDecrypt("", 52), String.valueOf(ye));
                builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
                builder.build().enqueue(new IconSearchActivity$1(IconSearchActivity.this) {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        // Dismissing before parsing closes the dialog even when the reply cannot
                        // be read.
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            listmap.clear();
                            Gson jsonConverter = new Gson();
                            // The reply is read in two hops: the value under a key is turned back
                            // into JSON and parsed as a map, then the value under a key of that
                            // map is parsed as a list of row maps.
                            HashMap<String, Object> hashMap = jsonConverter.fromJson(s, new HashMapTypeTokenD().getType());
                            Gson jsonConverter2 = new Gson();
                            Gson jsonConverter3 = new Gson();
                            hashMap = jsonConverter.fromJson(jsonConverter2.toJson(hashMap.get(decodeString("", 0x10, 66))), new MapTaskOne().getType());
                            listmap = jsonConverter3.fromJson(jsonConverter.toJson(hashMap.get(decodeString("", 0x10, 66))), new MapListTypeTokenE().getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // A new adapter and grid layout are created on every search, so
                            // earlier scroll position and adapter state are replaced.
                            IconAdapter adapter = new IconAdapter(listmap);
                            adapter.setOnItemClickListener(new ItemClickHandler(7, this));
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                            binding.rv.setAdapter(adapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        // The exception's text is shown to the user; no retry is made.
                        Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                // An empty query sends nothing and shows an error on the input layout, which the
                // text watcher clears on the next edit.
                binding.textInputLayout.setError(stringDecrypt("", 52));
            }
            // Any search action is consumed, whether or not a request was sent.
            return true;
        }
    }

    //下拉刷新
    private void refreshSearch(RefreshLayout refreshLayout) {
        // Refresh repeats the search request without the loading dialog, with the same counter
        // reset and generation bump.
        ye = 1;
        searchSeq++;
        HttpRequest builder = new HttpRequest();
        builder.url=stringDecrypt("", 52);
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), WebSettings.getDefaultUserAgent(context));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), String.valueOf(binding.textInputEditText.getText()));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), String.valueOf(ye));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.build().enqueue(new IconSearchActivity$1(IconSearchActivity.this) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                // The refresh indicator is finished before parsing so it stops even if the reply
                // is malformed.
                binding.srl.finishRefresh(true);
                try {
                    listmap.clear();
                    Gson jsonConverter = new Gson();
                    HashMap<String, Object> hashMap = jsonConverter.fromJson(s, new RefreshResponseTypeToken().getType());
                    Gson jsonConverter2 = new Gson();
                    Gson jsonConverter3 = new Gson();
                    hashMap = jsonConverter.fromJson(jsonConverter2.toJson(hashMap.get(decodeString("", 0x4c, 57))), new RefreshDataTypeToken().getType());
                    listmap = jsonConverter3.fromJson(jsonConverter.toJson(hashMap.get(decodeString("", 0x4c, 57))), new ArrayListMapTypeToken2().getType());
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.rv, new androidx.transition.AutoTransition());
                    IconAdapter adapter = new IconAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.IconRefreshItemClickListener(6,this));
                    binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                // Failure only ends the refresh as unsuccessful; the list, counter and generation
                // keep their values.
                binding.srl.finishRefresh(false);
            }
        });

    }

    //上拉加载
    private void loadMore(RefreshLayout refreshLayout) {
        // The counter is raised before sending so the request carries the next value; seq records
        // which search this load belongs to.
        ye = ye + 1;
        final int seq = searchSeq;
        HttpRequest builder = new HttpRequest();
        builder.url=stringDecrypt("", 52);
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addHeader(stringDecrypt("", 52), WebSettings.getDefaultUserAgent(context));
        builder.addHeader(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), String.valueOf(binding.textInputEditText.getText()));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), String.valueOf(ye));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.addParam(stringDecrypt("", 52), stringDecrypt("", 52));
        builder.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                // The footer is finished before the generation check, so it stops even for a reply
                // that is then ignored.
                binding.srl.finishLoadMore(true);
                // A search or refresh started after this load-more has reset the list, so its rows
                // must not be appended.
                if (seq != searchSeq) return;
                try {
                    Gson jsonConverter = new Gson();
                    HashMap<String, Object> hashMap = jsonConverter.fromJson(s, new LoadMoreResponseTypeToken().getType());
                    Gson jsonConverter2 = new Gson();
                    Gson jsonConverter3 = new Gson();
                    hashMap = jsonConverter.fromJson(jsonConverter2.toJson(hashMap.get(decodeString("", 8, 72))), new LoadMoreDataTypeToken().getType());
                    listmap1 = jsonConverter3.fromJson(jsonConverter.toJson(hashMap.get(decodeString("", 8, 72))), new MapListTypeTokenF().getType());
                    // Rows are appended to the existing list rather than replacing it, keeping
                    // earlier results on screen.
                    listmap.addAll(listmap1);
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.rv, new androidx.transition.AutoTransition());
                    // The inserted range starts at the old size: with 30 rows and 15 new, size
                    // becomes 45, start 45 - 15 = 30, count 15. A missing adapter makes
                    // requireNonNull throw, which the catch below handles.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
                if (seq != searchSeq) return;
                // Undoing the increment lets the next load-more ask for the same value again; it
                // is skipped when a newer search has already reset the counter to 1.
                ye = ye - 1;
            }
        });
    }

    private void handleBackClick(View v) {
        // The toolbar's navigation button behaves like the system back action.
        onBackPressed();
    }

    /*
     * 解码回调中使用的字符串
     */
    private static String decodeString(String str, int firstMask, int mask) {
        // Same chained unmasking as stringDecrypt, but the caller supplies both masks and mask is
        // applied as given to each later byte, e.g. with mask 66 each byte is XORed with the
        // previous decoded byte and 66.
        try {
            byte[] bytes = charPairsToBytes(str);
            byte b = (byte) (bytes[0] ^ firstMask);
            bytes[0] = b;
            for (int i = 1; i < bytes.length; i++) {
                b = (byte) (b ^ bytes[i] ^ mask);
                bytes[i] = b;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 每两个字符转为一个字节
     */
    private static byte[] charPairsToBytes(String str) {
        // Integer division drops a trailing odd character: seven characters give three bytes.
        int length = str.length() / 2;
        char[] charArray = str.toCharArray();
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each character's position in the lookup string gives one nibble, the first shifted
            // into the high half: positions 3 and 10 give 0x3A.
            bArr[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
        }
        return bArr;
    }

    // Entry points used by the merged listener classes
    public static void refreshSearch(IconSearchActivity activity, RefreshLayout refreshLayout) {
        // Lets code outside this class trigger a refresh by passing the activity explicitly.
        activity.refreshSearch(refreshLayout);
    }

    public static void handleBackClick(IconSearchActivity activity, View v) {
        // Lets code outside this class trigger the back action by passing the activity explicitly.
        activity.handleBackClick(v);
    }
}
