/*
 * After each global layout, reads the NavigationView's position on screen, works out which of its
 * edges touch the screen or window bounds, and turns the matching inset foregrounds on or off. Top
 * and left are judged from the position alone. Bottom and right need the hosting Activity's window
 * bounds, so when no Activity is found they keep their last values.
 */
package com.google.android.material.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.ContextUtils;
import com.google.android.material.internal.WindowUtils;

public final class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView navigationView2 = this.navigationView;
        // tmpLocation is reused as the output buffer, with x at index 0 and y at index 1.
        navigationView2.getLocationOnScreen(navigationView2.tmpLocation);
        boolean z2 = navigationView2.tmpLocation[1] == 0;
        navigationView2.presenter.setBehindStatusBar(z2);
        navigationView2.setDrawTopInsetForeground(z2 && navigationView2.topInsetScrimEnabled);
        int i = navigationView2.tmpLocation[0];
        // The left edge counts when the view starts at x 0 or lies fully off to the left: for
        // example, x -300 with width 300 sums to 0.
        boolean z3 = i == 0 || navigationView2.getWidth() + i == 0;
        navigationView2.setDrawLeftInsetForeground(z3);
        Activity activity = ContextUtils.getActivity(navigationView2.getContext());
        if (activity != null) {
            Rect rect = WindowUtils.getCurrentWindowBounds(activity);
            // The bottom edge meets the window when y plus the view's height equals the window
            // height, for example a 2000 tall window and a 1900 tall view at y 100; a fully
            // transparent navigation bar color turns this off.
            boolean z = rect.height() - navigationView2.getHeight() == navigationView2.tmpLocation[1]
                    && Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView2.setDrawBottomInsetForeground(z && navigationView2.bottomInsetScrimEnabled);
            // The right edge counts when x equals the window width, which means the view lies
            // fully past the right edge, or when x plus the view's width equals the window width.
            navigationView2.setDrawRightInsetForeground(rect.width() == navigationView2.tmpLocation[0] || rect.width() - navigationView2.getWidth() == navigationView2.tmpLocation[0]);
        }
    }
}
