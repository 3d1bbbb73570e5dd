/*
 * Wires click handlers onto an app-search dialog once it is shown. onShow takes the dialog's
 * positive and neutral buttons and gives each a listener built from the same owner, dialog and
 * maps. Only the positive listener receives map2.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class AppSearchDialogShowListener implements DialogInterface.OnShowListener {
    public final AppSearchActivity$1 owner;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final HashMap map;
    public final HashMap map2;

    @Override
    public final void onShow(DialogInterface d) {
        AppSearchActivity$1 owner2 = owner;
        // getClass() serves only as a null check: a null owner throws here, before any button is
        // touched.
        owner2.getClass();
        final AlertDialog dialog2 = dialog;
        // AlertDialog buttons exist only after the dialog is shown, which is why this wiring lives
        // in onShow rather than in the constructor.
        View dialogOpen = dialog2.getButton(AlertDialog.BUTTON_POSITIVE);
        View dialogManage = dialog2.getButton(AlertDialog.BUTTON_NEUTRAL);
        dialogOpen.setOnClickListener(new AppSearchDownloadClickListener(owner2, dialog2, map, map2));
        // The neutral button's listener gets map and the code 0, but not map2.
        dialogManage.setOnClickListener(new DialogButtonClickListener3(owner2, dialog2, map, 0));
    }

    public AppSearchDialogShowListener(final AppSearchActivity$1 owner, final AlertDialog dialog, final HashMap map, final HashMap map2) {
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
        this.map2 = map2;
    }
}
