/*
 * Runs when a MediaPlayer finishes preparing. It closes the shared loading dialog, reveals the
 * activity's bottom controls with a transition, starts playback, sizes the progress bar to the
 * track and posts a progress updater. The play card's listener is then replaced with one built
 * from the owner and this player.
 */
package com.ralverel.xygjx.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.ralverel.xygjx.R;

import app.listeners.MultiActionClickListener;
import app.util.CommonUtils;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	public final MusicSearchActivity$2 listener;

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MusicSearchActivity$2 owner = listener;
		owner.getClass();
		CommonUtils.loadingDialog.dismiss();
		MusicSearchActivity activity = owner.outer;
		TransitionManager.beginDelayedTransition(activity.binding.bottom, new AutoTransition());
		activity.binding.downCard.setVisibility(
				View.VISIBLE);
		activity.binding.play.setImageResource(
				R.drawable.round_play_arrow_black_24);
		mp.start();
		// getDuration reports milliseconds, so the bar's range is the track length in
		// milliseconds.
		activity.binding.progressBar.setMax(
				mp.getDuration());
		activity.binding.progressBar.setProgress(
				0);
		((HideBottomViewOnScrollBehavior<View>) ((CoordinatorLayout.LayoutParams) activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(activity.binding.bottom, true);
		MusicSearchActivity.getHandler(activity).post(MusicSearchActivity.createProgressUpdater(activity));
		activity.binding.playCard.setOnClickListener(
				new MultiActionClickListener(2, owner, mp));
	}

	public MusicPreparedListener(MusicSearchActivity$2 listener) {
        this.listener = listener;
    }
}
