/*
 * Runs one of two deferred actions chosen by kind. Kind 0 refreshes a SegmentState path. Any other
 * value performs one settling step of a SideSheetBehavior through its StateSettlingTracker, then
 * either steps again or commits the target state.
 */
package com.google.android.material.navigation;

import com.google.android.material.sidesheet.SideSheetBehavior;

import tabs.SegmentState;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((SegmentState) obj).updatePath(true);
                return;
            default:
                SideSheetBehavior.StateSettlingTracker runnable = (SideSheetBehavior.StateSettlingTracker) obj;
                // The flag is cleared before the step, so the tracker no longer counts this run as
                // posted.
                runnable.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = runnable.this$0;
                // With no drag helper, or once the helper stops settling, the sheet has finished
                // moving; targetState is committed only while state is 2.
                if (sideSheetBehavior.viewDragHelper == null || !sideSheetBehavior.viewDragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(runnable.targetState);
                        return;
                    }
                    return;
                }
                // The helper is still settling, so the tracker is asked to continue toward the
                // same target.
                runnable.continueSettlingToState(runnable.targetState);
                return;
        }
    }
}
