/*
 * Plays one video full screen with the system bars hidden, using an Exo-backed player and a
 * standard controller built from stacked components. The player's pause, resume and release follow
 * the activity's lifecycle.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityVideoPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/** Plays a parsed video full screen: extras "url" (the media address) and "title". */
public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();

        // The player factory and address are set before start() at the end of initActivity.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.setUrl(getIntent().getStringExtra("url"));

        StandardVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        TitleView titleView = new TitleView(this);
        // The title bar's back button goes through onBackPressed, so the player gets the same
        // first claim on it as on the system back key.
        titleView.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        titleView.setTitle(getIntent().getStringExtra("title"));
        controller.addControlComponent(titleView);
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when videoView.onBackPressed() returns false, meaning the
        // player did not handle back itself.
        if (!binding.videoView.onBackPressed()) super.onBackPressed();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity's own teardown, so the view must not be used
        // again afterwards.
        binding.videoView.release();
    }
}
