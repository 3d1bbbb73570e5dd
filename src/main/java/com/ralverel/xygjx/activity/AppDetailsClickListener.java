/*
 * Handles clicks on an AlertDialog button, with the behaviour chosen by a type code that each
 * constructor fixes. Type 0 hands the click to AppDetailsActivity.onDialogConfirm, and any other
 * type dismisses the dialog and opens TaskActivity from the stored context.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    public final Context context;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Context context = this.context;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                // The cast needs context to be an AppDetailsActivity, which the type-0 constructor
                // guarantees. The (AlertDialog, Context) constructor sets type 1, so a plain
                // Context never reaches this cast.
                com.ralverel.xygjx.activity.AppDetailsActivity.onDialogConfirm((com.ralverel.xygjx.activity.AppDetailsActivity) context, alertDialog, view);
                return;
            default:
                alertDialog.dismiss();
                context.startActivity(new Intent(context, TaskActivity.class));
                return;
        }
    }

    public AppDetailsClickListener(AlertDialog alertDialog, Context context) {
        this.type = 1;
        this.dialog = alertDialog;
        this.context = context;
    }

    public AppDetailsClickListener(AppDetailsActivity appDetailsActivity, AlertDialog alertDialog) {
        this.type = 0;
        this.context = appDetailsActivity;
        this.dialog = alertDialog;
    }
}
