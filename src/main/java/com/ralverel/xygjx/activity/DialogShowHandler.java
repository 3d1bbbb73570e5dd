/*
 * Sets up an AlertDialog when it is shown, taking one of three paths chosen by kind. Kinds 0 and 1
 * pass the dialog and its view binding to static helpers on the owning activity. The VxatApkOwner
 * constructor fixes kind at 2 and stores raw response text in the binding field, and the default
 * branch parses that text to label and wire the dialog's buttons. This work belongs in onShow
 * because an AlertDialog's buttons are only available after it has been shown.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.DialogAddLanzouBinding;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.VxatApkOwner;

import app.util.CommonUtils;

public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Holds a ViewBinding for kinds 0 and 1 but a String for kind 2, so its real type depends on
     * kind.
     */
    public final Object binding;

    public DialogShowHandler(BaseActivity activity, AlertDialog dialog, ViewBinding binding, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.dialog = dialog;
        this.binding = binding;
    }

    public DialogShowHandler(VxatApkOwner owner, String url, AlertDialog dialog) {
        this.kind = 2;
        this.owner = owner;
        this.binding = url;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Dispatches to the handler selected by kind
        switch (kind) {
            case 0:
                LanzouActivity.onAddDialogShow((LanzouActivity) owner, dialog, (DialogAddLanzouBinding) binding, dialogInterface);
                break;
            case 1:
                MusicSearchActivity.onEditDialogShow((MusicSearchActivity) owner, dialog, (DialogEditBinding) binding, dialogInterface);
                break;
            default: {
                VxatApkOwner listener = (VxatApkOwner) owner;
                String downloadData = (String) binding;
                // Takes the text between two markers, passes it through substringBetween again
                // with a further marker, then splits on that same marker. String.split returns at
                // least one element, so parts[0] exists even when nothing matched, though it may
                // be empty.
                String[] parts = CommonUtils.substringBetween(
                        CommonUtils.substringBetween(downloadData, VxatApkOwner.decode("7b303f69be38570731643c1d48311c79d877233f69"), VxatApkOwner.decode("7b773e7d3666772f697b2c")),
                        VxatApkOwner.decode("7b346133"),
                        "").split(VxatApkOwner.decode("7b346133"));
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The first part, cut between two more markers and trimmed, becomes the positive
                // button's label, rendered as compact HTML.
                String title = CommonUtils.substringBetween(parts[0], VxatApkOwner.decode("3371777166752d7b19596a696b612d78"), VxatApkOwner.decode("7b772a3b")).trim();
                positiveButton.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT));
                // Neutral closes through DismissClickListener; positive hands every parsed part to
                // PanFourConfirmListener with code 5.
                neutralButton.setOnClickListener(new DismissClickListener(dialog, 2));
                positiveButton.setOnClickListener(new PanFourConfirmListener(5, dialog, listener, parts));
                break;
            }
        }
    }
}
