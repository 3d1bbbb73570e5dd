package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The task dialog's second button: closes the dialog and opens TaskActivity. */
public final class TaskDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;

    public TaskDialogListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        context.startActivity(new Intent(context, TaskActivity.class));
    }
}
