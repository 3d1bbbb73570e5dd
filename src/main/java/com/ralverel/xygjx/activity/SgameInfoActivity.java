/*
 * Loads a JSON list of entries once and shows it in a single list through SgameQueryAdapter. The
 * callbacks dismiss CommonUtils.loadingDialog on both success and failure. Titles and the request
 * URL come from stringDecrypt with seed 72, and the request is skipped entirely while
 * CommonUtils.isSpecialInterfaceUp() returns true. Back navigation goes through a private handler
 * that a static forwarder also exposes.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.SgameQueryAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivitySgameQueryBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.listener.UiEventDispatcher;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class SgameInfoActivity extends BaseActivity<ActivitySgameQueryBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String[] skin_name;
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化沉浸式状态栏
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        bar.statusBarDarkFont(
                getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(
                getResources().getConfiguration().uiMode != 33);
        bar.init();
        
        setSupportActionBar(binding.toolbar);
        // Seed 72 gives the key 72 ^ 0x1a = 82 (0x52) for these strings.
        binding.ctl.setTitle(stringDecrypt("", 72));
        binding.ctl.setSubtitle(stringDecrypt("", 72));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // A fixed cache of 999 views is set before data arrives, so lists up to that size keep
        // every row built.
        binding.rv.setItemViewCacheSize(999);
        if (!CommonUtils.isSpecialInterfaceUp()) {
            // The request comes from LoadHelpers.loadingRequest rather than a plain HttpRequest,
            // and no user agent header is added.
            HttpRequest req = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
            req.url = stringDecrypt("", 72);
            req.build().enqueue(new SgameInfoActivity$1(SgameInfoActivity.this) {
                @Override
                public void onSuccess(Object result) {
                    String url = (String) result;
                    // 加载成功事件处理
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        ArrayList<HashMap<String, Object>> tempList = 
                                (ArrayList<HashMap<String, Object>>) gson.fromJson(url, new ArrayListMapTypeTokenE().getType());
                        // 更新RecyclerView
                        TransitionManager.beginDelayedTransition(binding.rv, 
                                new AutoTransition());
                        SgameQueryAdapter adapter = new SgameQueryAdapter(tempList);
                        // In this callback, this is the anonymous callback object passed with code
                        // 9, not the activity.
                        adapter.setOnItemClickListener(new UiEventDispatcher(9, this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // Only bad JSON or a null value is caught; any other exception from the
                        // transition or adapter propagates out of the callback.
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onError(Exception error) {
                    // 加载失败
                    CommonUtils.loadingDialog.dismiss();
                    // Shows the exception's toString text briefly and leaves the list empty.
                    Toast.makeText(context, String.valueOf(error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    
    /**
     * A static forwarder that takes the activity explicitly and calls the private handler below.
     */
    public static void onNavigationClick(SgameInfoActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    // Decodes a hex string and reverses its chained XOR with a key derived from the seed
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // This decoder differs from the other activity's only in its masks: seed ^ 0x1a for
            // the key and 0x7d for the first byte.
            byte key = (byte) (seed ^ 0x1a);
            byte value = (byte) (bytes[0] ^ 0x7d);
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

    // Same decoding as stringDecrypt, with the keys of the list callback
    public static String decryptInfoString(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // A fixed key of 92 and a first-byte mask of 0x5f; otherwise decoded as in
            // stringDecrypt, with any exception printed and an empty string returned.
            byte key = (byte) 92;
            byte value = (byte) (bytes[0] ^ 0x5f);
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
}
