/*
 * Calls invalidateSpanAssignments on a staggered grid layout manager whenever the RecyclerView's
 * scroll state changes, so the manager recomputes which span each item occupies.
 */
package com.ralverel.xygjx.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // This runs on every state change, not only when scrolling becomes idle, and always after
        // the superclass handler.
        this.layoutManager.invalidateSpanAssignments();
    }
}
