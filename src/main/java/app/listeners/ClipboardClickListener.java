/*
 * Handles clicks for two kinds. Kind 0 forwards to the main screen's permission-confirm handler
 * along with its dialog. Any other kind copies a string onto the system clipboard and shows a
 * short toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.TextShareActivity;

public final class ClipboardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ClipboardClickListener(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: MainActivity.onPermissionRequestConfirmed((MainActivity)owner,(AlertDialog)data,view);break;
            // For this branch, owner must be a TextShareActivity and data a String. The text gets
            // a decoded prefix and is then passed through StringHelpers.tail before being set as
            // the clip.
            default: TextShareActivity textShare = (TextShareActivity)owner;
                String textContent = (String) data;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(TextShareActivity.decode("7f3238242f30332e2b"));
                    ClipData clipData = ClipData.newPlainText(TextShareActivity.decode("7f3238242f30332e2b"), com.bumptech.glide.manager.StringHelpers.tail(TextShareActivity.decode("74213d39") + textContent));
                    clipboardManager.setPrimaryClip(clipData); Toast.makeText(textShare.owner.outer.context, TextShareActivity.decode("f97c145550036d5325485228"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
