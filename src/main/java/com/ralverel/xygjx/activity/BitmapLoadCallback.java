/*
 * Glide target that takes a loaded bitmap and, if it is non-null, starts a layout transition on
 * the owning activity's binding root, then posts the bitmap to the UI thread for display.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;


import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class BitmapLoadCallback extends BitmapImageViewTarget {
    public final BuyerWelfareActivity$1 owner;

    public BitmapLoadCallback(BuyerWelfareActivity$1 owner, AppCompatImageView target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public final void setResource(Bitmap finalResource) {
        // A null bitmap skips both the transition and the post.
        if (finalResource != null) {
            BuyerWelfareActivity$1 fOwner = owner;
            Bitmap fResource = finalResource;
            androidx.constraintlayout.core.LayoutTransitions.animate(fOwner.outer.binding.getRoot());
            fOwner.outer.runOnUiThread(new androidx.constraintlayout.motion.widget.BitmapShowRunnable(2, this, fResource));
        }
    }
}
