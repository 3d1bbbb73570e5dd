/*
 * Dispatches a dialog click according to mode. Modes 0 and 1 forward to static handlers on the
 * activity that context must be. Any other mode reads the checked item of a single-choice dialog
 * and, after showing a loading dialog, starts a runnable on a new thread.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.HomeWallpaperSaveRunnable;

import app.util.CommonUtils;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException if mode 0 is paired with a context that is
                // not a ProtractorActivity; mode 1 likewise needs a VideoParseActivity.
                ProtractorActivity.onPermissionDialogPositive((ProtractorActivity) context, dialogInterface, i);
                break;
            }
            case 1: {
                VideoParseActivity p0 = (VideoParseActivity) context;
                int p1 = i;
                VideoParseActivity.onApiSelected(p0, dialogInterface, p1);
                break;
            }
            default: {
                AlertDialog choiceDialog = (AlertDialog) dialogInterface;
                // -1 means no item is checked, so the click does nothing and no loading dialog
                // appears.
                if (choiceDialog.getListView().getCheckedItemPosition() == -1) {
                    return;
                }
                ChoiceDialogClickListener ownCtx = ChoiceDialogClickListener.this;
                CommonUtils.showLoadingDialog(ownCtx.context);
                // Position 0 runs HomeWallpaperSaveRunnable and position 1 runs
                // LockWallpaperSaveRunnable, each on its own thread. Any other checked position
                // shows the loading dialog but starts nothing.
                if (choiceDialog.getListView().getCheckedItemPosition() == 0) {
                    new Thread(new HomeWallpaperSaveRunnable(5, ownCtx.context)).start();
                }
                if (choiceDialog.getListView().getCheckedItemPosition() == 1) {
                    new Thread(new androidx.profileinstaller.LockWallpaperSaveRunnable(ownCtx.context, 1)).start();
                }
            }
        }
    }

    public ChoiceDialogClickListener(Context ctx, int mode) {
        this.mode = mode;
        context = ctx;
    }
}
