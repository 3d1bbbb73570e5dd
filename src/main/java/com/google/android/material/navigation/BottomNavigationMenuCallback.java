/*
 * Adapts a NavigationBarView's selection listener to the MenuBuilder callback, so menu item clicks
 * reach whatever listener the view holds at that moment; menu mode changes are ignored.
 */
package com.google.android.material.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavigationMenuCallback implements MenuBuilder.Callback {
    public final NavigationBarView bottomNavigationView;

    public BottomNavigationMenuCallback(BottomNavigationView bottomNavigationView2) {
        this.bottomNavigationView = bottomNavigationView2;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
        NavigationBarView bottomNavigationView2 = this.bottomNavigationView;
        // The result is true only when a listener is set and it returns false for the item; with
        // no listener, or with a listener that accepts the item, the method returns false.
        if (bottomNavigationView2.selectedListener == null || bottomNavigationView2.selectedListener.onNavigationItemSelected(menuItem)) {
            return false;
        }
        return true;
    }
}
