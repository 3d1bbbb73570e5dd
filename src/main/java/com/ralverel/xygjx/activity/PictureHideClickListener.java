package com.ralverel.xygjx.activity;

import android.view.View;

/**
 * Clicks have no effect apart from reading PictureHideActivity$1.state.
 */
public final class PictureHideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the field; the click has no other effect
        int i = PictureHideActivity$1.state;
    }
}
