/*
 * Animates a search view's clip corner radius while keeping its clip rectangle fixed at the
 * starting bounds. The start radius, end radius and bounds are set at construction and read on
 * every frame.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class SearchClipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endCornerRadius;
    public final Rect startBounds;
    public final float startCornerRadius;
    public final SearchViewAnimationHelper searchView;

    public SearchClipUpdateListener(SearchViewAnimationHelper searchViewHost, float f, float f2, Rect rect) {
        this.searchView = searchViewHost;
        this.startCornerRadius = f;
        this.endCornerRadius = f2;
        this.startBounds = rect;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float f = this.endCornerRadius;
        float f2 = this.startCornerRadius;
        // Only the radius changes from frame to frame; FloatMath.lerp computes it from the end
        // radius, the start radius and the current animated fraction.
        this.searchView.rootView.updateClipBoundsAndCornerRadius(this.startBounds.left, this.startBounds.top, this.startBounds.right, this.startBounds.bottom, androidx.appcompat.graphics.drawable.FloatMath.lerp(f, f2, animatedFraction, f2));
    }
}
