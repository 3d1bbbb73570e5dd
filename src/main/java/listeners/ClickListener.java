/*
 * Calls the screen handler matching kind with target cast to that screen and the clicked view.
 */
package listeners;

import android.view.View;

import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.HistoryActivity;

/** Merged click lambdas: kind picks the screen handler, target is that screen. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // Kind 2 submits the express screen's input.
                ExpressActivity.onSubmitClick((ExpressActivity) target, view);
                break;
            case 3:
                // Kind 3 leaves the history screen.
                HistoryActivity.goBack((HistoryActivity) target, view);
                // There is no default case, so any other kind falls through and does nothing.
                break;
        }
    }
}
