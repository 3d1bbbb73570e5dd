/*
 * Shows a two-column staggered list of history records fetched over HTTP, once at startup and
 * again for a date the user picks in a Material date picker. initActivity sets up the bars,
 * toolbar, floating button and list, shows a loading dialog and enqueues the request. Each success
 * callback decrypts the response, splits it into records, builds one HashMap per record, appends
 * it to listmap and binds a new HistoryAdapter. The map and listmap fields are shared state
 * reached through static accessors, and text constants are produced at run time by XOR-based
 * decode helpers.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.HistoryAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityHistoryBinding;

import app.callbacks.StringObjectMapTypeToken;
import exception.DecodeException;
import http.HttpRequest;
import app.listener.ActionDispatcher;
import listener.FabInsetsListener;
import listeners.ClickListener;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity bound to ActivityHistoryBinding; binding and context are inherited from BaseActivity.
 */
public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

    /**
     * Row currently being filled; it is replaced with a fresh HashMap for every record, so each
     * list entry keeps its own map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows handed to HistoryAdapter; being final, the same list object is shared by the adapter
     * and both requests, and the date request empties it before refilling.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Sets up the whole screen; the floating button listener is attached last, whether or not a
     * request was made.
     */
    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {

        // 沉浸式设置代码
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Dark status bar text and navigation icons are used for every uiMode value except exactly
        // 33, since the whole uiMode int is compared rather than a masked field.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 48));
        // Subtitle starts as today's date in a pattern decoded at run time; the date picker later
        // overwrites it with the chosen date.
        binding.ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 48)).format(new Date()));
        binding.toolbar.setNavigationOnClickListener(new ClickListener(3, this));
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // updateFabMargins, reachable through applyFabInsets, does the margin arithmetic for these
        // insets.
        ViewUtils.doOnApplyWindowInsets(binding.fab, new FabInsetsListener(3, this));
        // A cache of 999 keeps nearly every bound item view alive instead of rebinding on scroll.
        binding.rv.setItemViewCacheSize(999);
        // The dialog is dismissed only inside the request callbacks below.
        CommonUtils.showLoadingDialog(context);
        // The startup load happens only while isSpecialInterfaceUp returns false.
        if (CommonUtils.isSpecialInterfaceUp() == false) {

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 48);

            httpRequest.build().enqueue(new HistoryActivity$1(HistoryActivity.this) {
                @Override
                public void onSuccess(Object o) {
                    String decodeResponse = (String) o;
                    HistoryActivity activity = HistoryActivity.this;

                    // Dismissing before parsing closes the dialog even if decryption throws.
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // The whole body is decrypted with one key pair, then split on a decoded
                        // delimiter; each piece is one record.
                        String[] arr = CommonUtils.decrypt(decodeResponse, initialStringDecrypt(""), initialStringDecrypt("")).split(initialStringDecrypt(""));
                        int jsonSize = arr.length;

                        if (jsonSize != 0) {
                            for (String arr_unit:arr) {
                                // A new map per record stops all rows from sharing, and
                                // overwriting, one map.
                                setMap(activity, new HashMap<>());
                                getMap(activity).put(initialStringDecrypt(""), CommonUtils.decrypt(arr_unit, initialStringDecrypt(""), initialStringDecrypt("")));
                                // This field's key comes from the record itself: the first decrypt
                                // of the unit plus a decoded suffix becomes the key for a second
                                // decrypt.
                                getMap(activity).put(initialStringDecrypt(""), CommonUtils.decrypt(arr_unit, CommonUtils.decrypt(arr_unit, initialStringDecrypt(""), initialStringDecrypt("")) + initialStringDecrypt(""), initialStringDecrypt("")));
                                getMap(activity).put(initialStringDecrypt(""), CommonUtils.decrypt(arr_unit, initialStringDecrypt(""), initialStringDecrypt("")));
                                getMap(activity).put(initialStringDecrypt(""), CommonUtils.decrypt(arr_unit, initialStringDecrypt(""), initialStringDecrypt("")));
                                // Rows are appended without clearing listmap first, unlike the
                                // date request, which clears it.
                                getListmap(activity).add(getMap(activity));
                            }

                        }

                        // Starting the transition before the adapter swap animates the list
                        // change.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new HistoryAdapter(getListmap(activity));
                        adapter.setOnItemClickListener(new StringObjectMapTypeToken(4, this));
                        // Two vertical columns whose items may differ in height.
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
                        binding.rv.setAdapter(adapter);

                    } catch (DecodeException | NullPointerException e) {
                        // On DecodeException or NullPointerException the trace is printed and no
                        // adapter is set, so the list stays as it was.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Exception e) {
                    // Failure shows the exception text as a short toast.
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }

                // Turns a hex-style string into bytes, two characters per byte, then undoes a
                // chained XOR: byte 0 with 0x21, each later byte with the already-decoded previous
                // byte and 74. Example: raw bytes 0x30, 0x40 become 0x11, then 0x40 ^ 0x11 ^ 0x4A
                // = 0x1B. Any exception is printed and an empty string returned.
                public String initialStringDecrypt(final String str) {

                    try {
                        // Integer division drops an odd trailing character.
                        int len = str.length() / 2;
                        final byte[] byteArray = new byte[len];
                        final char[] charArray = str.toCharArray();
                        for (int i = 0; i < len; i++)
                            byteArray[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[i * 2 + 1]));
                        byteArray[0] = (byte) (byteArray[0] ^ 0x21);   // 首字节单独异或
                        for (int j = 1; j < len; j++) {
                            byteArray[j] = (byte) (byteArray[j] ^ byteArray[j - 1] ^ 74); // 其余字节与前一字节及密钥异或
                        }
                        return new String(byteArray, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return "";
                }
            });
        }
        // Attached regardless of isSpecialInterfaceUp.
        binding.fab.setOnClickListener(new SwitchClickListener(3, this));
    }

    /**
     * Gives the floating button 20 dp on every side plus the bottom system inset. Example: at
     * density 3, 20 dp is 60 px, so with a 48 px bottom inset the bottom margin is 108 px.
     */
    private WindowInsetsCompat updateFabMargins(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
                .setMargins((int) ViewUtils.dpToPx(context, 20),
                        (int) ViewUtils.dpToPx(context, 20),
                        (int) ViewUtils.dpToPx(context, 20),
                        insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        // Insets are returned unchanged rather than consumed.
        return insets;
    }

    /**
     * Opens a single-date Material picker preset to today in UTC and, on confirmation, reloads the
     * list for that date.
     */
    private void showDatePicker(View view) {
        SingleDateSelector selector = new SingleDateSelector();  // 创建选择器
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.customDatePicker(selector)
                .setTitleText(stringDecrypt("", 48)) // 设置标题
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds());  // 设置默认选中日期
        MaterialDatePicker<Long> materialDatePicker = builder.build();
        materialDatePicker.show(getSupportFragmentManager(), stringDecrypt("", 48));
        // The listener is called only on a later confirm press, so adding it after show still
        // catches it.
        materialDatePicker.addOnPositiveButtonClickListener(
                selection -> {
                    // selection is the picked day in UTC milliseconds; it is formatted once for
                    // the subtitle and again for the request URL.
                    binding.ctl.setSubtitle(DateFormat.format(stringDecrypt("", 48), selection));
                    if (!CommonUtils.isSpecialInterfaceUp()) {
                        HttpRequest httpRequest = LoadHelpers.loadingRequest(context);
                        // The URL joins a decoded prefix, the formatted date and a decoded suffix.
                        httpRequest.url = stringDecrypt("", 48) + DateFormat.format(stringDecrypt("", 48), selection) + stringDecrypt("", 48);

                        httpRequest.build().enqueue(new HistoryActivity$1(HistoryActivity.this) {
                            @Override
                            public void onSuccess(Object o) {
                                String decodeResponse = (String) o;
                                HistoryActivity activity = HistoryActivity.this;
                                CommonUtils.loadingDialog.dismiss();
                                try {

                                    // The current row and the whole list are emptied so results
                                    // for the new date replace the old ones instead of adding to
                                    // them; the adapter holds this same list.
                                    getMap(activity).clear();
                                    getListmap(activity).clear();
                                    // Unlike the startup request there is no length check; each
                                    // piece of the split body becomes a record.
                                    for (String arr_unit:CommonUtils.decrypt(decodeResponse, pickedDateStringDecrypt(""), pickedDateStringDecrypt("")).split(pickedDateStringDecrypt(""))) {
                                        setMap(activity, new HashMap<>());
                                        getMap(activity).put(pickedDateStringDecrypt(""), CommonUtils.decrypt(arr_unit, pickedDateStringDecrypt(""), pickedDateStringDecrypt("")));
                                        getMap(activity).put(pickedDateStringDecrypt(""), CommonUtils.decrypt(arr_unit, CommonUtils.decrypt(arr_unit, pickedDateStringDecrypt(""), pickedDateStringDecrypt("")) + pickedDateStringDecrypt(""), pickedDateStringDecrypt("")));
                                        getMap(activity).put(pickedDateStringDecrypt(""), CommonUtils.decrypt(arr_unit, pickedDateStringDecrypt(""), pickedDateStringDecrypt("")));
                                        getMap(activity).put(pickedDateStringDecrypt(""), CommonUtils.decrypt(arr_unit, pickedDateStringDecrypt(""), pickedDateStringDecrypt("")));
                                        getListmap(activity).add(getMap(activity));
                                    }

                                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                    BaseAdapter adapter = new HistoryAdapter(getListmap(activity));
                                    // A different click handler from the startup one, so item taps
                                    // after a date change go to another listener class.
                                    adapter.setOnItemClickListener(new ActionDispatcher(3, this));
                                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
                                    binding.rv.setAdapter(adapter);
                                } catch (DecodeException | NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onError(Exception e) {
                                // Errors here only close the dialog; no message is shown.
                                CommonUtils.loadingDialog.dismiss();

                            }

                            // Same decode scheme as initialStringDecrypt, but with 0x69 for the
                            // first byte and 51 for the chain.
                            public String pickedDateStringDecrypt(final String str) {

                                try {
                                    int len = str.length() / 2;
                                    final byte[] byteArray = new byte[len];
                                    final char[] charArray = str.toCharArray();
                                    for (int i = 0; i < len; i++)
                                        byteArray[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[i * 2 + 1]));
                                    byteArray[0] = (byte) (byteArray[0] ^ 0x69);   // 首字节单独异或
                                    for (int j = 1; j < len; j++) {
                                        byteArray[j] = (byte) (byteArray[j] ^ byteArray[j - 1] ^ 51); // 其余字节与前一字节及密钥异或
                                    }
                                    return new String(byteArray, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return "";
                            }
                        });
                    }

                });

    }

    // Getter and setter
    public static void setMap(HistoryActivity activity, HashMap map) {
        // Static accessors let other classes reach this activity's private fields and methods for
        // a given instance.
        activity.map = map;
    }
    public static HashMap getMap(HistoryActivity activity) {
        return activity.map;
    }
    public static ArrayList getListmap(HistoryActivity activity) {
        return activity.listmap;
    }

    /**
     * Forwards to showDatePicker on the given activity.
     */
    public static void openDatePicker(HistoryActivity activity, View view) {
        activity.showDatePicker(view);
    }

    /**
     * Forwards to updateFabMargins and hands back its insets.
     */
    public static WindowInsetsCompat applyFabInsets(HistoryActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return activity.updateFabMargins(view, insets, padding);
    }

    public static void goBack(HistoryActivity activity, View view) {
        activity.navigateBack(view);
    }

    /**
     * Same hex-to-bytes step as the callback helpers; byte 0 is XORed with 31, and each later byte
     * with the previous decoded byte and content ^ 0x40. Every call in this class passes 48,
     * giving 0x30 ^ 0x40 = 0x70 (112) as the chain key.
     */
    public static String stringDecrypt(final String str,int content){

        try{
            int len = str.length()/2;
            final byte[] byteArray = new byte[len];
            final char[] charArray = str.toCharArray();
            for (int i = 0; i < len; i++)
                byteArray[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[i * 2 + 1]));
            byteArray[0] = (byte) (byteArray[0] ^ 31);   // 首字节单独异或
            // For a one-byte result only the first XOR applies.
            if (byteArray.length > 1) {
                for (int j = 1; j < byteArray.length; j++) {
                    byteArray[j] = (byte) (byteArray[j]^ byteArray[j - 1]^(content ^ 0x40)); // 其余字节与前一字节及密钥异或
                }
            }
            return new String(byteArray, "");
        }catch (Exception e){
            // Any failure prints the trace and falls through to the empty-string return.
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The toolbar back arrow behaves like the system back button.
     */
    private void navigateBack (View view) {
        this.onBackPressed();
    }
}
