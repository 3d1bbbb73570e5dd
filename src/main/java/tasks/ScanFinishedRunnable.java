package tasks;

import android.widget.Toast;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.PictureHideActivity;
import com.ralverel.xygjx.activity.PictureHideActivity$1;

/**
 * Merged UI-thread follow-up of a finished media scan. Kind 3: the hidden-picture result was
 * saved, and the user is told where.
 */
public final class ScanFinishedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String path;

    public ScanFinishedRunnable(int kind, Object target, String path) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                PictureHideActivity activity = ((PictureHideActivity$1) target).activity;
                Toast.makeText(activity, activity.getString(R.string.gallery_saved, path), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
