/*
 * Shows the images of one avatar set. The title and request address come from the launching
 * intent, and a loading request is enqueued. Its callback decodes the response into one entry per
 * image, fills listmap with one map per entry and hands that list to an AvatarDetailsAdapter on
 * the RecyclerView. The header's title and subtitle are then replaced with values decoded from the
 * same response. On failure the loading dialog is closed and the error is shown as a toast.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.AvatarDetailsAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityAvatarDetailsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import http.HttpRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class AvatarDetailsActivity extends BaseActivity<ActivityAvatarDetailsBinding> {
    
    /**
     * These are shared with the callback: map is rebuilt for each entry, list holds the split
     * response, and listmap gathers the maps. listmap is only ever appended to here, so it
     * outlives a single request.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        var mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 11)));
        binding.ctl.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Up to 999 off-screen item views are cached rather than recycled, so scrolling back does
        // not rebind them.
        binding.rv.setItemViewCacheSize(999);
        
        HttpRequest httpRequest = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
        httpRequest.url = getIntent().getStringExtra(stringDecrypt("", 11));
        
        var call = httpRequest.build();
        var callback = new AvatarDetailsActivity$1(AvatarDetailsActivity.this) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object data) {
                var response = (String) data;
                // Inside this anonymous class, _this reaches the activity's fields, while plain
                // this, as passed to the click listener below, is the callback itself.
                var _this = AvatarDetailsActivity.this;
                CommonUtils.loadingDialog.dismiss();
                try {
                    // The whole response is decoded, then split into pieces; each piece is decoded
                    // again below and gets a prefix before it is stored under one key.
                    _this.list = new ArrayList<>(Arrays.asList(CommonUtils.decrypt(response, decryptString(""), decryptString("")).split(decryptString(""))));
                    for (int i = 0; i < _this.list.size(); i++) {
                        _this.map = new HashMap<>();
                        _this.map.put(_this.decryptString(""), _this.decryptString("").concat(CommonUtils.decrypt(_this.list.get(i), _this.decryptString(""), _this.decryptString(""))));
                        _this.listmap.add(_this.map);
                    }
                    BaseAdapter _baseAdapter = new AvatarDetailsAdapter(_this.listmap);
                    _baseAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(6, this));
                    // Starting the transition before the title, subtitle and adapter change lets
                    // AutoTransition animate those changes. An exception above skips all of them
                    // and leaves the RecyclerView without an adapter.
                    TransitionManager.beginDelayedTransition(_this.binding.getRoot(), new AutoTransition());
                    _this.binding.ctl.setSubtitle(CommonUtils.decrypt(response, _this.decryptString(""), _this.decryptString("")));
                    _this.binding.ctl.setTitle(CommonUtils.decrypt(response, _this.decryptString(""), _this.decryptString("")));
                    _this.binding.rv.setAdapter(_baseAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        
            @Override
            public final void onError(Exception error) {
                CommonUtils.loadingDialog.dismiss();
                // The loading dialog is closed first on both the success and error paths, so it
                // does not stay up after the request ends.
                Toast.makeText(context, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        };
        call.enqueue(callback);
        
    }
    
    
    /**
     * Uses the same decoding as AvatarActivity's stringDecrypt, but with first-byte mask 0x66 and
     * second key key ^ 0x77, which for key 11 is 0x7C.
     */
    public static String stringDecrypt(String hexString, int key) {
        try {
            var len = hexString.length() / 2;
            var charArray = hexString.toCharArray();
            var encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            var secondKey = (byte) (key ^ 0x77);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x66);
            for (int i = 1; i < len; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ secondKey);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Uses the same scheme with a fixed second key 0x11 and first-byte mask 0x25; a failure prints
     * the stack trace and returns an empty string.
     */
    public static String decryptString(String hexString) {
        try {
            var len = hexString.length() / 2;
            var charArray = hexString.toCharArray();
            var encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            var secondKey = (byte) 0x11;
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x25);
            for (int i = 1; i < len; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ secondKey);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry point used by the click listener class
    public static void onBackClick(AvatarDetailsActivity activity, android.view.View view) {
        activity.onBackPressed();
    }
}
