/*
 * Lays the songs out in a two-column staggered grid and fetches the first list once, on first
 * show, through HomeMusicFragment$1. search shows the loading dialog and sends the encoded keyword
 * to HomeMusicFragment$3. One MediaPlayer owned by the fragment plays each address passed to play;
 * onMusicClick toggles it, onPlaybackCompletion rewinds it, and onDestroy releases it.
 */
package com.ralverel.xygjx.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralverel.xygjx.activity.MusicCompletionListener;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentHomeMusicBinding;

import app.util.CommonUtils;
import http.HttpRequest;

/**
 * The music list as a fragment: the hot list on first show, search results on demand, and one
 * player for the song picked. The service addresses are hidden in the code ("" at run time).
 */
public class HomeMusicFragment extends BaseFragment<FragmentHomeMusicBinding> {

    /**
     * One player per fragment; every play call resets it, so only one song plays at a time.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeMusicBinding binding, FragmentActivity activity) {
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void lazyLoad() {
        HttpRequest request = new HttpRequest();
        request.url = HomeMusicFragment$1.stringDecrypt("");
        request.build().enqueue(new HomeMusicFragment$1(this));
    }

    /** Lists the songs found for keyword. */
    public void search(String keyword) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // Uri.encode escapes spaces and non-ASCII characters before the keyword is appended to the
        // query address.
        request.url = HomeMusicFragment$3.stringDecrypt("") + Uri.encode(keyword);
        request.build().enqueue(new HomeMusicFragment$3(this, binding));
    }

    /** Plays the song at address. */
    public void play(String address) {
        try {
            // reset comes first so setDataSource is allowed even when the player already holds or
            // plays a song.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(address);
            // Playback starts only when asynchronous preparation finishes, so prepareAsync keeps
            // the main thread free.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(new MusicCompletionListener(1, this));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMusicClick(HomeMusicFragment fragment, View view) {
        togglePlayback(fragment, fragment.mediaPlayer, view);
    }

    public static void togglePlayback(HomeMusicFragment fragment, MediaPlayer player, View view) {
        // Pauses while playing; otherwise it starts again from the current position.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public static void onPlaybackCompletion(HomeMusicFragment fragment, MediaPlayer player) {
        // Rewinding to zero lets the next toggle replay the song from its start.
        player.seekTo(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player, so it must not be used after the fragment is destroyed.
        mediaPlayer.release();
    }
}
