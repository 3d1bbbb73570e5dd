package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralverel.xygjx.databinding.ActivityBuyerWeifareBinding;

import imageload.BitmapTarget;

/**
 * The image is delivered on a callback, and the view is updated on the UI thread.
 */
public final class BitmapLoadCallback extends BitmapTarget {
    public final BuyerWelfareActivity$1 owner;

    public BitmapLoadCallback(BuyerWelfareActivity$1 owner, AppCompatImageView target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public final void onBitmapReady(Bitmap finalResource) {
        // Null results are ignored, so a failed load leaves the view unchanged.
        if (finalResource != null) {
            BuyerWelfareActivity$1 fOwner = owner;
            Bitmap fResource = finalResource;
            androidx.constraintlayout.core.ufeafufeb5u62aufedd_2.ﺯﺵتﻝ(((ActivityBuyerWeifareBinding) fOwner.this$0.binding).getRoot());
            // runOnUiThread is needed because this callback may arrive off the main thread.
            fOwner.this$0.runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(2, this, fResource));
        }
    }
}
