/*
 * Routes a click by kind: 0 calls AvatarMakeActivity.confirmAvatar, 1 calls
 * LanzouActivity.confirmLanzou, and 2 or any other value simply dismisses the stored AlertDialog.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        int actionKind = kind;
        AlertDialog alertDialog = dialog;
        switch (actionKind) {
            case 0:
                AvatarMakeActivity.confirmAvatar(alertDialog, view);
                return;
            case 1:
                LanzouActivity.confirmLanzou(alertDialog, view);
                return;
            case 2:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
        }
    }

    /**
     * Kind is the last argument; a null dialog is only noticed on click, where the dismiss
     * branches throw.
     */
    public DialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
