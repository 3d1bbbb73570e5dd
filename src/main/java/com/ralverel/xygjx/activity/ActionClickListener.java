/*
 * Dispatches one click to one of five branches picked by the integer kind fixed at construction,
 * so one listener class serves several screens. The constructor stores a target, a dialog-like
 * object and a HashMap item; onClick casts target and dialog to whatever types the chosen kind
 * expects, so each kind must be paired with matching objects or a ClassCastException is thrown on
 * click. Kinds 0, 1 and 3 do their work inline after dismissing the dialog, while kind 2 and every
 * other value hand off to static helpers.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.adapter.HomeTwoAdapter;
import com.ralverel.xygjx.databinding.ItemHomeTwoBottomBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import listeners.SnackbarActionListener;
import app.util.FileUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0 copies a map value to the clipboard, 1 and 3 queue an Aria download, 2
     * goes to ShortVideoTestActivity.copyLink, and any other value goes to
     * HomeTwoAdapter.toggleBottomCard.
     */
    public final int kind;
    public final Object actionTarget;
    /**
     * Typed as Object because its real type depends on kind: an AlertDialog for kinds 0 to 3, an
     * ItemHomeTwoBottomBinding for the default branch.
     */
    public final Object dialog;
    public final HashMap item;

    @Override
    public final void onClick(View view) {
        int actionKind = kind;
        HashMap map = item;
        Object dialogObj = dialog;
        Object target = actionTarget;
        switch (actionKind) {
            case 0: {
                AtlasParseActivity$2 listener = (AtlasParseActivity$2) target;
                AppCompatDialog appDialog = (AlertDialog) dialogObj;
                // getClass() only makes a null target fail with NullPointerException here, before
                // the dialog is touched, since the cast alone lets null through.
                listener.getClass();
                // The dialog closes first, so it is already gone if the clipboard call below
                // throws.
                appDialog.dismiss();
                // The copied text goes through String.valueOf, so a missing key puts the text null
                // on the clipboard instead of throwing.
                AtlasParseActivity activity = listener.activity;
                ((ClipboardManager) activity.context.getSystemService(AtlasParseActivity$2.decryptString("336b617d76696a7772")))
                        .setPrimaryClip(ClipData.newPlainText(AtlasParseActivity$2.decryptString("336b617d76696a7772"),
                                String.valueOf(map.get(AtlasParseActivity$2.decryptString("39606e")))));
                Toast.makeText(activity.context, AtlasParseActivity$2.decryptString("b5254d0c095a340a7c110b71"), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            case 1: {
                SgameImageActivity$1 listener = (SgameImageActivity$1) target;
                AppCompatDialog appDialog = (AlertDialog) dialogObj;
                listener.getClass();
                appDialog.dismiss();
                SgameImageActivity activity = listener.activity;
                // The same map value is used as both the download URL and the extend field; the
                // target path joins external storage, the app name and the current time formatted
                // by SimpleDateFormat, and create() at the end starts the task.
                Aria.download(activity.context)
                        .load(String.valueOf(map.get(SgameImageActivity$1.decryptString("4f1c12"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(SgameImageActivity$1.decryptString("4f1c12"))))
                        .setFilePath(FileUtils.getExternalStoragePath()
                                + SgameImageActivity$1.decryptString("09") + activity.getString(R.string.app_name)
                                + SgameImageActivity$1.decryptString("09d2663d417616b07e3c141e1a50")
                                + new SimpleDateFormat(SgameImageActivity$1.decryptString("6e187d5818584618"))
                                .format(new Date()) + SgameImageActivity$1.decryptString("08460611")).create();
                // The snackbar hangs off the activity's root view; its action delegates to
                // SnackbarActionListener kind 16 with the same listener, so the action's behaviour
                // is defined there.
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        SgameImageActivity$1.decryptString("c34a1d4c49144677325d75204c442b7b4d18407507675111"), Snackbar.LENGTH_LONG);
                snackbar.setAction(SgameImageActivity$1.decryptString("c3741c704326"),
                        new SnackbarActionListener(16, listener));
                snackbar.show();
                return;
            }
            case 2:
                // The raw view is passed on and dismissal is left to copyLink; target must be a
                // ShortVideoTestActivity and dialogObj an AlertDialog.
                ShortVideoTestActivity.copyLink((ShortVideoTestActivity) target, (AlertDialog) dialogObj, map, view);
                return;
            case 3: {
                WallpaperTwoActivity$5 listener = (WallpaperTwoActivity$5) target;
                AppCompatDialog appDialog = (AlertDialog) dialogObj;
                listener.getClass();
                appDialog.dismiss();
                WallpaperTwoActivity activity = listener.activity;
                // Same download flow as kind 1, except the URL and the extend field come from two
                // different map keys, and the snackbar action uses SnackbarActionListener kind 20.
                Aria.download(activity.context)
                        .load(String.valueOf(map.get(WallpaperTwoActivity$5.decryptString("3b7a"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(WallpaperTwoActivity$5.decryptString("3861606572"))))
                        .setFilePath(FileUtils.getExternalStoragePath()
                                + WallpaperTwoActivity$5.decryptString("63") + activity.getString(R.string.app_name)
                                + WallpaperTwoActivity$5.decryptString("63b70358241373d51b59717b7f35")
                                + new SimpleDateFormat(WallpaperTwoActivity$5.decryptString("047d183d7d3d237d"))
                                .format(new Date()) + WallpaperTwoActivity$5.decryptString("62236374")).create();
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        WallpaperTwoActivity$5.decryptString("a92f78292c7123125738104529214e1e287d251062023474"), Snackbar.LENGTH_LONG);
                snackbar.setAction(WallpaperTwoActivity$5.decryptString("a91179152643"),
                        new SnackbarActionListener(20, listener));
                snackbar.show();
                return;
            }
            default:
                // Reached for any kind outside 0 to 3, negatives included; here dialogObj must be
                // an ItemHomeTwoBottomBinding rather than a dialog.
                HomeTwoAdapter.toggleBottomCard((HomeTwoAdapter) target, (ItemHomeTwoBottomBinding) dialogObj, map, view);
        }
    }

    /**
     * Kind comes last here although it is the first field; nothing is checked, so a wrong pairing
     * only fails when the view is clicked.
     */
    public ActionClickListener(Object target, Object dialog, HashMap map, int kind) {
        this.kind = kind;
        this.actionTarget = target;
        this.dialog = dialog;
        this.item = map;
    }
}
