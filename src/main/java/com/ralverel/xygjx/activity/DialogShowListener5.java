/*
 * Attaches button handlers when a dialog is shown, choosing the dialog kind by mode. Mode 0 hands
 * the work to a static method on SearchPictureActivity. Mode 1 wires the positive, negative and
 * neutral buttons of a wallpaper item dialog. Any other mode wires an edit dialog's OK and cancel
 * buttons. source and extra are untyped and cast according to mode.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.io.Serializable;
import java.util.HashMap;

import app.listeners.DialogClickListener;

public final class DialogShowListener5 implements DialogInterface.OnShowListener {
    public final int mode;
    public final AlertDialog dialog;
    public final Object source;
    public final Object extra;

    /**
     * Used for modes 0 and 1, where extra is a Serializable such as the URL String or the item
     * HashMap.
     */
    public DialogShowListener5(final Object source, final AlertDialog alertDialog, final Serializable extra, final int mode) {
        this.mode = mode;
        this.source = source;
        this.dialog = alertDialog;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0: {
                SearchPictureActivity owner = (SearchPictureActivity) source;
                AlertDialog dialog = this.dialog;
                String url = (String) extra;
                SearchPictureActivity.onShowSaveDialog(owner, dialog, url, dialogInterface);
                break;
            }
            case 1: {
                WallpaperSearchActivity$1 wallpaperSearchActivity1 = (WallpaperSearchActivity$1) source;
                HashMap item = (HashMap) extra;
                final AlertDialog alertDialog = dialog;
                wallpaperSearchActivity1.getClass();
                // -1, -2 and -3 are AlertDialog's positive, negative and neutral button ids. All
                // three listeners get the same dialog and item.
                View dialogOpen = alertDialog.getButton(-1);
                View dialogCopy = alertDialog.getButton(-2);
                View dialogSet = alertDialog.getButton(-3);
                dialogOpen.setOnClickListener(new DialogClickListener(wallpaperSearchActivity1, alertDialog, item, 3));
                dialogCopy.setOnClickListener(new DialogButtonClickListener2(wallpaperSearchActivity1, alertDialog, item, 3));
                dialogSet.setOnClickListener(new DialogButtonClickListener(4, alertDialog, wallpaperSearchActivity1, item));
                break;
            }
            // Reached through the three-argument constructor (mode 2), or through any mode above 1
            // from the other constructor. Here source must be the edit binding and extra the
            // Context.
            default: {
                final DialogEditBinding binding = (DialogEditBinding) source;
                final Context ctx = (Context) extra;
                View dialogOkay = dialog.getButton(-1);
                View dialogCancel = dialog.getButton(-2);
                dialogOkay.setOnClickListener(new DialogClickListener4(7, dialog, binding, ctx));
                dialogCancel.setOnClickListener(new DismissClickListener(dialog, 2));
                break;

            }
        }
    }

    /**
     * Edit-dialog form: fixes mode to 2 and stores the binding and Context where the default
     * branch's casts expect them.
     */
    public DialogShowListener5(final AlertDialog alertDialog, final DialogEditBinding binding, final Context context) {
        this.mode = 2;
        this.dialog = alertDialog;
        this.source = binding;
        this.extra = context;
    }
}
