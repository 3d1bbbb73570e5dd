/*
 * Turns an address typed by the user into a download link. The search action on the input field
 * fetches that address with the device's WebView user agent, cuts two marked fragments out of the
 * response and loads their concatenation in an embedded WebView. When that WebView starts a
 * download, its URL is shown in a text view, and the copy button puts that text on the clipboard.
 * Labels, the header name and the markers all come from local decoders that reverse an XOR chain
 * over hex pairs.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;
import androidx.constraintlayout.core.state.LoadHelpers;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLanzouUrlBinding;

import http.HttpRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public class LanzouUrlActivity extends BaseActivity<ActivityLanzouUrlBinding>{

	@Override 
    public void initActivity(final Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode on a normal-type device
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",28));
        binding.ctl.setSubtitle(stringDecrypt("",28));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        CommonUtils.setTouchFeedback(binding.linear, (int)10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {}
				@Override
				public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
					// Typing clears any error left by a rejected empty search.
					binding.textInputLayout.setErrorEnabled(false);
				}
				@Override
				public void afterTextChanged(Editable _editable) {}});
        // Only the search IME action is handled, and returning false for any other action lets the
        // editor apply its default behaviour. A search always consumes the event, even when the
        // special-interface check skips the request.
        binding.textInputEditText.setOnEditorActionListener((textview, i, keyEvent) -> {
				if (i == EditorInfo.IME_ACTION_SEARCH){
				if(!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
					if(!CommonUtils.isSpecialInterfaceUp()){
		final HttpRequest _network = LoadHelpers.loadingRequest(context);
		// One substring replacement rewrites the entered text before it becomes the request URL.
		final String _url = String.valueOf(binding.textInputEditText.getText()).replace(stringDecrypt("",28), stringDecrypt("",28));
		_network.url = _url;
		// The request carries the default WebView user agent, so the fetch and the later WebView
		// load identify themselves the same way.
		_network.addHeader(stringDecrypt("",28), WebSettings.getDefaultUserAgent(context));
		_network.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public void onError(Exception error){
					// A failed request closes the shared loading dialog and shows the exception's
					// text in a toast.
					CommonUtils.loadingDialog.dismiss();
					Toast.makeText(context, String.valueOf(error), Toast.LENGTH_SHORT).show();
		}
		@SuppressLint("") @Override
		public void onSuccess(Object response) {
			final String _responseMessage = (String) response;
			try {
				// The link is two substrings of the response, each cut between its own start and
				// end markers, joined in order. Any failure here is only logged, and the WebView
				// stays as it was.
				binding.webview.loadUrl(CommonUtils.substringBetween(_responseMessage, decryptString(""), decryptString("")) + CommonUtils.substringBetween(_responseMessage, decryptString(""), decryptString("")));
			} catch (Exception _ex){
				_ex.printStackTrace();
			}
		}

		// Decodes an obfuscated hex string
		public static String decryptString(String str) {
			// Reads the input as hex pairs, ignoring an odd trailing character, and then undoes
			// the chain. The first byte is XORed with 0x40, and each later byte with the previous
			// output byte and 124.
			try{int len = str.length()/2;
			char[] chars = str.toCharArray();
			byte[] data = new byte[len];
			String hex;
			int abc=0;
			for(int i = 0; i < len; i++) {
				hex = String.valueOf(chars[i*2])+String.valueOf(chars[i*2+1]);
				data[i] = (byte)("".indexOf(hex.charAt(0))<<4 | "".indexOf(hex.charAt(1)));
			}
			abc^=data[0]^0x40;
			data[0]=(byte)abc;
			abc^=(byte)124;
			for(int i=1 ; i < len;i++){
				abc^=data[i];
				data[i]=(byte)abc;
				abc^=(byte)124;
			}
			// Any exception is logged, and an empty string is returned instead of propagating.
			return new String(data,"");}catch(Exception Err){Err.printStackTrace();return "";}
		}
				});
					}	} else {
								// An empty field shows an inline error instead of sending a
								// request.
								binding.textInputLayout.setErrorEnabled(true); binding.textInputLayout.setError(stringDecrypt("",28));
						}
			return true;
		} else {
				return false;
			}});
        // A download started by the loaded page counts as the resolved link. The loading dialog is
        // closed, and the try keeps a failed dismiss from blocking the rest. The layout change is
        // then animated, and the URL is shown for copying.
        binding.webview.setDownloadListener((_url, _userAgent, _contentDisposition, _mimetype, _contentLength) -> {
				try {
				CommonUtils.loadingDialog.dismiss();
				} catch (Exception e) {
				e.printStackTrace();
				}
				LayoutTransitions.animate(binding.getRoot());
				binding.textview.setText(_url);
			});
        binding.webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView _view, String _url) {
					// Every navigation is loaded back into the same WebView, so redirects stay
					// inside it and can reach the download listener.
					_view.loadUrl(_url);
					return true;
				}});
        binding.copy.setOnClickListener(_view -> onCopyClicked(_view));
	}

	/**
	 * Static entry points forward to the private handlers, so code that holds an activity
	 * reference can trigger them.
	 */
	public static void onBackClicked(LanzouUrlActivity activity, View v) {
		activity.onBackClicked(v);
	}

	private void onBackClicked(View v) {
	onBackPressed();
	}

	private void onCopyClicked(View v) {
		// Copies the text view's current content as plain-text clip data, which is the download
		// URL once one has been shown, and confirms with a toast.
		final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("",28));
		final ClipData clip = ClipData.newPlainText(stringDecrypt("",28), String.valueOf(binding.textview.getText()));
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, stringDecrypt("",28), Toast.LENGTH_SHORT).show();
	}

	// Decodes an obfuscated hex string
	public static String stringDecrypt(String str, int letter) {
		// Uses the same hex-pair chain as decryptString, but XORs the first byte with 0x22 and
		// uses letter^108 as the per-byte key. Every call in this class passes 28, which gives a
		// key of 28^108 = 112.
		try{int len = str.length()/2;
		char[] chars = str.toCharArray();
		byte[] data = new byte[len];
		String hex;
		int abc=0;
		for(int i = 0; i < len; i++) {
			hex = String.valueOf(chars[i*2])+String.valueOf(chars[i*2+1]);
			data[i] = (byte)("".indexOf(hex.charAt(0))<<4 | "".indexOf(hex.charAt(1)));
		}
		abc^=data[0]^0x22;
		data[0]=(byte)abc;
		abc^=(byte)(letter^108);
		for(int i=1 ; i < len;i++){
			abc^=data[i];
			data[i]=(byte)abc;
			abc^=(byte)(letter^108);
		}
		return new String(data,"");}catch(Exception Err){Err.printStackTrace();return "";}
	}

	// Entry point used by the click listener class
	public static void onCopyClicked(LanzouUrlActivity activity, View v) {
		activity.onCopyClicked(v);
	}
}
