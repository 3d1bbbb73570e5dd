/*
 * Plays a single video full screen in the binding's video view, using the ExoPlayer backend and a
 * StandardVideoController built from stock components. Intent extras supply the URL, a live flag
 * and a title, and every extra key is first produced by stringDecrypt. The live flag picks the
 * live or on-demand control bar and turns seeking off. Lifecycle callbacks pause, resume and
 * release the player.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLivePlayerBinding;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerBinding> {

    private String speed = stringDecrypt("", 13);

    private StandardVideoController controller;

    private String proportion = stringDecrypt("", 13);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // init() applies the settings, so it must come after fullScreen and hideBar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();

        // The factory must be set before start() so that playback uses ExoPlayer.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 13)));

        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));

        // Live streams get their own control bar; everything else gets the regular one
        if (getIntent().getBooleanExtra(stringDecrypt("", 13), false)) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView wrapper = new VodControlView(this);
            controller.addControlComponent(wrapper);
        }
        controller.addControlComponent(new GestureView(this));

        // A missing extra reads as false, so seeking stays on unless the live flag is explicitly
        // true.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 13), false));

        TitleView bar = new TitleView(this);
        // Sends the title bar's back button through the same path as the system back key.
        bar.findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        bar.setTitle(getIntent().getStringExtra(stringDecrypt("", 13)));
        controller.addControlComponent(bar);

        // The controller is attached before start() so that its components receive the first
        // playback states.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    // Decodes a hex string, then undoes a chained XOR keyed by the second argument
    public static String stringDecrypt(String hex, int checksum) {
        try {
            String alphabet = "";
            // Each pair of characters makes one byte, and a trailing odd character is dropped; for
            // example, alphabet indices 3 and 10 give 0x3A. With empty input, len is 0 and
            // buffer[0] throws, which the catch handles.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = alphabet.indexOf(chars[i * 2]) << 4;
                int lo = alphabet.indexOf(chars[i * 2 + 1]);
                buffer[i] = (byte) (hi | lo);
            }
            // For checksum 13 the key is 0x0D^0x37 = 0x3A. Each byte is chained from the previous
            // output: input bytes 0x41, 0x10 give 0x41^0x26 = 0x67, then 0x67^0x10^0x3A = 0x4D.
            byte key = (byte) (checksum ^ 0x37);
            byte prev = (byte) (0x26 ^ buffer[0]);
            buffer[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ buffer[i] ^ key);
                buffer[i] = prev;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the activity is gone.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Lets outside code call the private back handler.
     */
    public static void handleBackClick(LivePlayerActivity a, View v) { a.onBackClick(v); }
}
