/*
 * Fades a drawer's scrim out on each animation frame by keeping the fixed color's RGB and lowering
 * only its alpha.
 */
package com.google.android.material.navigation;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.animation.AnimationUtils;

public final class DrawerScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerLayout drawerLayout;

    public DrawerScrimListener(DrawerLayout drawerLayout2) {
        this.drawerLayout = drawerLayout2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Alpha moves linearly from the constant's own alpha at fraction 0 to 0 at fraction 1, so
        // at fraction 0.5 it is about half the starting alpha.
        this.drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(android.graphics.Color.alpha(-1728053248), 0, valueAnimator.getAnimatedFraction())));
    }
}
