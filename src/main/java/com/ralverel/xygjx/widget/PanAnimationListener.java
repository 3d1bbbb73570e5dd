package com.ralverel.xygjx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the wheel stops, hands the chosen position to the LuckPanLayout around it. */
public class PanAnimationListener extends AnimatorListenerAdapter {
    private final RotatePan pan;

    public PanAnimationListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (pan.getParent() instanceof LuckPanLayout) {
            ((LuckPanLayout) pan.getParent()).onRotateEnd(pan.getSelectedPosition());
        }
    }
}
