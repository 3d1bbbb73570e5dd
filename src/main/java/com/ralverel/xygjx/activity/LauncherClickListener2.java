/*
 * Forwards a click, together with an activity result launcher, to the static onLaunchClick of one
 * of five activities chosen by kind.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * Raw ActivityResultLauncher, passed unchanged to whichever handler kind selects.
     */
    public final ActivityResultLauncher launcher;

    public LauncherClickListener2(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches to the activity selected by kind
        switch (kind) {
            case 0:
                AvatarMakeActivity.onLaunchClick(launcher, v);
                break;
            case 1:
                PictureClarityActivity.onLaunchClick(launcher, v);
                break;
            case 2:
                PictureNineActivity.onLaunchClick(launcher, v);
                break;
            case 3:
                PictureTextActivity.onLaunchClick(launcher, v);
                break;
            // Any kind other than 0 to 3, such as 4 or -1, goes to SearchPictureActivity.
            default:
                SearchPictureActivity.onLaunchClick(launcher, v);
                break;
        }
    }
}
