/*
 * Wires the positive (-1), negative (-2) and neutral (-3) buttons of an AlertDialog once it is
 * shown, when getButton can return them. Each button gets its own listener, and all three share
 * the same callback and ParseTask.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogCancelListener;
import parse.ParseTask;

public final class VideoParseDialogShowListener implements DialogInterface.OnShowListener {
    public final ParseTask parseTask;
    public final VideoParseBrowserActivity$1 callback;
    public final AlertDialog dialog;

    public VideoParseDialogShowListener(VideoParseBrowserActivity$1 callback, AlertDialog alertDialog, ParseTask parseTask) {
        this.callback = callback;
        this.dialog = alertDialog;
        this.parseTask = parseTask;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        VideoParseBrowserActivity$1 callback = this.callback;
        // Throws NullPointerException here if callback is null, before any button is wired.
        callback.getClass();
        AlertDialog alertDialog = this.dialog;
        View button = alertDialog.getButton(-1);
        View button2 = alertDialog.getButton(-2);
        View button3 = alertDialog.getButton(-3);
        ParseTask parseTask = this.parseTask;
        button.setOnClickListener(new DialogConfirmListener(1, alertDialog, callback, parseTask));
        // Unlike the other two, the negative button's listener is not given the dialog.
        button2.setOnClickListener(new DialogCancelListener(2, callback, parseTask));
        button3.setOnClickListener(new DialogClickListener2(4, alertDialog, callback, parseTask));
    }
}
