/*
 * Wires a dialog's three buttons once it is shown, choosing the listeners by action code.
 * AlertDialog creates its buttons only on show, so getButton is called here rather than at build
 * time. Code 0 gives each button of the avatar-details dialog a listener carrying the adapter and
 * item map, code 1 delegates to SearchPictureActivity.onSearchDialogShow, and any other code wires
 * the sticker-search buttons. Setting listeners on the buttons directly replaces the builder's
 * default click handling that dismisses the dialog, so each listener decides whether to dismiss.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int action;
    public final Object owner;
    public final AlertDialog dialog;
    public final java.io.Serializable payload;

    @Override
    public final void onShow(DialogInterface dialogi) {
        int action = this.action;
        AlertDialog dialog = this.dialog;
        java.io.Serializable payload = this.payload;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                AvatarDetailsActivity$1 adapter = (AvatarDetailsActivity$1) owner;
                HashMap data = (HashMap) payload;
                adapter.getClass();
                // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL.
                View btn1 = dialog.getButton(-1);
                View btn2 = dialog.getButton(-2);
                View btn3 = dialog.getButton(-3);
                btn1.setOnClickListener(new DialogClickListener4(1, dialog, adapter, data));
                // Action 1 of DialogButtonClickListener3 is its download-and-Snackbar branch.
                btn2.setOnClickListener(new DialogButtonClickListener3(adapter, dialog, data, 1));
                btn3.setOnClickListener(new DialogConfirmListener(0, dialog, adapter, data));
                break;
            }
            case 1: {
                // The payload must be a String for this code.
                SearchPictureActivity.onSearchDialogShow((SearchPictureActivity) owner, dialog, (String) payload, dialogi);
                break;
            }
            default: {
                StickerSearchActivity$1 adapter = (StickerSearchActivity$1) owner;
                HashMap data = (HashMap) payload;
                adapter.getClass();
                View btn1 = dialog.getButton(-1);
                View btn2 = dialog.getButton(-2);
                View btn3 = dialog.getButton(-3);
                btn1.setOnClickListener(new DialogClickListener4(5, dialog, adapter, data));
                // The negative and neutral buttons here get only the dialog, not the adapter or
                // item data.
                btn2.setOnClickListener(new MusicSearchDialogClickListener(dialog, 1));
                btn3.setOnClickListener(new DismissClickListener(dialog, 0));
                break;
            }
        }
    }

    public DialogShowListener3(Object owner, AlertDialog dialog, java.io.Serializable payload, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
        this.payload = payload;
    }
}
