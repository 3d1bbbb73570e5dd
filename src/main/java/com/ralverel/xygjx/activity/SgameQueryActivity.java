/*
 * Fetches a JSON array from a fixed decoded URL and shows each element through SgameQueryAdapter.
 * Unlike the other list screens, it opens without checking for a stored file, and the reply is the
 * list itself rather than an object wrapping it. initActivity styles the bars, sets a decoded
 * title and subtitle, wires the back arrow and queues the request, unless
 * CommonUtils.isSpecialInterfaceUp() returns true.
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

import listener.ItemClickHandler;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameQueryActivity extends BaseActivity<ActivitySgameQueryBinding>{
private HashMap<String, Object> map = new HashMap<>();
private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
private String[] skin_name;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Dark bar text is used for every uiMode value except 33, which is the normal type in
        // night mode.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 5));
		binding.ctl.setSubtitle(stringDecrypt("", 5));
		// The lambda calls the private handler directly, so back navigation needs no extra
		// listener class.
		binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
		CommonUtils.setTouchFeedback(binding.rv, 10);
		binding.rv.setItemViewCacheSize(999);
		if (!CommonUtils.isSpecialInterfaceUp()) {
		HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
		request.url = stringDecrypt("", 5);
		// Both callbacks dismiss CommonUtils.loadingDialog first, so the dialog closes on success,
		// on failure and on a bad reply.
		request.build().enqueue(new SgameQueryActivity$1(SgameQueryActivity.this) {
				@Override
				public void onSuccess(Object o) {
					String content = (String) o;
					CommonUtils.loadingDialog.dismiss();
					try {
						ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
						// The whole body is parsed as a list of maps, so a reply that is a JSON
						// object instead of an array fails with JsonSyntaxException.
						listmap = (new Gson()).fromJson(content, new ListMapTypeToken().getType());
						// The transition is scoped to the list view only, so only changes inside
						// it are animated when the adapter is set.
						TransitionManager.beginDelayedTransition( binding.rv, new AutoTransition());
						SgameQueryAdapter rv = new SgameQueryAdapter(listmap);
						rv.setOnItemClickListener(new ItemClickHandler(11,this));
						binding.rv.setAdapter(rv);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}


				@Override
				public void onError(Exception exception) {
					CommonUtils.loadingDialog.dismiss();
					Toast.makeText(context, String.valueOf(exception), Toast.LENGTH_SHORT).show();
				}
			});
		}
		
	}
	
	
	
	private void onBackClick(View v){
		onBackPressed();
	}

	public static void handleBackClick(SgameQueryActivity activity, View v) {
		activity.onBackClick(v);
	}
	/**
	 * Character pairs are turned into bytes through a lookup alphabet. The first byte is XORed
	 * with 0x28, and each later byte with the previous result and with key ^ 0x3b. With key 5 the
	 * secret is 0x05 ^ 0x3B = 0x3E, so bytes 0x50, 0x60 give 0x78, then 0x78 ^ 0x60 ^ 0x3E = 0x26.
	 * An odd final character is dropped, and any exception returns an empty string.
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

			byte secretKey = (byte) (key ^ 0x3b);
			byte lastByte = (byte) (encryptedBytes[0] ^ 0x28);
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
		// Uses the same chaining as stringDecrypt, but the first byte is masked with 0x73 and
		// every later byte with the fixed secret 56.
		try {
			int byteLength = encryptedHex.length() / 2;
			char[] hexChars = encryptedHex.toCharArray();
			byte[] encryptedBytes = new byte[byteLength];

			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]);
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) ((high << 4) | low);
			}

			byte secretKey = (byte) 56;
			byte lastByte = (byte) (encryptedBytes[0] ^ 0x73);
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


}
