/*
 * Hands each window-insets pass to the screen handler selected by kind, with target as that
 * screen, and returns the insets the handler gives back.
 */
package listener;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.ralverel.xygjx.activity.ExpressActivity;

/** Merged inset lambdas: kind picks the screen whose floating button is moved above the navigation bar. */
public final class ItemListeners implements ViewUtils.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ItemListeners(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        switch (kind) {
            case 5:
                // Kind 5 casts target to ExpressActivity, which pads the view from the insets and
                // its original padding.
                return ExpressActivity.onApplyWindowInsets((ExpressActivity) target, view, insets, padding);
            default:
                // Unmatched kinds return the insets as they came.
                return insets;
        }
    }
}
