/*
 * Passes each insets pass to a screen handler picked by kind, with target as that screen; the
 * handler's result is returned.
 */
package listener;

/** Merged inset lambdas: keep the floating button above the navigation bar. */
public final class ApplyInsetsListener implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ApplyInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        switch (kind) {
            case 10:
                // Kind 10 casts target to MovieSearchActivity and lets its applyFabInsets pad the
                // view using the insets and the view's original padding.
                return com.ralverel.xygjx.activity.MovieSearchActivity.applyFabInsets((com.ralverel.xygjx.activity.MovieSearchActivity) target, view, insets, padding);
            default:
                // Any other kind returns the insets untouched.
                return insets;
        }
    }
}
