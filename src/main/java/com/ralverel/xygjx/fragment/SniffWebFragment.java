/*
 * Hosts a browser page that loads one URL and passes each resource URL the page loads to a
 * SniffRunnable on a background thread, while the hosting SniffActivity shows results in tabs.
 * Each time a page starts loading, the image, video and audio lists are emptied, the three
 * matching child fragments are cleared and the badges on tabs 1 to 3 are hidden and reset. The
 * WebView's pause, resume and destroy follow the fragment's lifecycle, so those callbacks depend
 * on onInitView having set mAgentWeb first. A download started by the page opens a dialog with the
 * guessed file name and URL, whose buttons copy the URL or close the dialog.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.xygjx.SniffActivity;
import com.ralverel.xygjx.activity.SniffRunnable;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentSniffWebBinding;
import com.ralverel.xygjx.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

import com.google.android.material.color.MaterialColors;
import app.util.CommonUtils;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

	/**
	 * Comes from the one-argument constructor, or from kept() when the fragment was rebuilt
	 * through the empty constructor, and is handed to go() in onInitView.
	 */
	private String url;
	public AgentWeb mAgentWeb;
	/**
	 * Each list is emptied on every onPageStarted; the static getters below return these same list
	 * objects, not copies, so changes made through them show up here.
	 */
	private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

	public static ArrayList<HashMap<String, Object>> getImageList(SniffWebFragment f) { return f.imageList; }
	public static ArrayList<HashMap<String, Object>> getVideoList(SniffWebFragment f) { return f.videoList; }
	public static ArrayList<HashMap<String, Object>> getAudioList(SniffWebFragment f) { return f.audioList; }

	public SniffWebFragment() {
	}

	public SniffWebFragment(String url) {
		this.url = url;
		// Stores the URL so onInitView can read it back through kept() after a rebuild.
		keep(url);
	}

	@Override
	public void lazyLoad() {

	}

	@Override
	public void onPause() {
		// mAgentWeb is only assigned in onInitView, so this relies on the view having been built
		// before the fragment pauses.
		mAgentWeb.getWebCreator().getWebView().onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mAgentWeb.getWebCreator().getWebView().onResume();
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// After destroy the WebView in mAgentWeb must not be used again; a new one is only made
		// when onInitView runs again.
		mAgentWeb.getWebCreator().getWebView().destroy();
		super.onDestroyView();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
		if (url == null) url = kept(); // a page the system made again has it only in its arguments
		CommonUtils.setTouchFeedback(binding.getRoot(), 0);
		// The two client fields are field initializers, so they already exist when the builder
		// receives them; DISALLOW keeps links from being handed to other apps, and go(url) starts
		// the first load.
		mAgentWeb = AgentWeb.with(context)
				.setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(MaterialColors.getColor(context, R.attr.colorPrimary, 2131035079))
				.setWebChromeClient(mWebChromeClient)
				.setWebViewClient(mWebViewClient)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
				.interceptUnkownUrl()
				.setWebView(new AgentWebView(context))
				.createAgentWeb()
				.ready()
				.go(url);

		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		// Builds a dialog with three buttons whose listeners are null here; the real click
		// handling is attached in setupDialogButtons once the dialog is shown.
		mAgentWeb.getWebCreator().getWebView().setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
			//创建AlertDialog
			AlertDialog.Builder downloadDialog = new MaterialAlertDialogBuilder(context)
					.setNeutralButton(stringDecrypt("", 81), null)
					.setNegativeButton(stringDecrypt("", 81), null)
					.setPositiveButton(stringDecrypt("", 81), null);
			AlertDialog alertDialog = downloadDialog.create();
			try {
				// guessFileName derives a name from the URL, Content-Disposition and MIME type,
				// and URL-decoding turns percent escapes in that name into readable characters; a
				// bad charset name is rethrown unchecked.
				alertDialog.setTitle(URLDecoder.decode(URLUtil.guessFileName(downloadUrl, contentDisposition, mimetype), stringDecrypt("", 81)));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			alertDialog.setMessage(downloadUrl);
			// AlertDialog.getButton only returns the button views after the dialog has been shown,
			// so the handlers are wired in the show listener, not before show().
			alertDialog.setOnShowListener(dialog -> setupDialogButtons(alertDialog, downloadUrl, dialog));
			alertDialog.show();
			//设置dialog宽度
			Window window = alertDialog.getWindow();
			Objects.requireNonNull(window);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Integer division happens first, so a 1080-pixel-wide screen gives 1080 / 10 * 9 =
			// 972, and 1085 pixels also gives 972. The width is set after show() so it applies to
			// the dialog window that now exists.
			layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
			alertDialog.getWindow().setAttributes(layoutParams);
		});
	}

	private void setupDialogButtons(AlertDialog alertDialog, String downloadUrl, DialogInterface dialog) {
		View mView;
		View nView;
		View pView;
		// Replacing each button's own click listener means the buttons no longer close the dialog
		// on their own, so each handler dismisses it explicitly: neutral copies the URL, negative
		// and positive just close.
		mView = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		nView = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		pView = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		mView.setOnClickListener(v -> copyText(alertDialog, downloadUrl, v));
		nView.setOnClickListener(v -> dismissDialog(alertDialog, v));
		pView.setOnClickListener(v -> cancelDialog(alertDialog, v));
	}

	private static void dismissDialog(AlertDialog alertDialog, View v) {
		alertDialog.dismiss();
	}

	private static void cancelDialog(AlertDialog alertDialog, View v) {
		alertDialog.dismiss();
	}

	private final WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public final void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			((SniffActivity) requireActivity()).getBinding().searchEdit.setText(view.getUrl());
		}
	};

	private final WebViewClient mWebViewClient = new SniffWebFragment$1(this) {
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// Each list is cleared before its badge is updated, so setNumber below always receives
			// 0; the badge is also hidden until something else shows it.
			imageList.clear();
			((SniffActivity) requireActivity()).sniffImageFragment.removeDataAll();
			TabLayout.Tab imageTab = ((SniffActivity) requireActivity()).getBinding().tab.getTabAt(1);
			// Fails fast if the tab layout has no tab at index 1; indices 2 and 3 are checked the
			// same way below.
			Objects.requireNonNull(imageTab);

			BadgeDrawable numberDrawable = imageTab.getOrCreateBadge();
			numberDrawable.setVisible(false);
			numberDrawable.clearNumber();
			numberDrawable.setNumber(imageList.size());

			videoList.clear();
			((SniffActivity) requireActivity()).sniffVideoFragment.removeDataAll();
			TabLayout.Tab videoTab = ((SniffActivity) requireActivity()).getBinding().tab.getTabAt(2);
			Objects.requireNonNull(videoTab);

			numberDrawable = videoTab.getOrCreateBadge();
			numberDrawable.setVisible(false);
			numberDrawable.clearNumber();
			numberDrawable.setNumber(videoList.size());

			audioList.clear();
			((SniffActivity) requireActivity()).sniffAudioFragment.removeDataAll();
			TabLayout.Tab audioTab = ((SniffActivity) requireActivity()).getBinding().tab.getTabAt(3);
			Objects.requireNonNull(audioTab);

			numberDrawable = audioTab.getOrCreateBadge();
			numberDrawable.setVisible(false);
			numberDrawable.clearNumber();
			numberDrawable.setNumber(audioList.size());
		}

		@Override
		public final void onPageFinished(WebView view, String url) {

		}

		@Override
		public final void onLoadResource(WebView view, String url) {
			// A new pool is created for every loaded resource, and `this` here is the anonymous
			// WebViewClient, not the fragment.
			Executors.newCachedThreadPool().execute(new SniffRunnable(this, url, 1));
		}
	};

	/**
	 * Dismisses first, then puts downloadUrl on the system clipboard as plain text and shows a
	 * short toast.
	 */
	private void copyText(AlertDialog alertDialog, String downloadUrl, View v) {
		alertDialog.dismiss();
		//获取剪贴板管理器：
		ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 81));
		//创建普通字符型ClipData
		ClipData label = ClipData.newPlainText(stringDecrypt("", 81), downloadUrl);
		//将ClipData内容放到系统剪贴板里。
		cm.setPrimaryClip(label);
		//以Toast方式提示
		Toast.makeText(context, stringDecrypt("", 81), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the input two characters at a time, taking each character's index in strHexTable as
	 * the high and low half of one byte. Byte 0 is XORed with a fixed constant. Each later byte is
	 * XORed with the already-decoded byte before it and with key ^ 0x05, so a change to one byte
	 * affects the bytes that follow. A trailing odd character is ignored. Input shorter than two
	 * characters leaves no bytes, so the byte-0 step throws and the method returns an empty
	 * string, as it does for any other exception.
	 */
	public static String stringDecrypt(String encryptStringSrc, int key) {
		try {
			String strHexTable = "";
			int nByteLen = encryptStringSrc.length() / 2;
			char[] cbtEncryptData = encryptStringSrc.toCharArray();
			byte[] btSrcData = new byte[nByteLen];
			for (int i = 0; i < nByteLen; i++) {
				btSrcData[i] = (byte) (strHexTable.indexOf(cbtEncryptData[i * 2]) << 4 | strHexTable.indexOf(cbtEncryptData[i * 2 + 1]));
			}
			byte btKey = (byte) (key ^ 0x05);
			btSrcData[0] = (byte) (btSrcData[0] ^ 0x4B);
			for (int i = 1; i < nByteLen; i++) {
				btSrcData[i] = (byte) (btSrcData[i - 1] ^ btSrcData[i] ^ btKey);
			}
			return new String(btSrcData, "");

		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

    /**
     * Static pass-throughs to the private dialog helpers; where a helper needs instance state, the
     * fragment is passed in explicitly.
     */
    public static void handleDialogClick(AlertDialog d, View v) { dismissDialog(d, v); }
    public static void onDialogConfirm(AlertDialog d, View v) { cancelDialog(d, v); }
    public static void onDialogShow(SniffWebFragment f, AlertDialog d, String url, DialogInterface di) { f.setupDialogButtons(d, url, di); }
    public static void onSniffItemClick(SniffWebFragment f, AlertDialog d, String url, View v) { f.copyText(d, url, v); }
}
