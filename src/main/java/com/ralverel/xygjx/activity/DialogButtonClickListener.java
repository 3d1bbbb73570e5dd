/*
 * Routes a dialog button click to one of seven behaviours chosen by caseId, and casts holder and
 * data to the types each case expects. Cases 0, 1 and 5 dismiss the dialog and open
 * BrowserActivity with a value from the item map. Case 2 queues an Aria download and shows a
 * Snackbar, case 3 delegates to SearchPictureActivity, and case 4 copies a map value to the
 * clipboard. Any other caseId checks a text field before opening SniffActivity.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.SniffActivity;
import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.util.StringDecoder;
import listeners.StringArgCommand;
import app.util.FileUtils;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes the runtime types that holder and data must have.
     * A mismatched pairing fails with a ClassCastException on click, not at construction.
     */
    public final int caseId;

    public final Object holder;
    public final AlertDialog dialog;
    public final Object data;

    public DialogButtonClickListener(int caseId, AlertDialog dialog, Object holder, Object data) {
        this.caseId = caseId;
        this.holder = holder;
        this.dialog = dialog;
        this.data = data;
    }
    @Override
    public void onClick(View view) {
        int caseId = this.caseId;
        AlertDialog dialog = this.dialog;
        Object data = this.data;
        Object holder = this.holder;
        switch (caseId) {
            case 0: {
                // These casts fail unless the creator passed an AtlasParseActivity$4 and a
                // HashMap. The dialog is dismissed before navigation so it is not left showing
                // behind the browser.
                AtlasParseActivity$4 listener = (AtlasParseActivity$4) holder;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                AtlasParseActivity activity = listener.outer;
                Context context = activity.context;
                // String.valueOf turns a missing map key into the text "null" rather than
                // throwing, so the browser still starts.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(AtlasParseActivity$4.decode("1a0d14"),
                        String.valueOf(map.get(AtlasParseActivity$4.decode("060e00")))));
                break;
            }
            case 1: {
                AvatarTwoActivity$3 listener = (AvatarTwoActivity$3) holder;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                AvatarTwoActivity activity = listener.outer;
                Context context = activity.context;
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(AvatarTwoActivity$3.decode("604950"),
                        String.valueOf(map.get(AvatarTwoActivity$3.decode("6152535641")))));
                break;
            }
            case 2: {
                PictureBingActivity$1 listener = (PictureBingActivity$1) holder;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                PictureBingActivity activity = listener.outer;
                // The same map value serves as both the download URL and the extend field.
                // ignoreCheckPermissions and ignoreFilePathOccupy skip Aria's permission check and
                // its path-in-use check for this task.
                HttpBuilderTarget target = Aria.download(activity.context)
                        .load(String.valueOf(map.get(PictureBingActivity$1.decode("1b6c75"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(PictureBingActivity$1.decode("1b6c75"))));
                String basePath = FileUtils.getExternalStoragePath();
                String separator = PictureBingActivity$1.decode("41");
                String appName = activity.getString(R.string.app_name);
                String prefix = PictureBingActivity$1.decode("41a1154e320565c30d4f676d6923");
                String datePattern = PictureBingActivity$1.decode("266b0e2b6b2b356b");
                // File name is built from the storage path, app name and current time
                target.setFilePath(basePath + separator + appName + prefix + new SimpleDateFormat(datePattern).format(new Date())
                        + PictureBingActivity$1.decode("40357562")).create();
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        PictureBingActivity$1.decode("8b396e3f3a673504412e06533f3758083e6b330674142262"), Snackbar.LENGTH_LONG);
                // What the Snackbar action runs is chosen by StringArgCommand's code 4, and it is
                // given the PictureBingActivity$1 listener.
                snackbar.setAction(PictureBingActivity$1.decode("8b076f033055"),
                        new StringArgCommand(4, listener));
                snackbar.show();
                break;
            }
            case 3:
                // Unlike the other cases, holder here is the activity itself and data is a String,
                // and this case does not dismiss the dialog itself.
                SearchPictureActivity.onImageInfoClick((SearchPictureActivity) holder, dialog, (String) data, view);
                break;
            case 4: {
                WallpaperSearchActivity$1 listener = (WallpaperSearchActivity$1) holder;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                WallpaperSearchActivity activity = listener.outer;
                ((ClipboardManager) activity.context.getSystemService(WallpaperSearchActivity$1.decode("3a505a464d52514c49")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperSearchActivity$1.decode("3a505a464d52514c49"),
                        String.valueOf(map.get(WallpaperSearchActivity$1.decode("305b55")))));
                Toast.makeText(activity.context, WallpaperSearchActivity$1.decode("bc1e763732610f31472a304a"),
                        Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                WallpaperTwoActivity$3 listener = (WallpaperTwoActivity$3) holder;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                WallpaperTwoActivity activity = listener.outer;
                Context context = activity.context;
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(WallpaperTwoActivity$3.decode("1d233a"),
                        String.valueOf(map.get(WallpaperTwoActivity$3.decode("1f23")))));
                break;
            }
            default: {
                // The default case expects holder to be a DialogEditBinding and data a Context,
                // not an activity listener as in the other cases.
                DialogEditBinding binding = (DialogEditBinding) holder;
                Context context = (Context) data;
                // TextUtils.isEmpty treats null as empty too. Empty input keeps the dialog open
                // and shows an error on the layout, and only non-empty text dismisses the dialog
                // and is passed to SniffActivity as a string extra.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    binding.textInputLayout.setError(StringDecoder.decode("8e572c776121405d34646a3f585d035c4f12"));
                    binding.textInputLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, SniffActivity.class)
                            .putExtra(StringDecoder.decode("13061f"),
                            String.valueOf(binding.textInputEditText.getText())));
                }
                break;
            }
        }
    }
}
