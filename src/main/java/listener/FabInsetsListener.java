/*
 * Sends window-insets callbacks to the handler of the screen named by kind, using target as that
 * screen and returning whatever the handler returns.
 */
package listener;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.ralverel.xygjx.activity.HistoryActivity;

/** Merged inset lambdas that keep a screen's floating button above the navigation bar. */
public final class FabInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public FabInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        switch (kind) {
            case 3:
                // Kind 3 needs target to be a HistoryActivity; the cast throws ClassCastException
                // otherwise.
                return HistoryActivity.applyFabInsets((HistoryActivity) target, view, insets, padding);
            default:
                // Kinds without a case give the insets back unchanged.
                return insets;
        }
    }
}
