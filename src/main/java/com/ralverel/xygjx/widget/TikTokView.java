/*
 * Acts as a player control component that layers a centre-cropped cover image and a bottom-aligned
 * white title over the video. The player hands it a ControlWrapper through attach, which the click
 * listener uses to toggle playback. Play-state callbacks hide the cover once playback starts and
 * show it again when the player returns to idle; the other callbacks are left empty.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/** One page of the video feed: cover picture and title over the video; a tap pauses or resumes. */
public class TikTokView extends FrameLayout implements IControlComponent {

    public final AppCompatImageView thumb;
    public final AppCompatTextView title;
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new AppCompatImageView(context);
        thumb.setScaleType(AppCompatImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new AppCompatTextView(context);
        title.setTextColor(0xFFFFFFFF);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // 16dp on three sides and 48dp at the bottom, lifting the title clear of the bottom edge.
        title.setPadding(padding, padding, padding, padding * 3);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            // Null before attach, so taps are ignored until the player has registered this
            // component.
            if (controlWrapper != null) controlWrapper.togglePlay();
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The player adds this view itself as the component's UI.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Other states, such as paused or buffering, leave the cover as it is.
        if (playState == VideoView.STATE_PLAYING) thumb.setVisibility(GONE);
        else if (playState == VideoView.STATE_IDLE) thumb.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
