package com.google.android.material.search;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Applies each animation frame to the drawer arrow, so the icon follows the animator.
 */
public final class ufed5ufe8fufeadufe8e_2 implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerArrowDrawable غﻝزث;

    public ufed5ufe8fufeadufe8e_2(DrawerArrowDrawable drawable) {
        this.غﻝزث = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat; an int
        // animator would throw ClassCastException here.
        غﻝزث.setProgress((Float) animation.getAnimatedValue());
    }
}
