/*
 * Click listener that passes its ActivityResultLauncher to PictureCompressActivity's select
 * handler when selector is 0, and to PictureHideActivity's for every other value.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ResultLauncherClickListener implements View.OnClickListener {
    public final int selector;
    public final ActivityResultLauncher launcher;

    @Override
    public final void onClick(View v) {
        int selector = this.selector;
        ActivityResultLauncher launcher = this.launcher;
        // Listing default first does not change matching: 0 still reaches its own case.
        switch (selector) {
            default: {
                PictureHideActivity.onSelectClick(launcher, v);
                break;
            }
            case 0: {
                PictureCompressActivity.onSelectClick(launcher, v);
                break;
            }
        }
    }

    public ResultLauncherClickListener(ActivityResultLauncher launcher, int selector) {
        this.selector = selector;
        this.launcher = launcher;
    }
}
