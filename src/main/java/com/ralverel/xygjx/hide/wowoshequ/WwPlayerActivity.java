/*
 * Full-screen video player for a URL and title passed in the launching intent. initActivity hides
 * the system bars and closes the screen when an expected file is absent from app storage. It then
 * builds a StandardVideoController from completion, gesture, prepare, error and title components
 * plus either a live or an on-demand control bar, and starts playback. The lifecycle overrides
 * pause, resume and release the same video view, so playback follows the activity. A static
 * handleClick lets outside code trigger the back action.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjPlayerBinding;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;

import xyz.doikki.videocontroller.StandardVideoController;

import app.util.FileUtils;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class WwPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {
    private StandardVideoController controller;
    private String speed = stringDecrypt("", 54);
    private String proportion = stringDecrypt("", 54);
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Full screen with the bars hidden gives the video the whole display.
        ImmersionBar i = ImmersionBar.with(this);
        i.fullScreen(true);
        i.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        i.init();
        // The path joins the files directory, a decoded string and a name looked up in
        // FirstActivity.config; finish() only schedules closing, so the setup below still runs in
        // this call.
        if (!FileUtils.isFilePath(context.getFilesDir() + stringDecrypt("", 54) + FirstActivity.config.get(stringDecrypt("", 54)))) {
            finish();
        }
        // Playback goes through ExoPlayer via this factory.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new PrepareView(this));
        // A boolean intent extra, defaulting to false, picks the live control bar over the
        // on-demand bar with its progress controls.
        if (getIntent().getBooleanExtra(stringDecrypt("", 54), false)) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView vod = new VodControlView(this);
            controller.addControlComponent(vod);
        }
        controller.addControlComponent(new ErrorView(this));
        // A boolean extra, negated, decides whether gestures can change the position; when the
        // extra is absent it defaults to false, so seeking is allowed.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 54), false));

        TitleView bar = new TitleView(this);
        // The title bar's back button runs onBackClick, the same path as the system back key.
        bar.findViewById(R.id.back).setOnClickListener(this::onBackClick);
        bar.setTitle(getIntent().getStringExtra(stringDecrypt("", 54)));
        controller.addControlComponent(bar);
        // The controller is attached only after all its components are added; then the URL from
        // the intent is set and playback starts.
        binding.videoView.setVideoController(controller);
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 54)));
        binding.videoView.start();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String input, int key2) {
        try {
            // Same pair-to-byte decoding as WwOneListAdapter's, but with key 0x29 ^ key2, which is
            // 0x1F for key2 = 54, and first-byte mask 0x70.
            int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }
            byte key = (byte)(0x29 ^ key2);
            byte last = (byte) (bytes[0] ^ 0x70);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void onBackPressed() {
        // Calls the parent only; the player is released later, in onDestroy.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the activity stops playback while the screen is hidden; onResume continues
        // it on the same view.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Static entry point that runs the private back handler for a given activity.
     */
    public static void handleClick(WwPlayerActivity activity, View view) {
        activity.onBackClick(view);
    }
}
