/*
 * Runs one of several click actions chosen by kind: opening a config URL from the main screen's
 * dialog, toggling music playback, copying short-video text or a parse result to the clipboard, or
 * opening the browser screen from PanOneFragment's callback. Clipboard kinds 3 and 4 both fetch
 * the system service through a decoded name and confirm with a toast. Both catch and print any
 * exception.
 */
package app.listeners;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.MusicSearchActivity;
import com.ralverel.xygjx.activity.MusicSearchActivity$2;
import com.ralverel.xygjx.activity.ShortVideoCallback;
import com.ralverel.xygjx.activity.VideoParseActivity$1;
import com.ralverel.xygjx.databinding.ActivityBrainsBinding;
import com.ralverel.xygjx.databinding.ActivityMusicSearchBinding;
import com.ralverel.xygjx.fragment.PanOneFragment$2;

import parse.ParseTask;
import app.util.CommonUtils;

/**
 * Each kind expects its own owner and data types, and the default branch covers every kind from 5
 * upward. No caller makes kind 1: its case needed a text screen's class that this build does not hold.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * The value the branch acts on: an AlertDialog for kind 0 and for kinds 5 upward, a
     * MediaPlayer for kind 2, a String for kind 3 and a ParseTask for kind 4.
     */
    public final Object data;
    public MultiActionClickListener(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: MainActivity.openConfigUrl((MainActivity)owner,(AlertDialog)data,view);break;
            case 2: MusicSearchActivity$2 mediaPlayer = (MusicSearchActivity$2)owner;
                MediaPlayer player = (MediaPlayer) data;
                // toggle playback and swap the play button icon
                if (player.isPlaying()) {
                    player.pause(); MusicSearchActivity.getHandler(mediaPlayer.outer).removeCallbacks(MusicSearchActivity.getRunnable(mediaPlayer.outer));((ActivityMusicSearchBinding)mediaPlayer.outer.binding).play.setImageResource(R.drawable.round_play_arrow_black_24);
                } else {
                    player.start(); MusicSearchActivity.getHandler(mediaPlayer.outer).post(MusicSearchActivity.getRunnable(mediaPlayer.outer));((ActivityMusicSearchBinding)mediaPlayer.outer.binding).play.setImageResource(R.drawable.round_pause_black_24);
                }break;
            case 3: ShortVideoCallback shortVideo = (ShortVideoCallback)owner;
                String textContent = (String) data;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(ShortVideoCallback.decode("672e2438332c2f3237"));
                    // This follows the same copy path as ClipboardClickListener: a decoded prefix
                    // is joined to the text and passed through StringHelpers.tail before it
                    // becomes the clip.
                    ClipData clipData = ClipData.newPlainText(ShortVideoCallback.decode("672e2438332c2f3237"), com.bumptech.glide.manager.StringHelpers.tail(ShortVideoCallback.decode("6c3d2125") + textContent));
                    clipboardManager.setPrimaryClip(clipData); Toast.makeText(shortVideo.owner.outer.context, ShortVideoCallback.decode("e16008494c1f714f39544e34"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }break;
            case 4: VideoParseActivity$1 onCallback = (VideoParseActivity$1)owner;
                ParseTask result = (ParseTask) data;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(VideoParseActivity$1.decode("2d5258444f50534e4b"));
                    // Copies the ParseTask's getText() result as it is, with no prefix added.
                    ClipData clipData = ClipData.newPlainText(VideoParseActivity$1.decode("2d5258444f50534e4b"), result.getText());
                    clipboardManager.setPrimaryClip(clipData); Toast.makeText(onCallback.outer.context, VideoParseActivity$1.decode("ab1c743530630d3345283248"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }break;
            default: PanOneFragment$2 temp = (PanOneFragment$2)owner;
                // The dialog is dismissed first. The browser screen then opens with an empty
                // string under a decoded extra key.
                AppCompatDialog temp1 = (AlertDialog)data; temp1.dismiss();
                temp.outer.startActivity(new Intent(temp.outer.context, BrowserActivity.class).putExtra(PanOneFragment$2.decode("46766f"), ""));
        }
    }
}
