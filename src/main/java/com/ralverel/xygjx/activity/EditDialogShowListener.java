package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;

/**
 * Wires FeatureRouter's number dialog once it is shown: the positive button opens a QQ chat with the typed number (DialogClickListener4 case 7),
 * the negative one closes the dialog.
 */
public final class EditDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final Context context;

    public EditDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener(new DialogClickListener4(7, dialog, binding, context));
        negative.setOnClickListener(v -> dialog.dismiss());
    }
}
