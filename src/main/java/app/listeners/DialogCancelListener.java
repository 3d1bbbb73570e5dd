/*
 * Dispatches a click by kind to one of four actions, reading activity and dialog as whatever types
 * the chosen action needs: an AlertDialog for kinds 0 and 1, a ParseTask for kind 2 and a
 * MediaPlayer otherwise.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.DecibelActivity;
import com.ralverel.xygjx.activity.VideoParseBrowserActivity$1;
import com.ralverel.xygjx.fragment.HomeMusicFragment;

import parse.ParseTask;

public final class DialogCancelListener implements View.OnClickListener {

	public final int kind;
	public final Object activity;
	public final Object dialog;

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				MainActivity.openDownloadLink((MainActivity) activity, (AlertDialog) dialog, v);
				break;
			case 1:
				DecibelActivity.onRetryClick((DecibelActivity) activity, (AlertDialog) dialog, v);
				break;
			case 2:
				var listener = (VideoParseBrowserActivity$1)activity;
				var task = (ParseTask) dialog;
				try {
					Intent intent = new Intent();
					// Kind 2 builds an intent whose action and MIME type come from decryptString
					// and whose data is the task's URL.
					intent.setAction(VideoParseBrowserActivity$1.decryptString("7553564a415a51161b5b464d574606135e4b415a5d1c2443504e"));
					intent.setDataAndType(Uri.parse(task.getUrl()), VideoParseBrowserActivity$1.decryptString("6243515d561c59"));
					listener.activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				HomeMusicFragment.togglePlayback((HomeMusicFragment) activity, (MediaPlayer) dialog, v);
		}
	}

	public DialogCancelListener(int kind, Object activity, Object dialog) {
		this.kind = kind;
		this.activity = activity;
		this.dialog = dialog;
	}
}
