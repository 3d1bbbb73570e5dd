/*
 * Forwards touch events to a static handler on the owning activity: LengthActivity for type 0 and
 * VolumeActivity for any other type. The handler's boolean is returned as is, so the handler
 * decides whether the event is consumed. The activity must match the type or the cast throws.
 */
package com.ralverel.xygjx.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ralverel.xygjx.base.BaseActivity;

public final class LengthVolumeTouchListener implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public LengthVolumeTouchListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return LengthActivity.onTouchView((LengthActivity) baseActivity, view, motionEvent);
            default:
                return VolumeActivity.onTouchView((VolumeActivity) baseActivity, view, motionEvent);
        }
    }
}
