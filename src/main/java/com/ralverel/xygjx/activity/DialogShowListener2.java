/*
 * Wires button behaviour into an AlertDialog once it is shown, choosing among three setups by
 * kind. Kind 0 delegates to DrawActivity with a seekbar binding. Kind 1 and every other value
 * build the same three-button wiring for two different owners, differing only in the action codes
 * passed to the listener classes. Setting click listeners after show replaces the dialog's own
 * button handlers, so these buttons no longer dismiss the dialog by themselves.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogSeekbarBinding;

import java.util.HashMap;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * A DialogSeekbarBinding for kind 0 and an item map for the other kinds.
     */
    public final Object extra;

    public DialogShowListener2(int kind, AlertDialog dialog, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Dispatches to the handler selected by kind
        switch (kind) {
            case 0:
                DrawActivity.setupDialogButtons((DrawActivity) owner, dialog, (DialogSeekbarBinding) extra, dialogInterface);
                break;
            case 1: {
                SgameImageActivity$1 listener = (SgameImageActivity$1) owner;
                HashMap<String, Object> data = (HashMap<String, Object>) extra;
                // getClass() makes a null owner fail here, before any button is changed.
                listener.getClass();
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button dismissButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // Codes 2, 1 and 1 go to ClickActionListener, ActionClickListener and
                // PanFourConfirmListener, and all three share the same dialog and map.
                positiveButton.setOnClickListener(new ClickActionListener(listener, dialog, data, 2));
                dismissButton.setOnClickListener(new ActionClickListener(listener, dialog, data, 1));
                neutralButton.setOnClickListener(new PanFourConfirmListener(1, dialog, listener, data));
                break;
            }
            default: {
                WallpaperTwoActivity$5 listener = (WallpaperTwoActivity$5) owner;
                HashMap<String, Object> data = (HashMap<String, Object>) extra;
                listener.getClass();
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button dismissButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // Same three-button wiring as kind 1, but with this owner and codes 5, 3 and 3.
                positiveButton.setOnClickListener(new ClickActionListener(listener, dialog, data, 5));
                dismissButton.setOnClickListener(new ActionClickListener(listener, dialog, data, 3));
                neutralButton.setOnClickListener(new PanFourConfirmListener(3, dialog, listener, data));
                break;
            }
        }
    }
}
