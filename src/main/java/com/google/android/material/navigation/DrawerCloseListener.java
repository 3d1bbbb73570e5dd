/*
 * When a drawer's closing animation ends, closes the drawer at once without another animation and
 * sets the scrim back to the same fixed color that DrawerScrimListener fades out from.
 */
package com.google.android.material.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerCloseListener extends AnimatorListenerAdapter {
    public final DrawerLayout drawerLayout;
    public final View drawerView;

    public DrawerCloseListener(DrawerLayout drawerLayout2, View view) {
        this.drawerLayout = drawerLayout2;
        this.drawerView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.drawerView;
        DrawerLayout drawerLayout2 = this.drawerLayout;
        drawerLayout2.closeDrawer(view, false);
        // Restores the full scrim color, because a fade by DrawerScrimListener leaves the scrim's
        // alpha at zero.
        drawerLayout2.setScrimColor(-1728053248);
    }
}
