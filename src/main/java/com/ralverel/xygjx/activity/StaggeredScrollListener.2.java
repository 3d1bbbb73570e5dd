/*
 * Makes a StaggeredGridLayoutManager clear its cached item-to-span assignments whenever the
 * RecyclerView's scroll state changes, so a new layout places items into spans afresh.
 */
package com.ralverel.xygjx.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager manager;

    public StaggeredScrollListener(StaggeredGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // Runs after the super call on every state change, whether idle, dragging or settling.
        this.manager.invalidateSpanAssignments();
    }
}
