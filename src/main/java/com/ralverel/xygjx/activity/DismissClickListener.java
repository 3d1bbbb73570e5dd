/*
 * Closes the stored AlertDialog on click; both branches of the caseIndex switch call dismiss, so
 * every index gives the same result.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int caseIndex;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int i) {
        this.caseIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}
