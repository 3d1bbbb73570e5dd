/*
 * Serves snackbar actions from several screens. Kind picks which enclosing activity to read from
 * target, and that activity then opens DownloadActivity.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.AppSearchActivity$1;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.SgameImageActivity$1;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$5;

/** The "view" action of the snackbar shown after a download starts: opens the download manager. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SnackbarActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Set by exactly one case below; it is read only after a known kind has assigned it.
        Activity activity;
        switch (kind) {
            case 1:
                activity = ((AppSearchActivity$1) target).outer;
                break;
            case 16:
                activity = ((SgameImageActivity$1) target).activity;
                break;
            case 20:
                activity = ((WallpaperTwoActivity$5) target).activity;
                break;
            // An unknown kind returns before startActivity, so no activity is ever started from an
            // unset value.
            default:
                return;
        }
        // Uses an explicit intent, so DownloadActivity opens on top of whichever activity owned
        // the snackbar.
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }
}
