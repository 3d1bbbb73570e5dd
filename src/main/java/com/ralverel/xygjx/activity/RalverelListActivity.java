/*
 * Shows a three-column grid of entries for a URL that the caller passes in the launching intent,
 * and closes when a file named by FirstActivity.config is missing from app storage. The title
 * comes from another intent extra. The request also carries the device's default WebView user
 * agent under a decoded header name. The reply is read as an object whose decoded field holds the
 * list for LiveTwoAdapter. The static back helpers route toolbar and external clicks to
 * onBackPressed.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.LiveTwoAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRalverelBinding;

import app.listener.OnItemClickListener;
import app.util.BuyerWelfareHolder;
import app.util.FileUtils;
import app.util.CommonUtils;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class RalverelListActivity extends BaseActivity<ActivityRalverelBinding>{
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Light bar text is chosen only when uiMode is exactly 33 (normal type with night mode
        // on).
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
		// Fails the check, and finishes, when the files directory joined with a decoded part and
		// the config value under a decoded key is not a file.
		if(!FileUtils.isFilePath(context.getFilesDir()+stringDecrypt("", 88)+FirstActivity.config.get(stringDecrypt("", 88)))){
			finish();
		}
		setSupportActionBar(binding.toolbar);
		// Both the title and the request URL depend on extras set by the starting screen; a
		// missing extra gives a null title or URL.
		binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 88)));
		binding.ctl.setSubtitle(stringDecrypt("", 88));
		binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.SearchClickListener(14,this));
		CommonUtils.setTouchFeedback(binding.rv, 10);
		binding.rv.setItemViewCacheSize(999);
		if (!CommonUtils.isSpecialInterfaceUp()) {
		HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
		request.url = getIntent().getStringExtra(stringDecrypt("", 88));
		// The header value is WebSettings.getDefaultUserAgent for this context, so the server sees
		// the same agent string that a WebView in this app would send.
		request.addHeader(stringDecrypt("", 88), WebSettings.getDefaultUserAgent(this));
		request.build().enqueue(new RalverelListActivity$1(RalverelListActivity.this) {
				@Override
				public void onSuccess(Object o) {
					String content = (String) o;
					// The dialog is closed before parsing, so a parse failure still leaves no
					// spinner.
					CommonUtils.loadingDialog.dismiss();
					try {
						HashMap<String, Object> mapone = new HashMap<>();
						mapone = (new Gson()).fromJson(content, new MapTypeToken().getType());
						ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
						// The first parse yields the field as a generic Object, so it is
						// serialised again and read as a list of maps.
						listmap = (new Gson()).fromJson((new Gson()).toJson(mapone.get(decryptResponseKey(""))), new HistoryListTypeToken().getType());
						
						TransitionManager.beginDelayedTransition( binding.getRoot(), new AutoTransition());
						LiveTwoAdapter rv = new LiveTwoAdapter(listmap);
						rv.setOnItemClickListener(new OnItemClickListener(7,this));
						// The layout manager is set here, only after a successful parse, and it
						// lays the items out three per row.
						binding.rv.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, 3));
						binding.rv.setAdapter(rv);
					} catch (JsonSyntaxException | NullPointerException e) {
						// A malformed reply or missing field is only printed, and the grid is left
						// without an adapter.
						e.printStackTrace();
					}
				}


				@Override
				public void onError(Exception e) {
					CommonUtils.loadingDialog.dismiss();
					Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
				}
			});
		}
		
	}
	
	
	
	private void onBackClick(View v){
		onBackPressed();
	}

	public static void handleBackClick(RalverelListActivity activity, View v) {
		activity.onBackClick(v);
	}
	/**
	 * Hex pairs become bytes through a lookup alphabet, and then the bytes are unchained. The
	 * first byte is XORed with 26, and each later byte with the previous result and with key ^
	 * 0x76. With key 88 the secret is 0x58 ^ 0x76 = 0x2E, so bytes 0x30, 0x40 give 0x2A, then 0x2A
	 * ^ 0x40 ^ 0x2E = 0x44. Errors give an empty string.
	 */
	public static String stringDecrypt(String encryptedHex, int key) {
		try {
			// 解析十六进制字符串
			int byteLength = encryptedHex.length() / 2;
			char[] hexChars = encryptedHex.toCharArray();
			byte[] encryptedBytes = new byte[byteLength];

			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]);
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) ((high << 4) | low);
			}

			byte secretKey = (byte) (key ^ 0x76);
			byte lastByte = (byte) (encryptedBytes[0] ^ 26);
			encryptedBytes[0] = lastByte;

			for (int i = 1; i < byteLength; i++) {
				lastByte = (byte) (lastByte ^ encryptedBytes[i] ^ secretKey);
				encryptedBytes[i] = lastByte;
			}

			return new String(encryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Decoder belonging to the request callback, with its own fixed key
	public static String decryptResponseKey(String encryptedHex) {
		// Uses the same scheme as stringDecrypt, but with a first-byte mask of 0x7e and the fixed
		// secret 116.
		try {
			int byteLength = encryptedHex.length() / 2;
			char[] hexChars = encryptedHex.toCharArray();
			byte[] encryptedBytes = new byte[byteLength];

			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]);
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) ((high << 4) | low);
			}

			byte secretKey = (byte) 116;
			byte lastByte = (byte) (encryptedBytes[0] ^ 0x7e);
			encryptedBytes[0] = lastByte;

			for (int i = 1; i < byteLength; i++) {
				lastByte = (byte) (lastByte ^ encryptedBytes[i] ^ secretKey);
				encryptedBytes[i] = lastByte;
			}

			return new String(encryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Delegates to handleBackClick, so both names end in onBackPressed.
	 */
	public static void handleClick(RalverelListActivity activity, android.view.View v) {
		handleBackClick(activity, v);
	}
}
