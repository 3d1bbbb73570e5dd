package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;

/**
 * Wires FeatureRouter's number dialog once it is shown: the positive button opens the QQ profile card of the typed number (DialogClickListener3 case 6),
 * the negative one closes the dialog.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final Context context;

    public InputDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener(new DialogClickListener3(6, dialog, binding, context));
        negative.setOnClickListener(v -> dialog.dismiss());
    }
}
