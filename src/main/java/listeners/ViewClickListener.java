/*
 * A click listener that routes a click by kind to a screen's static handler.
 */
package listeners;

import android.view.View;

/** Merged click lambdas: route a click to the screen's handler. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                // Kind 9 passes the view to MovieSearchActivity's back handler; target must be
                // that activity.
                com.ralverel.xygjx.activity.MovieSearchActivity.onBackClick((com.ralverel.xygjx.activity.MovieSearchActivity) target, view);
                break;
            default:
                break;
        }
    }
}
