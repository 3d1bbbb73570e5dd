/*
 * Forwards each window-insets pass to the screen handler named by kind, with target as that
 * screen, and returns the handler's insets.
 */
package listener;

/** Merged inset lambdas: keep the floating button above the navigation bar. */
public final class ViewClickListener implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        switch (kind) {
            case 8:
                // Kind 8 casts target to QqBindActivity, which pads the view from the insets and
                // the view's original padding.
                return com.ralverel.xygjx.activity.QqBindActivity.onApplyWindowInsets((com.ralverel.xygjx.activity.QqBindActivity) target, view, insets, padding);
            default:
                // Unmatched kinds return the insets unchanged.
                return insets;
        }
    }
}
