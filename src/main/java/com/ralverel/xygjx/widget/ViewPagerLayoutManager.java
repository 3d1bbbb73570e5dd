/*
 * Turns a RecyclerView into a pager: attaching to the window installs a PagerSnapHelper and a
 * child attach listener. A child attached while it is the only one reports onInitComplete, each
 * detached child reports onPageRelease, and when scrolling settles the snapped view's position
 * goes to onPageSelected with a flag for the last item.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that snaps one full-screen item at a time and reports page changes. */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View child) {
            // Fires only while this manager holds exactly one child, as when the first page is
            // laid out.
            if (listener != null && getChildCount() == 1) listener.onInitComplete();
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View child) {
            if (listener != null) listener.onPageRelease(getPosition(child));
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps a repeated attach from registering the listener twice and reporting
        // each event twice.
        view.removeOnChildAttachStateChangeListener(childListener);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // Reports only once scrolling has stopped, using the view the snap helper settled on;
            // isBottom is true for the last adapter item.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }
}
