/*
 * Forwards touch events to the length screen's or volume screen's handler, chosen by caseIndex,
 * and returns that handler's result.
 */
package com.ralverel.xygjx.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ralverel.xygjx.base.BaseActivity;

public final class SwitchTouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public SwitchTouchListener(BaseActivity baseActivity, int index) {
        this.caseIndex = index;
        this.activity = baseActivity;
    }

    /**
     * The returned boolean goes back to Android, where true marks the touch as consumed.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseIndex) {
            case 0:
                return LengthActivity.handleTouch((LengthActivity) this.activity, view, motionEvent);
            // Any index other than 0 goes to VolumeActivity.
            default:
                return VolumeActivity.handleTouch((VolumeActivity) this.activity, view, motionEvent);
        }
    }
}
