/*
 * Feeds each animated integer angle to RotatePan.setRotate, reduced modulo 360 so the stored angle
 * of a non-negative animation stays in 0..359 however many turns it makes.
 */
package com.ralverel.xygjx.widget;

import android.animation.ValueAnimator;

/** Turns the wheel to each animated angle. */
public class PanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RotatePan pan;

    public PanUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        pan.setRotate(((Integer) animation.getAnimatedValue()) % 360);
    }
}
