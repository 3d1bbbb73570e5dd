/*
 * Forwards drawer menu selections from a NavigationView to MainActivity.onDrawerMenuItemSelected,
 * using the MainActivity held by the view's listener; menu mode changes are ignored.
 */
package com.google.android.material.navigation;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ralverel.xygjx.MainActivity;

import app.listener.CallbackDispatcher;

public final class NavigationMenuCallback implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationView2) {
        this.navigationView = navigationView2;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationView.OnNavigationItemSelectedListener listener = this.navigationView.listener;
        if (listener != null) {
            // The listener must be a CallbackDispatcher whose target is a MainActivity, or these
            // casts throw. The method returns true only when that handler reports the item as
            // handled.
            if (MainActivity.onDrawerMenuItemSelected((MainActivity) ((CallbackDispatcher) listener).target, menuItem)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
