/*
 * Handles dialog clicks by type: type 0 passes the dialog and the view to
 * MusicSearchActivity.onDialogConfirm, and every other value only dismisses the dialog.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class MusicSearchDialogClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                MusicSearchActivity.onDialogConfirm(alertDialog, view);
                return;
            // Cases 1, 2 and default behave the same, so any new type other than 0 already
            // dismisses the dialog without extra handling.
            case 1:
                alertDialog.dismiss();
                return;
            case 2:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    public MusicSearchDialogClickListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }
}
