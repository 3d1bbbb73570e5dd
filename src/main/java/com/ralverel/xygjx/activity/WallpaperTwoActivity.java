/*
 * Shows a scrollable grid of wallpapers for a category named in the launching Intent, fetched as
 * JSON pages over HTTP and parsed with Gson. initActivity styles the bars, sends the first request
 * behind a loading dialog and wires up pull-to-refresh, load-more and two toggle groups, with
 * refresh and loadMore as the listener targets. The fields vertical, sort and ye feed the
 * requests: the toggles change vertical or sort and call autoRefresh, refresh resets ye to 0 and
 * replaces listmap and the adapter, and loadMore raises ye by 30 and appends to listmap. When
 * vertical is true, pages go to WallpaperTwoAdapter in three columns; otherwise they go to
 * WallpaperThreeAdapter in two columns and the request carries two extra parameters.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.WallpaperThreeAdapter;
import com.ralverel.xygjx.adapter.WallpaperTwoAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import clicks.ClickRouter;

import app.listener.CallbackDispatcher;

import http.HttpRequest;

import network.HttpTask;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    /**
     * Holds the parsed top-level response and is then overwritten with the nested data object, so
     * after any success callback it reflects only the latest parse.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows currently shown. refresh replaces this list and loadMore appends to it, and its size
     * drives both the view cache size and the positions reported for inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the most recent load-more page, kept so the inserted range can be computed from its
     * size.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    // Paging offset, advanced by 30 on each load-more
    private int ye = 0;
    /**
     * Picks the branch in refresh and loadMore; the first load in initActivity ignores it and
     * always uses the three-column adapter.
     */
    private boolean vertical = true;
    /**
     * Sent as the last URL segment of every request; the first toggle group replaces it before
     * forcing a refresh.
     */
    private String sort = stringDecrypt("", 77);

    /**
     * Runs once at creation: bar styling and the toolbar come first, then the optional first page,
     * then the listeners that drive every later request.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are requested whenever uiMode is not
        // exactly 0x21, so any other combination of mode bits is treated as the light case.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode!=0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!=0x21);
        immersionBar.init();
        // The toolbar must be the action bar before the title and the navigation listener below
        // take effect on it.
        setSupportActionBar(binding.toolbar);
        // Built from an Intent extra plus a suffix; if the extra is absent, Java string
        // concatenation inserts the text "null".
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 77)) + stringDecrypt("", 77));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // When isSpecialInterfaceUp returns true, no first page is requested; the listeners below
        // are still attached, but refresh and loadMore check the same condition and return without
        // sending anything.
        if (!CommonUtils.isSpecialInterfaceUp()) {
            // This request pairs with CommonUtils.loadingDialog, which both callbacks below
            // dismiss.
            HttpRequest httpRequest = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
            // The URL is a base, the category extra, the offset ye (0 at this point) and the sort
            // segment, in that order.
            httpRequest.url = stringDecrypt("", 77) + getIntent().getStringExtra(stringDecrypt("", 77))
                    + stringDecrypt("", 77) + ye + stringDecrypt("", 77) + sort;
            HttpTask
                    task = httpRequest.build();
            task.enqueue(new WallpaperTwoActivity$1(WallpaperTwoActivity.this) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object o) {
                    String string = (String) o;
                    // The dialog is dismissed before parsing, so a malformed body cannot leave it
                    // on screen.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Parsing runs in three steps: the body becomes a map, one entry is turned
                        // back into JSON with toJson and parsed again as a map, and a second entry
                        // of that map becomes the row list.
                        map = new Gson().fromJson(string, new InitialResponseType().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptInitialLoadKey(""))), new InitialDataType().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptInitialLoadKey(""))), new InitialListType().getType());
                        // Keeps as many offscreen item views cached as there are rows, so
                        // scrolling back does not rebind them; this grows with each page.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Animates the layout change caused by installing the new adapter and
                        // layout manager.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        WallpaperTwoAdapter wallpaperTwoAdapter = new WallpaperTwoAdapter(listmap);
                        // The click handler receives this callback object, not the activity, as
                        // its second argument.
                        wallpaperTwoAdapter.setOnItemClickListener(new ClickRouter(9, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(wallpaperTwoAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // A missing entry makes Gson return null for the literal "null", so the
                        // next map.get or size call throws a NullPointerException that lands here,
                        // and the grid stays as it was.
                        e.printStackTrace();
                    }
                }

                // Decodes this callback's hex-encoded, XOR-chained strings
                public static String decryptInitialLoadKey(String s) {
                    // Each pair of characters becomes one byte: the position of the first
                    // character in the lookup string gives the high nibble and the second gives
                    // the low nibble; an odd trailing character is ignored because length rounds
                    // down.
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // The key and the first-byte constant are fixed for this callback rather
                        // than derived from a seed as in stringDecrypt.
                        byte key = (byte) 125;
                        byte value = (byte) (bytes[0] ^ 0x4c);
                        bytes[0] = value;
                        // Each later byte is XORed with the previous decoded byte and the key, so
                        // decoding has to proceed strictly left to right.
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    CommonUtils.loadingDialog.dismiss();
                    // Shows the exception's toString, so the user sees the exception class and
                    // message.
                    Toast.makeText(context, String.valueOf(exception), Toast.LENGTH_SHORT).show();
                }
            });


        }
        // Both listeners start requests only through refresh and loadMore, which read the current
        // vertical, sort and ye.
        binding.srl.setOnRefreshListener(this::refresh);
        binding.srl.setOnLoadMoreListener(this::loadMore);
        // Checking either sort button replaces sort and calls autoRefresh, which fires the refresh
        // listener; unchecking is ignored because isChecked is false.
        binding.toggle.addOnButtonCheckedListener((group,checkedId,isChecked)->{
            if (checkedId == com.ralverel.xygjx.R.id.recommend && isChecked) {
                sort = stringDecrypt("", 77);
                binding.srl.autoRefresh();
            }
            if (checkedId == com.ralverel.xygjx.R.id.newest && isChecked) {
                sort = stringDecrypt("", 77);
                binding.srl.autoRefresh();
            }
        });
        // Checking horizontal sets vertical to true and checking vertical sets it to false; either
        // one then forces a refresh so the matching adapter and column count are installed.
        binding.toggle2.addOnButtonCheckedListener((group,checkedId,isChecked)->{
            if (checkedId == com.ralverel.xygjx.R.id.horizontal && isChecked) {
                vertical = true;
                binding.srl.autoRefresh();
            }
            if (checkedId == com.ralverel.xygjx.R.id.vertical && isChecked) {
                vertical = false;
                binding.srl.autoRefresh();
            }
        });

    }

    /**
     * Private handler behind the toolbar's navigation button; it does the same as the system back
     * action.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }



    /**
     * Both branches share one shape (guard, reset the offset, request, replace the adapter) and
     * differ only in the extra parameters, the adapter, the click listener and the column count.
     */
    private void refresh(RefreshLayout refreshLayout) {
        if (vertical) {
            if (CommonUtils.isSpecialInterfaceUp()) {
                return;
            }
            // Resetting to 0 restarts paging, so the next loadMore asks for offset 30.
            ye = 0;
            // A plain request with no loading dialog; the refresh header shows progress instead.
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 77) + getIntent().getStringExtra(stringDecrypt("", 77))
                    + stringDecrypt("", 77) + ye + stringDecrypt("", 77) + sort;
            HttpTask
                    task = httpRequest.build();
            task.enqueue(new WallpaperTwoActivity$1(WallpaperTwoActivity.this) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object o) {
                    String string = (String) o;
                    // The header is closed before parsing, so it finishes even if the body fails
                    // to parse.
                    binding.srl.finishRefresh(true);
                    try {
                        map = new Gson().fromJson(string, new VerticalRefreshResponseType().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalRefreshKey(""))), new VerticalRefreshDataType().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalRefreshKey(""))), new VerticalRefreshListType().getType());
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter replaces the old one, discarding any pages that loadMore
                        // appended earlier.
                        WallpaperTwoAdapter wallpaperTwoAdapter = new WallpaperTwoAdapter(listmap);
                        wallpaperTwoAdapter.setOnItemClickListener(new ClickRouter(9, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(wallpaperTwoAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }


                }

                // Decodes this callback's hex-encoded, XOR-chained strings
                public static String decryptVerticalRefreshKey(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 36;
                        byte value = (byte) (bytes[0] ^ 0x68);
                        bytes[0] = value;
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    // On failure the header closes as unsuccessful, and the previous list and
                    // adapter stay in place.
                    binding.srl.finishRefresh(false);

                }
            });
        } else {
            if (CommonUtils.isSpecialInterfaceUp()) {
                return;
            }
            ye = 0;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 77) + getIntent().getStringExtra(stringDecrypt("", 77))
                    + stringDecrypt("", 77) + ye + stringDecrypt("", 77) + sort;
            // These two extra parameters are sent only in the branch where vertical is false, for
            // both refresh and loadMore.
            httpRequest.addParam(stringDecrypt("", 77), stringDecrypt("", 77));
            httpRequest.addParam(stringDecrypt("", 77), stringDecrypt("", 77));
            HttpTask
                    task = httpRequest.build();
            task.enqueue(new WallpaperTwoActivity$3(WallpaperTwoActivity.this) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object o) {
                    String string = (String) o;
                    binding.srl.finishRefresh(true);
                    try {
                        map = new Gson().fromJson(string, new HorizontalRefreshResponseType().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalRefreshKey(""))), new HorizontalRefreshDataType().getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalRefreshKey(""))), new HorizontalRefreshListType().getType());
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // This branch shows rows through WallpaperThreeAdapter, with
                        // CallbackDispatcher handling clicks, in a two-column grid.
                        WallpaperThreeAdapter wallpaperThreeAdapter = new WallpaperThreeAdapter(listmap);
                        wallpaperThreeAdapter.setOnItemClickListener(new CallbackDispatcher(12, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(wallpaperThreeAdapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // Decodes this callback's hex-encoded, XOR-chained strings
                public static String decryptHorizontalRefreshKey(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // The constants here differ from those in the other callbacks, so each
                        // decoder only matches its own strings.
                        byte key = (byte) 88;
                        byte value = (byte) (bytes[0] ^ 8);
                        bytes[0] = value;
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    /**
     * Appends the next page using the same branch split as refresh; it assumes an adapter is
     * already installed.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        if (vertical) {
            if (CommonUtils.isSpecialInterfaceUp()) {
                return;
            }
            // The offset advances before the request; after a refresh, the first call asks for 30
            // and the second for 60.
            ye += 30;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 77) + getIntent().getStringExtra(stringDecrypt("", 77))
                    + stringDecrypt("", 77) + ye + stringDecrypt("", 77) + sort;
            HttpTask
                    task = httpRequest.build();
            task.enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object o) {
                    String string = (String) o;
                    // The footer is closed before parsing, so it finishes even when the page
                    // cannot be used.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(string, new VerticalLoadMoreResponseType().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalLoadMoreKey(""))), new VerticalLoadMoreDataType().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptVerticalLoadMoreKey(""))), new VerticalLoadMoreListType().getType());
                        // New rows go onto the end of the shown list, and listmap1 keeps only the
                        // new page for the range below.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Throws a NullPointerException if no adapter was ever installed, for
                        // example after a failed first load; the catch below absorbs it, but by
                        // then listmap has already grown.
                        Objects.requireNonNull(binding.rv.getAdapter());
                        // The start is the old size: with 30 rows shown and a page of 30, the size
                        // becomes 60, so it reports 30 items inserted at position 60 − 30 = 30.
                        binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes this callback's hex-encoded, XOR-chained strings
                public static String decryptVerticalLoadMoreKey(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 23;
                        byte value = (byte) (bytes[0] ^ 0x31);
                        bytes[0] = value;
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    // A failed page closes the footer as unsuccessful and leaves the shown rows
                    // unchanged.
                    binding.srl.finishLoadMore(false);
                }
            });
        } else {
            if (CommonUtils.isSpecialInterfaceUp()) {
                return;
            }
            ye += 30;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 77) + getIntent().getStringExtra(stringDecrypt("", 77))
                    + stringDecrypt("", 77) + ye + stringDecrypt("", 77) + sort;
            // These match the two extra parameters sent by refresh in the same branch, so later
            // pages use the same query as the first.
            httpRequest.addParam(stringDecrypt("", 77), stringDecrypt("", 77));
            httpRequest.addParam(stringDecrypt("", 77), stringDecrypt("", 77));
            HttpTask
                    task = httpRequest.build();
            task.enqueue(new BuyerWelfareHolder(2) {
                @Override
                public final void onSuccess(Object o) {
                    String string = (String) o;
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(string, new HorizontalLoadMoreResponseType().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalLoadMoreKey(""))), new HorizontalLoadMoreDataType().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptHorizontalLoadMoreKey(""))), new HorizontalLoadMoreListType().getType());
                        // Appending here feeds the insertion range below: start at listmap.size()
                        // − listmap1.size(), count listmap1.size().
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        Objects.requireNonNull(binding.rv.getAdapter());
                        binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes this callback's hex-encoded, XOR-chained strings
                public static String decryptHorizontalLoadMoreKey(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Like the other callbacks, this one uses its own fixed key and first-byte
                        // constant.
                        byte key = (byte) 43;
                        byte value = (byte) (bytes[0] ^ 0x29);
                        bytes[0] = value;
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception exception) {
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String s, int seed) {
        // The chaining key is seed XOR 0x2e; with the seed 77 used throughout this class, it is
        // 0x4D ^ 0x2E = 0x63.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x2e);
            // Only the first byte uses the fixed constant 0x74; every later byte depends on the
            // byte decoded before it.
            byte value = (byte) (bytes[0] ^ 0x74);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            // The byte array is turned into text using the named charset, and an unknown name
            // throws an exception that the catch below handles.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry point used by the click listener class
    public static void onBackClick(WallpaperTwoActivity activity, View view) {
        // Forwards to the private instance handler, so both routes end in onBackPressed.
        activity.onBackClick(view);
    }
}
