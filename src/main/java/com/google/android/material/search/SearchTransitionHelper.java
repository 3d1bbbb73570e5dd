/*
 * Holds show and hide animation state for a search transition, and builds the helper that animates
 * a search bar into a search view. createSearchBarHelper gives that helper a background matching
 * the bar's corner size and elevation, a top offset from the app bar, and the child views whose
 * alpha will be animated.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.SearchBarAnimationHelper;
import com.google.android.material.internal.ViewHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class SearchTransitionHelper {
    @Nullable
    public AnimatorSet showAnimator;
    @Nullable
    public AnimatorSet hideAnimator;
    public Animator runningAnimator;
    /**
     * Insertion-ordered sets keep listeners and views in the order they were added and ignore
     * duplicate adds.
     */
    public final LinkedHashSet showListeners;
    public final LinkedHashSet hideListeners;
    public final LinkedHashSet childViews;
    public boolean hidden;
    public boolean shown;
    public boolean enabled;
    public SearchTransitionHelper(){
        this.showListeners = new LinkedHashSet();
        this.hideListeners = new LinkedHashSet();
        this.childViews = new LinkedHashSet();
        this.enabled = true;
        this.runningAnimator = null;
    }

    public static SearchBarAnimationHelper createSearchBarHelper(SearchBar searchBar, View searchView, @Nullable AppBarLayout appBar) {
        SearchBarAnimationHelper helper = new SearchBarAnimationHelper(searchBar, searchView);
        MaterialShapeDrawable searchViewBackground = MaterialShapeDrawable.createWithElevationOverlay(searchView.getContext());
        searchViewBackground.setCornerSize(searchBar.getCornerSize());
        searchViewBackground.setElevation(ViewCompat.getElevation(searchBar));
        helper.searchViewBackgroundAnimationHelper = new SearchBarBackground(searchView, searchViewBackground);
        // A null app bar gives a zero offset.
        helper.topOffset = appBar != null ? appBar.getTop() : 0;
        boolean isToolbarSearchBar = ViewHelper.isToolbar(searchView);
        ArrayList<View> viewsToAlphaAnimate = new ArrayList<>();
        // A searchView that is not a ViewGroup adds no views to alpha-animate.
        if (searchView instanceof ViewGroup) {
            ViewGroup searchViewGroup = (ViewGroup) searchView;
            for (int i = 0; i < searchViewGroup.getChildCount(); i++) {
                View child = searchViewGroup.getChildAt(i);
                boolean isActionMenuView = child instanceof ActionMenuView;
                // Because && binds tighter than ||, a child is kept when exactly one of the two
                // tests holds: in a toolbar, every child except the ActionMenuView; otherwise,
                // only ActionMenuView children. A toolbar holding a nav button, a title and a menu
                // yields the nav button and the title.
                if (!isToolbarSearchBar && isActionMenuView || isToolbarSearchBar && !isActionMenuView) {
                    viewsToAlphaAnimate.add(child);
                }
            }
        }
        helper.searchBarViewsToAlphaAnimate.addAll(viewsToAlphaAnimate);
        return helper;
    }
}
