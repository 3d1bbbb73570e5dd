/*
 * Makes a StaggeredGridLayoutManager recompute its item-to-column assignments every time the
 * RecyclerView's scroll state changes.
 */
package com.ralverel.xygjx.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener2 extends RecyclerView.OnScrollListener {

    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener2(StaggeredGridLayoutManager manager) {
        this.layoutManager = manager;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Called after the superclass hook; discarding the cached span mapping lets the next
        // layout pass place items again.
        layoutManager.invalidateSpanAssignments();
    }
}
