/*
 * When the wallpaper dialog is shown, attaches click handlers to its positive, negative and
 * neutral buttons. Each handler is built from the same owner, dialog and item map, and the handler
 * classes and integer codes differ per button.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class WallpaperDialogShowListener implements DialogInterface.OnShowListener {
    public final WallpaperSearchActivity$3 owner;
    public final AlertDialog dialog;
    public final HashMap map;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        WallpaperSearchActivity$3 owner = this.owner;
        // getClass() acts only as a null check on owner before the buttons are read.
        owner.getClass();
        final AlertDialog dialog2 = this.dialog;
        // The buttons are available only after the dialog is shown, so this wiring cannot move
        // into the constructor.
        View dialogOpen = dialog2.getButton(-1);
        View dialogCopy = dialog2.getButton(-2);
        View dialogSet = dialog2.getButton(-3);
        dialogOpen.setOnClickListener(new ActivityActionClickListener(owner, dialog2, map, 1));
        dialogCopy.setOnClickListener(new DialogClickListener3(4, dialog2, owner, map));
        dialogSet.setOnClickListener(new ClickActionListener(owner, dialog2, map, 4));
    }

    public WallpaperDialogShowListener(final WallpaperSearchActivity$3 owner, final AlertDialog dialog, final HashMap map) {
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
    }
}
