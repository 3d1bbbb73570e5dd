package com.ralverel.xygjx.widget;

/** Page events of ViewPagerLayoutManager; listeners override the ones they need. */
public interface OnViewPagerListener {

    default void onInitComplete() {
    }

    default void onPageRelease(int position) {
    }

    default void onPageSelected(int position, boolean isBottom) {
    }
}
