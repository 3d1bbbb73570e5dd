package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.R;

import java.util.HashMap;

import app.util.CommonUtils;

/** A sticker dialog's save button: closes the dialog and saves the sticker as it is shown. */
public final class DialogViewClickListener implements View.OnClickListener {
    public final View view;
    public final AlertDialog dialog;
    public final StickerSearchActivity$2 owner;
    public final HashMap map;

    public DialogViewClickListener(View view, AlertDialog dialog, StickerSearchActivity$2 owner, HashMap map) {
        this.view = view;
        this.dialog = dialog;
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = CommonUtils.saveBitmap(bitmap, "/" + v.getContext().getString(R.string.app_name) + "/",
                System.currentTimeMillis() + ".png");
        Toast.makeText(v.getContext(), String.valueOf(path), Toast.LENGTH_SHORT).show();
    }
}
