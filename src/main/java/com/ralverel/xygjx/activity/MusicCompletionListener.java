/*
 * Resets player state when a MediaPlayer finishes: caseId 0 restores the music search screen, and
 * any other value passes the event to HomeMusicFragment.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.media.MediaPlayer;

import com.ralverel.xygjx.fragment.HomeMusicFragment;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int caseId;
    public final Object owner;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (caseId) {
            case 0:
                // owner must be a MusicSearchActivity$2 here, because its outer activity holds the
                // views, handler and dialog used below.
                MusicSearchActivity musicSearchActivity = ((MusicSearchActivity$2) owner).outer;
                musicSearchActivity.binding.play.setImageResource(R.drawable.round_play_arrow_black_24);
                musicSearchActivity.binding.progressBar.setProgress(0);
                // Removing the progress runnable from the handler cancels its pending posts once
                // playback has ended.
                MusicSearchActivity.getHandler(musicSearchActivity).removeCallbacks(MusicSearchActivity.getProgressRunnable(musicSearchActivity));
                // The dialog is dismissed only when one exists, which avoids a
                // NullPointerException.
                if (MusicSearchActivity.getDialog(musicSearchActivity) != null) {
                    MusicSearchActivity.accessDialog(musicSearchActivity).dismiss();
                    break;
                }
                break;
            default:
                HomeMusicFragment.onPlaybackCompletion((HomeMusicFragment) owner, mediaPlayer);
                break;
        }
    }

    public MusicCompletionListener(int i, Object x) {
        this.caseId = i;
        this.owner = x;
    }
}
