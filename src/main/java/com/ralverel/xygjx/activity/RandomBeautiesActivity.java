/*
 * Plays a video whose address is fetched over HTTP, and lets the user load another video or
 * download the current one. initActivity sets up the toolbar and an ExoPlayer-backed video view
 * with a standard controller, then calls getVideo. getVideo releases the player, requests JSON,
 * stores the address found under urlKey in url and starts playback. The download button queues an
 * Aria download of url and offers a snackbar action that opens DownloadActivity. Lifecycle
 * callbacks pause, resume and release the player, and back leaves full screen first before it
 * closes the screen.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.widget.Toast;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRandomBeautiesBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import http.HttpRequest;

import xyz.doikki.videocontroller.StandardVideoController;

import com.google.android.material.color.MaterialColors;

import app.util.FileUtils;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

	/**
	 * Address of the last video whose response parsed, null until the first one does;
	 * startDownloadTask downloads whatever it holds.
	 */
	private String url;
	/**
	 * Built once in initActivity, with prepare, completion, title, gesture, error and
	 * playback-control components attached to the video view.
	 */
	private StandardVideoController controller;

	@SuppressLint({"ResourceAsColor","SimpleDateFormat"})
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar sbc = ImmersionBar.with(this);
		sbc.transparentStatusBar();
		sbc.titleBar(binding.toolbar);
		sbc.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		sbc.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		sbc.init();

		binding.toolbar.setTitle(stringDecrypt("",110));
        binding.toolbar.setSubtitle(stringDecrypt("",110));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(v -> finishScreen(v));
		CommonUtils.setRoundedBackground(context,binding.bottom, MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)),3,0,0);
		CommonUtils.setTouchFeedback(binding.bottom, 10);
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.VodControlView(this));
		binding.videoview.setVideoController(controller);
		// The first video is requested as soon as the screen is set up, and button1 requests
		// another through the same path.
		getVideo();
		binding.button1.setOnClickListener(v -> loadVideo(v));
		binding.button2.setOnClickListener(v -> startDownloadTask(v));
	}

	private void loadVideo(View v) {
		getVideo();
	}

	private void finishScreen(View v) {
		finish();
	}

	private void getVideo() {
		// When CommonUtils reports isSpecialInterfaceUp, the whole request is skipped and the
		// current video keeps playing.
		if (!CommonUtils.isSpecialInterfaceUp()) {
			// The current playback is released before the request, so the old video stops while
			// the new address loads.
			binding.videoview.release();
			HttpRequest net = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
			net.url = stringDecrypt("",110);
			net.build().enqueue(new BuyerWelfareHolder(2) {
				@Override
				public void onSuccess(Object o) {
					String response = (String) o;
					// The loading dialog is dismissed in both callbacks, so it closes whatever the
					// outcome.
					CommonUtils.loadingDialog.dismiss();
					// Gson returns null for an empty body, so the map lookup then throws
					// NullPointerException; that error and malformed JSON are both caught, which
					// leaves url at its previous value and nothing playing.
					try {
						HashMap<String, Object> _map = (HashMap<String, Object>) new Gson().fromJson(response, new MapTypeToken().getType());
						url = String.valueOf(_map.get(urlKey()));
						binding.videoview.setUrl(String.valueOf(_map.get(urlKey())));
						binding.videoview.start();
					} catch (NullPointerException | JsonSyntaxException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Exception e) {
					CommonUtils.loadingDialog.dismiss();
					// Errors show the exception's text in a short toast.
					Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// Decodes the map key under which the response carries the video address
	private static String urlKey() {
		// Reads exactly four bytes from an eight-character source using the same pair-to-byte
		// table as stringDecrypt, then applies the chained XOR with fixed constants instead of a
		// key argument; a shorter source throws, and the method then returns an empty string.
		try {
			final char[] chars = "".toCharArray();
			final byte[] bs = new byte[4];
			for (int i = 0; i < 4; i++) {
				int pos = i * 2;
				bs[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
			}
			byte keyb = (byte) 119;
			byte last = (byte) (bs[0] ^ 0x6b);
			bs[0] = last;
			for (int i = 1; i < 4; i++) {
				last = (byte) (last ^ bs[i] ^ keyb);
				bs[i] = last;
			}
			return new String(bs,"");
		} catch (Exception e) {
			e.printStackTrace();
		}	return "";
	}

	/**
	 * Uses the same pair-to-byte decoding and chained XOR as RandomActivity, but with 0x49 for the
	 * first byte and key ^ 0x72 for the rest; any exception gives an empty string.
	 */
	public static String stringDecrypt(String input, int key) {
		try {
			int len = input.length() / 2;
			final char[] chars = input.toCharArray();
			final byte[] bs = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bs[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
			}
			// Undo the chained XOR over the hex-decoded bytes
			byte keyb = (byte) (key ^ 0x72);
			byte last = (byte) (bs[0] ^ 0x49);
			bs[0] = last;
			for (int i = 1; i < len; i++) {
				last = (byte) (last ^ bs[i] ^ keyb);
				bs[i] = last;
			}
			return new String(bs,"");
		} catch (Exception e) {
			e.printStackTrace();
		}	return "";
	}

	private void openDownloadActivity(View v) {
		// The tapped snackbar view is the shared element of a scene transition into
		// DownloadActivity; context must be this Activity for the cast to hold.
		ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, stringDecrypt("",110));
		startActivity(new Intent(context, DownloadActivity.class), options.toBundle());
	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onBackPressed() {
		// In full screen, back only rotates to portrait and leaves full screen; otherwise the
		// normal back runs and the screen finishes after any shared-element transition.
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			supportFinishAfterTransition();
		} else {
			// If no Activity can be found from the context, back does nothing while in full
			// screen.
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}

	private void startDownloadTask(View view) {
		// The file path joins the external storage path, fixed segments, the app name and the
		// current time formatted with a pattern from stringDecrypt, so each press gets a
		// timestamped name; permission checks and path-occupied checks are skipped.
		Aria.download(context)
				.load(url)
				.ignoreCheckPermissions()
				.ignoreFilePathOccupy()
				.setExtendField(stringDecrypt("",110))
				.setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("",110) + getString(R.string.app_name) + 
						stringDecrypt("",110) + new SimpleDateFormat(stringDecrypt("",110)).format(new Date()) + 
						stringDecrypt("",110))
				.create();
		// The snackbar sits above the bottom bar, and its action opens the download list.
		Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("",110), Snackbar.LENGTH_LONG);
		snackbar.setAnchorView(binding.bottom);
		snackbar.setAction(stringDecrypt("",110), v -> openDownloadActivity(v));
		snackbar.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback pauses while the screen is not visible and resumes when it returns.
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released here so it is freed when the screen is destroyed.
		binding.videoview.release();
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void closeActivity(RandomBeautiesActivity a, android.view.View v) { a.finishScreen(v); }
    /**
     * Forwards to loadVideo, which requests a new video.
     */
    public static void handleClick(RandomBeautiesActivity a, android.view.View v) { a.loadVideo(v); }
    public static void openDownloadActivity(RandomBeautiesActivity a, android.view.View v) { a.openDownloadActivity(v); }
}
