/*
 * Closes an AlertDialog on click. Kinds 1 and 2 dismiss it directly, kind 0 goes through the main
 * screen's helper, and any other kind goes through the sniff-web fragment's handler.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.fragment.SniffWebFragment;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: MainActivity.dismissDialog(dialog,v);break;
            case 1: dialog.dismiss();break;
            case 2: dialog.dismiss();break;
            default: SniffWebFragment.handleDialogClick(dialog,v);
        }
    }
}
