/*
 * Routes MaterialButtonToggleGroup check events to one of three activities' static handlers,
 * chosen by caseIndex. The group, button id and checked flag are passed straight through.
 */
package com.ralverel.xygjx.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralverel.xygjx.base.BaseActivity;

public final class SwitchToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int caseIndex;
    public final BaseActivity activity;

    /**
     * The argument order is activity first, then index, the reverse of SwitchClickListener.
     */
    public SwitchToggleListener(BaseActivity baseActivity, int index) {
        this.caseIndex = index;
        this.activity = baseActivity;
    }

    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        switch (this.caseIndex) {
            case 0:
                FontSizeActivity.onScaleToggleChecked((FontSizeActivity) this.activity, materialButtonToggleGroup, checkedId, isChecked);
                return;
            case 1:
                NewsActivity.handleToggleChecked((NewsActivity) this.activity, materialButtonToggleGroup, checkedId, isChecked);
                return;
            // Every index other than 0 and 1 lands here, so an unexpected index casts the activity
            // to ProtractorActivity. The group also reports unchecks, with isChecked set to false.
            default:
                ProtractorActivity.onToggleGroupChecked((ProtractorActivity) this.activity, materialButtonToggleGroup, checkedId, isChecked);
                return;
        }
    }
}
