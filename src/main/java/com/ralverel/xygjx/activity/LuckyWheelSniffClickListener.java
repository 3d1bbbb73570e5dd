/*
 * Dispatches a dialog click by type: 0 goes to LuckyWheelActivity.dismissDialog and 1 goes to
 * SniffWebFragment.onDialogConfirm, while any other value only dismisses the dialog. Both handlers
 * receive the dialog and the clicked view, and the listener holds no other state.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.fragment.SniffWebFragment;

public final class LuckyWheelSniffClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                LuckyWheelActivity.dismissDialog(alertDialog, view);
                return;
            case 1:
                SniffWebFragment.onDialogConfirm(alertDialog, view);
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    public LuckyWheelSniffClickListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }
}
