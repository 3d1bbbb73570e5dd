/*
 * Handles a dialog button click with one of three actions fixed at construction: DrawActivity's
 * helper, a plain dismiss, or Cgw1Activity's handler.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogButtonListener(AlertDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches to the handler selected by action
        switch (action) {
            case 0:
                DrawActivity.dismissDialogFrom(dialog, v);
                break;
            case 1:
                dialog.dismiss();
                break;
            // Every action other than 0 and 1 reaches Cgw1Activity, including negative values.
            default:
                Cgw1Activity.onDialogButtonClick(dialog, v);
                break;
        }
    }
}
