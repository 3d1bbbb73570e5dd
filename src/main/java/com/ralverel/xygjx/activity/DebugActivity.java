/*
 * Sets up a screen with a collapsing toolbar, a text view and a floating button. initActivity
 * styles the system bars around the toolbar, fills the toolbar titles and the text from
 * stringDecrypt results (the text through an Intent extra whose key is decoded too), and wires the
 * listeners. The button's inset callback re-applies its margins whenever insets change, and a
 * click opens an Intent whose action and URI are also decoded. Every string the screen shows or
 * uses passes through stringDecrypt.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import app.util.CommonUtils;

import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDebugBinding;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {
	@Override
	@SuppressLint("RestrictedApi")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.transparentStatusBar();
		bar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are used for every uiMode value except exactly
		// 33, so any extra flag bit set in uiMode also gives dark icons.
		bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		bar.init();

		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 65));
		binding.ctl.setSubtitle(stringDecrypt("", 65));
		binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
		CommonUtils.setTouchFeedback(binding.linear, 10);
		// The margins are recomputed on each inset dispatch, so the button follows changes in the
		// navigation bar height.
		ViewUtils.doOnApplyWindowInsets(binding.fab, this::applyWindowInsets);

		binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 65)));
		binding.fab.setOnClickListener(this::openLink);
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	// Keeps the fab 20 units from the edges, above the bottom system inset
	private WindowInsetsCompat applyWindowInsets(View rootView, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding padding) {
		// The cast requires the fab's parent to be a CoordinatorLayout; at density 2 with a 48 px
		// bottom inset the bottom margin becomes 48 + 40 = 88 px, and returning the insets
		// unconsumed leaves them for other views.
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
		params.setMargins((int) ViewUtils.dpToPx(context, 20),
				(int) ViewUtils.dpToPx(context, 20),
				(int) ViewUtils.dpToPx(context, 20),
				windowInsets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
		return windowInsets;
	}

	private void openLink(View view) {
		// The URI is three decoded pieces joined; if no activity handles the Intent, startActivity
		// throws ActivityNotFoundException.
		startActivity(new Intent(stringDecrypt("", 65), Uri.parse(stringDecrypt("", 65) + (stringDecrypt("", 65) + stringDecrypt("", 65)))));
	}

	// Entry points for the merged listeners
	public static void openLink(DebugActivity activity, View view) {
		activity.openLink(view);
	}

	public static void onNavigationClick(DebugActivity activity, View view) {
		activity.onNavigationClick(view);
	}

	/**
	 * Reads the input two characters per byte, each character's index in a lookup string giving a
	 * nibble; an odd trailing character is dropped by the integer division. Any exception,
	 * including input shorter than two characters failing at encryptedBytes[0], is printed and
	 * returns an empty string.
	 */
	public static String stringDecrypt(String encryptedString, int mode) {
		try {
			int hexLength = encryptedString.length() / 2;
			char[] hexChars = encryptedString.toCharArray();
			byte[] encryptedBytes = new byte[hexLength];

			for (int i = 0; i < hexLength; i++) {
				int high = "".indexOf(hexChars[i * 2]) << 4;
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) (high | low);
			}

			// With mode 65 the key is 65 ^ 15 = 78.
			byte key = (byte) (mode ^ 0x0F);
			encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 9);

			for (int i = 1; i < hexLength; i++) {
				// Each byte is XORed with the already decoded previous byte, so bytes must be
				// processed in order from index 1.
				encryptedBytes[i] = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ key);
			}

			return new String(encryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
