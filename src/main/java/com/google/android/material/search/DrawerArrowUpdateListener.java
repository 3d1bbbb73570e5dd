/*
 * Feeds each frame's animated value into a DrawerArrowDrawable as its progress, letting a
 * ValueAnimator drive the drawable's transition.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class DrawerArrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerArrowDrawable drawable;

    public DrawerArrowUpdateListener(DrawerArrowDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float animator such as ValueAnimator.ofFloat; integer values would
        // throw ClassCastException.
        drawable.setProgress((Float) animation.getAnimatedValue());
    }
}
