/*
 * Finishes setting up an AlertDialog once it is shown, which is the earliest point at which
 * getButton returns its buttons. Depending on classId, it either forwards to an owner's static
 * show handler or attaches its own listeners to the buttons. Listeners set directly on a button
 * replace the dialog's default click handling, which dismisses the dialog. The owner and payload
 * slots hold different types for each id, and each branch casts them to match.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.PanFourFragment$2;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;

import java.util.HashMap;

public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final int classId;
    public final AlertDialog dialog;
    public final Object owner;
    public final Object payload;

    public DialogShowListener4(int i, AlertDialog alertDialog, Object owner, Object payload) {
        this.classId = i;
        this.owner = owner;
        this.dialog = alertDialog;
        this.payload = payload;
    }

    /**
     * Shortcut for id 1. Payload receives the edit binding and owner the context, exactly as the
     * case-1 branch casts them.
     */
    public DialogShowListener4(AlertDialog alertDialog, DialogEditBinding dialogEditBinding, Context context) {
        this.classId = 1;
        this.dialog = alertDialog;
        this.payload = dialogEditBinding;
        this.owner = context;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.classId) {
            case 0:
                MusicSearchActivity.onDialogShow((MusicSearchActivity) owner, alertDialog, (DialogEditBinding) payload, dialogInterface);
                return;
            case 1:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) payload;
                Context context = (Context) owner;
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Because the
                // dialog is already showing, getButton returns the button views here instead of
                // null.
                View button = alertDialog.getButton(-1);
                View button2 = alertDialog.getButton(-2);
                button.setOnClickListener(new DialogButtonClickListener(6, alertDialog, dialogEditBinding, context));
                button2.setOnClickListener(new com.google.android.material.search.ViewClickListener(12, alertDialog));
                return;
            case 2:
                PanFourFragment$2 fragmentCallback = (PanFourFragment$2) owner;
                HashMap hashMap = (HashMap) payload;
                // Dereferences the owner, so a null fragment callback throws NullPointerException
                // before any listener is attached.
                fragmentCallback.getClass();
                View button3 = alertDialog.getButton(-1);
                // This dialog pairs the positive button with the neutral one (-3), not the
                // negative one.
                View button4 = alertDialog.getButton(-3);
                button3.setOnClickListener(new PanFourConfirmListener(4, alertDialog, fragmentCallback, hashMap));
                button4.setOnClickListener(new DialogButtonListener(alertDialog, 1));
                return;
            default:
                Cgw1Activity.onCgwDialogShow((Cgw1Activity) owner, alertDialog, (DialogEditBinding) payload, dialogInterface);
                return;
        }
    }
}
