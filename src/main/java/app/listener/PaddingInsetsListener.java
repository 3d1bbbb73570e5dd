/*
 * Pads the inset-receiving view by a fixed dp amount on every side and adds the bottom system
 * window inset to the bottom padding. The stored view only supplies the Context for the dp
 * conversion.
 */
package app.listener;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * As an insets listener, view is a View and edge is a dimension.
 */
public final class PaddingInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    public final Object view;
    public final int edge;

    public PaddingInsetsListener(int edge, Object view) {
        this.view = view;
        this.edge = edge;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        View v = (View) this.view;
        // For example, edge 8 at density 2 with a 48 px bottom inset gives padding 16, 16, 16 and
        // 64.
        view.setPadding(
                (int) ViewUtils.dpToPx(v.getContext(), edge),
                (int) ViewUtils.dpToPx(v.getContext(), edge),
                (int) ViewUtils.dpToPx(v.getContext(), edge),
                windowInsets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(v.getContext(), edge));
        return windowInsets;
    }
}
