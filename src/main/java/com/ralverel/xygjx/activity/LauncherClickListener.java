/*
 * Forwards a click and the stored ActivityResultLauncher to a static onPickImageClick handler:
 * PictureGreyActivity's when kind is 0, PictureSketchActivity's otherwise.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public LauncherClickListener(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        int actionKind = kind;
        ActivityResultLauncher launcherValue = launcher;
        switch (actionKind) {
            case 0:
                PictureGreyActivity.onPickImageClick(launcherValue, view);
                return;
            // Every nonzero kind, negative ones included, lands in this branch.
            default:
                PictureSketchActivity.onPickImageClick(launcherValue, view);
        }
    }
}
