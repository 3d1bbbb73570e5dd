/*
 * Hides the system bars, checks the gate file, then builds a standard video controller with its
 * components and plays the URL it receives in the intent, under the title it also receives there.
 * Pause, resume and destroy are passed on to the video view, and back goes to the video view
 * first.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjPlayerBinding;

import app.listeners.FeatureClickListener;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** Xiangjiao player (gated): plays the video link it is given, under its title. */
public class XjPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        // fullScreen together with FLAG_HIDE_BAR hides both the status and navigation bars while
        // the video plays.
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            finish();
            return;
        }
        // The player factory is set before any URL or start call, so playback goes through
        // ExoPlayer.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        StandardVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        TitleView titleView = new TitleView(this);
        // The back button inside the title view hands its click to a listener built with this
        // screen; onPlayerClick takes the screen and a view in the shape such a handler needs and
        // performs back.
        titleView.findViewById(R.id.back).setOnClickListener(new FeatureClickListener(99, this));
        // This title extra and the URL extra below are read with the same keys that
        // XjVideoListActivity.play writes, so both sides must change together.
        titleView.setTitle(getIntent().getStringExtra(XjOneFragment$1.decryptText("604e4e4b5a")));
        controller.addControlComponent(titleView);
        binding.videoView.setVideoController(controller);
        binding.videoView.setUrl(getIntent().getStringExtra(XjOneFragment$1.decryptText("61544d")));
        // Started only after the controller and the URL are set.
        binding.videoView.start();
    }

    public static void onPlayerClick(XjPlayerActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // videoView.onBackPressed returns true when it handled back itself, such as leaving full
        // screen; only otherwise is the screen closed.
        if (!binding.videoView.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player on destroy frees its decoder and network resources; a destroyed
        // screen is not reused, so nothing plays again after this.
        binding.videoView.release();
    }
}
