package com.ralverel.xygjx.activity;

import android.view.View;

/** Merged floating-button click lambdas: kind picks the screen handler. */
public final class FabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FabClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                HistoryActivity.openDatePicker((HistoryActivity) target, view);
                break;
        }
    }
}
