/*
 * Shows a list fetched from a URL that is stored in FirstActivity.config, but only after checking
 * that a file named by another config entry exists in app storage. initActivity styles the bars
 * and toolbar. Unless CommonUtils.isSpecialInterfaceUp() is true, it then queues an HTTP request
 * whose callback turns the JSON reply into maps for LiveOneAdapter. Two static decoders turn hex
 * text into strings: stringDecrypt gives titles, keys and path parts, and decryptResponseKey gives
 * the reply field to read.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.LiveOneAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRalverelBinding;

import app.callbacks.OnRefreshListener;
import app.listeners.ToolbarBackListener;
import app.util.BuyerWelfareHolder;
import app.util.FileUtils;
import app.util.CommonUtils;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class RalverelActivity extends BaseActivity<ActivityRalverelBinding>{
	
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Dark text and icons are used unless the whole uiMode value is 33, which is
        // UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
		// The path joins the files directory, a decoded string and the config value under a
		// decoded key, and the screen is closed when FileUtils.isFilePath rejects it.
		if(!FileUtils.isFilePath(context.getFilesDir()+stringDecrypt("", 107)+FirstActivity.config.get(stringDecrypt("", 107)))){
			finish();
		}
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 107));
		binding.ctl.setSubtitle(stringDecrypt("", 107));
		binding.toolbar.setNavigationOnClickListener(new ToolbarBackListener(14,this));
		CommonUtils.setTouchFeedback(binding.rv, 10);
		// Keeps up to 999 off-screen item views, so scrolling back reuses them without rebinding.
		binding.rv.setItemViewCacheSize(999);
		if (!CommonUtils.isSpecialInterfaceUp()) {
		HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
		request.url = String.valueOf(FirstActivity.config.get(stringDecrypt("", 107)));;
		request.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public void onSuccess(Object o) {
					String content = (String) o;
					// The dialog is dismissed in both callbacks, so it closes whether the request
					// succeeds or fails.
					CommonUtils.loadingDialog.dismiss();
					try {
						HashMap<String, Object> mapone = new HashMap<>();
						mapone = (new Gson()).fromJson(content, new HashMapTypeTokenB().getType());
						ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
						// The reply is an object; Gson first gives the value under the decoded key
						// as a plain Object, so it is written back to JSON and parsed again as a
						// list of maps.
						listmap = (new Gson()).fromJson((new Gson()).toJson(mapone.get(decryptResponseKey(""))), new ArrayListMapTypeTokenB().getType());
						
						TransitionManager.beginDelayedTransition( binding.getRoot(), new AutoTransition());
						LiveOneAdapter rv = new LiveOneAdapter(listmap);
						// Inside the anonymous callback, this is the callback object, not the
						// activity.
						rv.setOnItemClickListener(new OnRefreshListener(4,this,listmap));
						binding.rv.setAdapter(rv);
					} catch (JsonSyntaxException | NullPointerException e) {
						// A malformed reply or missing data only prints the trace, and setAdapter
						// is not reached.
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

	public static void handleBackClick(RalverelActivity activity, View v) {
		activity.onBackClick(v);
	}
	/**
	 * Each pair of characters becomes one byte, with each nibble taken from the character's
	 * position in a lookup alphabet. The first byte is XORed with 1, and each later byte with the
	 * previous result and with key ^ 0x4a. For example, with key 107 the secret is 0x6B ^ 0x4A =
	 * 0x21, so bytes 0x10, 0x20 become 0x11, then 0x11 ^ 0x20 ^ 0x21 = 0x10. Any exception yields
	 * an empty string.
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

			byte secretKey = (byte) (key ^ 0x4a);
			byte lastByte = (byte) (encryptedBytes[0] ^ 1);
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
		// Works like stringDecrypt, but the first byte is XORed with 0x58 and every later byte
		// with the fixed secret 51.
		try {
			int byteLength = encryptedHex.length() / 2;
			char[] hexChars = encryptedHex.toCharArray();
			byte[] encryptedBytes = new byte[byteLength];

			for (int i = 0; i < byteLength; i++) {
				int high = "".indexOf(hexChars[i * 2]);
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) ((high << 4) | low);
			}

			byte secretKey = (byte) 51;
			byte lastByte = (byte) (encryptedBytes[0] ^ 0x58);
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
