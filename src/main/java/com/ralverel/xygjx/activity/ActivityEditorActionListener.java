/*
 * Routes a text field's editor action to one of two search screens' static handlers, chosen by the
 * kind fixed at construction, and returns that handler's result.
 */
package com.ralverel.xygjx.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ralverel.xygjx.base.BaseActivity;

public final class ActivityEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseActivity activity;
    public final int kind;

    public ActivityEditorActionListener(BaseActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // kind 0 goes to GameSearchActivity and every other value goes to IconSearchActivity, so
        // activity must be of the matching type or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return GameSearchActivity.onSearchAction((GameSearchActivity) this.activity, textView, i, keyEvent);
            default:
                return IconSearchActivity.handleEditorAction((IconSearchActivity) this.activity, textView, i, keyEvent);
        }
    }
}
