/*
 * Lets the user pick a file with the system content picker, shows its resolved path in a card, and
 * on request extracts a track from it into a timestamp-named file in a folder on external storage
 * named after the app. The picker callback writes the path into binding.path, which extractAudio
 * checks and copyAudio later reads on a worker thread. On success the new file goes to the media
 * scanner before a snackbar reports it. The loading dialog opened by extractAudio is dismissed on
 * the success, false-result and IOException paths of copyAudio.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.LayoutTransitions;

import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityExtractAudioBinding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.CommonUtils;
import app.util.MediaTrackExtractor;
import app.util.FileUtils;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding>{

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The status bar is made transparent with the toolbar padded below it. Dark bar text and
		// icons are used unless uiMode is exactly 33, Android's value for the normal UI type in
		// night mode.
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 118));
		binding.ctl.setSubtitle(stringDecrypt("", 118));

		binding.toolbar.setNavigationOnClickListener(v-> onBackPressed());
		CommonUtils.setTouchFeedback(binding.linear, 10);
		// A null uri means the picker was cancelled, so the card and any earlier path stay as they
		// were.
		ActivityResultLauncher<String> pickActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.
		GetContent(), uri -> {
			if (uri != null) {
				LayoutTransitions.animate(binding.getRoot());
				binding.card.setVisibility(View.VISIBLE);
				binding.path.setText(FileUtils.getPathFromUri(context, uri));
			}
		});
		binding.button1.setOnClickListener(v-> pickActivityResultLauncher.launch(stringDecrypt("", 118)));
		binding.button2.setOnClickListener(v -> extractAudio(v));
	}
	/**
	 * Turns each pair of characters into one byte through a lookup table, then undoes a chained
	 * XOR in which every decoded byte depends on the one before it. Any exception is printed and
	 * yields an empty string.
	 */
	public static String stringDecrypt(String hexStr, int secretKey) {
		try {
			int length = hexStr.length() / 2;
			char[] hexChars = hexStr.toCharArray();
			byte[] encrypted = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				encrypted[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
			}
			// With secretKey 118 (0x76), key is 0x76 ^ 0x47 = 0x31.
			byte key = (byte) (secretKey ^ 0x47);
			// Worked case with key 0x31: bytes 0x10, 0x20 decode to 0x10 ^ 0x65 = 0x75, then 0x75
			// ^ 0x20 ^ 0x31 = 0x64.
			byte prev = (byte) (encrypted[0] ^ 0x65);
			encrypted[0] = prev;
			for (int i = 1; i < length; i++) {
				prev = (byte) (prev ^ encrypted[i] ^ key);
				encrypted[i] = prev;
			}
			return new String(encrypted, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void extractAudio(View _v){
		// An empty path means nothing was picked yet, so only a toast is shown and no dialog is
		// opened.
		if (TextUtils.isEmpty(binding.path.getText())) {
			Toast.makeText(context, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
		}else {
			CommonUtils.showLoadingDialog(context);
			// The formatted current time becomes part of the output file name.
			SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("",118));
			String currentDateTime = dateFormat.format(new Date());

			// The target folder is created only when it does not exist yet.
			if (!FileUtils.fileExists(FileUtils.getExternalStoragePath() + stringDecrypt("",118) + getString(R.string.app_name) + stringDecrypt("",118))) {
				FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("",118) + getString(R.string.app_name) + stringDecrypt("",118));
			}

			String text2 = stringDecrypt("",118)+currentDateTime+stringDecrypt("",118);

			// The copy runs off the UI thread
			Thread thread = new Thread(() -> copyAudio(text2));
			thread.start();
		}
	}

	// Entry points for the merged pick and snackbar-action click listeners
	public static void launchFilePicker(ActivityResultLauncher launcher, View view) {
		launcher.launch(stringDecrypt("", 118));
	}

	/**
	 * Has an empty body, so it ignores its click.
	 */
	public static void onNoopClick(View view) {
	}

	public static void onExtractClick(ExtractAudioActivity activity, View view) {
		activity.extractAudio(view);
	}

	public static void onBackClick(ExtractAudioActivity activity, View view) {
		activity.onBackPressed();
	}

	public static void showSnackbar(ExtractAudioActivity activity, String output) {
		activity.showSavedSnackbar(output);
	}

	/**
	 * The message joins the app name and the output file name. The action handler is empty, so
	 * tapping it only lets Snackbar dismiss itself.
	 */
	private void showSavedSnackbar(String output) {
		Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 118) + getString(R.string.app_name) + stringDecrypt("", 118) + output, Snackbar.LENGTH_LONG);
		snackbar.setAction(stringDecrypt("", 118), v -> {
		});
		snackbar.show();
	}

	/**
	 * Runs on the worker thread started by extractAudio. A false result closes the dialog without
	 * any message to the user.
	 */
	private void copyAudio(String output1) {
		try {
			boolean result = MediaTrackExtractor.extractTrack(binding.path.getText().toString(), FileUtils.getExternalStoragePath() + stringDecrypt("",118) +getString(R.string.app_name)+ stringDecrypt("",118)+output1);
			if (result) {
				// Let the media scanner index the new file, then announce it
				MediaScannerConnection.scanFile(
						context,
						new String[]{FileUtils.getExternalStoragePath() + stringDecrypt("",118) + getString(R.string.app_name) +stringDecrypt("",118)+ output1},
						null,
						(path, uri) -> {
							// The scanner callback rebroadcasts the scanned file's uri with the
							// data set on the intent.
							Intent mediaScanIntent = new Intent(stringDecrypt("", 118));
							mediaScanIntent.setData(uri);
							context.sendBroadcast(mediaScanIntent);
							CommonUtils.loadingDialog.dismiss();
							// Snackbars must be shown from the UI thread, so the call is posted
							// there.
							runOnUiThread(() -> showSavedSnackbar(output1));
						}
				);
			} else {
				CommonUtils.loadingDialog.dismiss();
			}
		} catch (IOException e) {
			e.printStackTrace();
			CommonUtils.loadingDialog.dismiss();
			// The exception text is shown in a toast, posted to the UI thread.
			runOnUiThread(() -> Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show());
		}
	}
}
