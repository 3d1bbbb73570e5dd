/*
 * Installs click handlers on an AlertDialog's buttons when the dialog is shown, since getButton
 * only returns the button views after the dialog has been created. caseId picks the branch and
 * fixes how the two untyped payloads are cast: 0 and 1 expect an activity listener and a HashMap
 * and wire three buttons, 2 expects an edit-dialog binding and a Context, and any other value
 * expects a Context and a String.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.util.HashMap;

import app.util.BuyerWelfareHolder;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int caseId;
    public final AlertDialog dialog;
    /**
     * Payload types depend on caseId and are cast only in onShow, so a mismatch surfaces as a
     * ClassCastException when the dialog appears.
     */
    public final Object first;
    public final Object second;

    public DialogShowListener(int caseId, AlertDialog dialog, Object first, Object second) {
        this.caseId = caseId;
        this.dialog = dialog;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes its arguments in a different order but stores holder as first and map as second,
     * matching what onShow reads.
     */
    public DialogShowListener(BuyerWelfareHolder holder, AlertDialog dialog, HashMap map, int caseId) {
        this.caseId = caseId;
        this.first = holder;
        this.dialog = dialog;
        this.second = map;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int caseId = this.caseId;
        AlertDialog dialog = this.dialog;
        Object second = this.second;
        Object first = this.first;
        switch (caseId) {
            // The dialog must have positive, negative and neutral buttons here, because all three
            // are fetched and dereferenced; the integer given to each handler selects its behavior
            // within that handler class.
            case 0: {
                AvatarTwoActivity$3 listener = (AvatarTwoActivity$3) first;
                HashMap map = (HashMap) second;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // A listener set directly on the button view replaces the dialog's own handling,
                // so pressing it no longer dismisses the dialog automatically.
                positiveButton.setOnClickListener(new DialogButtonClickListener(1, dialog, listener, map));
                negativeButton.setOnClickListener(new SwitchCommand(listener, dialog, map, 1));
                neutralButton.setOnClickListener(new DialogClickListener4(2, dialog, listener, map));
                break;
            }
            case 1: {
                WallpaperTwoActivity$3 listener = (WallpaperTwoActivity$3) first;
                HashMap map = (HashMap) second;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(new DialogButtonClickListener(5, dialog, listener, map));
                negativeButton.setOnClickListener(new SwitchCommand(listener, dialog, map, 4));
                neutralButton.setOnClickListener(new DialogClickListener4(6, dialog, listener, map));
                break;
            }
            // Only the positive and negative buttons are wired in this case and in the default
            // one.
            case 2: {
                DialogEditBinding binding = (DialogEditBinding) first;
                Context context = (Context) second;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new DialogClickListener3(6, dialog, binding, context));
                negativeButton.setOnClickListener(new DismissClickListener(dialog, 2));
                break;
            }
            default: {
                Context context = (Context) first;
                String text = (String) second;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new DialogConfirmListener(dialog, context, text));
                negativeButton.setOnClickListener(new DismissClickListener(dialog, 1));
                break;
            }
        }
    }
}
