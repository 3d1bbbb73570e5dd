/*
 * When run, sets the progress bar of the activity reached through owner.this$0 to a stored value.
 * For example, 0.375 becomes 37, because the int cast truncates toward zero.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import androidx.core.widget.ContentLoadingProgressBar;

public final class PictureHideProgressRunnable implements Runnable {
    public final PictureHideActivity$1 owner;
    public final float progress;

    public PictureHideProgressRunnable(PictureHideActivity$1 owner, float f) {
        this.owner = owner;
        this.progress = f;
    }

    @Override
    public final void run() {
        // progress is a fraction, the bar takes a percentage
        ((ContentLoadingProgressBar) this.owner.this$0.findViewById(R.id.progress)).setProgress((int) (this.progress * 100.0F));
    }
}
