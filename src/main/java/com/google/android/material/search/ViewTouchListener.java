/*
 * Routes touches by kind: kind 0 goes to SearchView.onContentTouch, and any other kind goes to
 * LengthActivity.handleTouch. The handler's result is returned as whether the touch was consumed.
 */
package com.google.android.material.search;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ralverel.xygjx.activity.LengthActivity;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * Takes the target first and the kind second, the reverse of ViewClickListener's constructor
     * order.
     */
    public ViewTouchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return SearchView.onContentTouch((SearchView) this.target, view, motionEvent);
            default:
                return LengthActivity.handleTouch((LengthActivity) this.target, view, motionEvent);
        }
    }
}
