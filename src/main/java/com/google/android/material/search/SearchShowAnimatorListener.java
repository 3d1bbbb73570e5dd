/*
 * Brackets the search view's show animation. At the start, the root view is made visible and the
 * search bar's load animation is stopped; at the end, focus and the keyboard are requested before
 * the transition state becomes SHOWN.
 */
package com.google.android.material.search;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchShowAnimatorListener extends AnimatorListenerAdapter {
    public final SearchViewAnimationHelper searchView;

    public SearchShowAnimatorListener(SearchViewAnimationHelper searchView2) {
        this.searchView = searchView2;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SearchViewAnimationHelper searchViewHost = this.searchView;
        searchViewHost.rootView.setVisibility(View.VISIBLE);
        searchViewHost.searchBar.stopOnLoadAnimation();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SearchViewAnimationHelper searchViewHost = this.searchView;
        // This step is skipped in adjust-nothing soft input mode, so the keyboard is not requested
        // there.
        if (!searchViewHost.searchView.isAdjustNothingSoftInputMode()) {
            searchViewHost.searchView.requestFocusAndShowKeyboardIfNeeded();
        }
        // The state is set last, after the focus request, so SHOWN is reported only once the
        // animation has finished.
        searchViewHost.searchView.setTransitionState(SearchView.TransitionState.SHOWN);
    }
}
