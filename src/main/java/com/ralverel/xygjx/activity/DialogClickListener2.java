/*
 * Dispatches clicks from several dialogs, choosing the action by caseIndex and casting the three
 * untyped fields to what that case needs. The fields change roles per case. dialogRef is usually
 * an AlertDialog but a HashMap in case 3. In case 6 holder is a DialogEditBinding and dataRef a
 * Context. A mismatched index and argument set fails with ClassCastException at click time. Inline
 * cases open BrowserActivity, copy a parse result or start an intent from typed text; the rest
 * forward to static methods on the holder's class.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.databinding.DialogAddLanzouBinding;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.WallFragment;

import java.util.HashMap;

import parse.ParseTask;
import app.router.FeatureRouter;
import com.ralverel.xygjx.fragment.WallFragment$2;

public final class DialogClickListener2 implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int caseIndex;
    /**
     * HashMap in most cases; a DialogAddLanzouBinding in case 1, a ParseTask in case 4 and a
     * Context in case 6.
     */
    public final Object dataRef;
    /**
     * AlertDialog in every case except case 3, where it holds a second HashMap.
     */
    public final Object dialogRef;
    /**
     * Object the action belongs to; in case 6 it is the dialog's view binding rather than a
     * screen.
     */
    public final Object holder;

    public DialogClickListener2(Object holder, Object data, Object dialog, int i) {
        this.caseIndex = i;
        this.holder = holder;
        this.dataRef = data;
        this.dialogRef = dialog;
    }

    /**
     * Same fields as the other constructor, with the index first and the dialog before holder and
     * data.
     */
    public DialogClickListener2(int i, AlertDialog alertDialog, Object holder, Object data) {
        this.caseIndex = i;
        this.holder = holder;
        this.dialogRef = alertDialog;
        this.dataRef = data;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object data = this.dataRef;
        Object dialog = this.dialogRef;
        Object source = this.holder;
        switch (i) {
            case 0:
                AvatarTwoActivity$2 avatarListener = (AvatarTwoActivity$2) source;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap hashMap = (HashMap) data;
                alertDialog.dismiss();
                AvatarTwoActivity avatarTwoActivity = avatarListener.outer;
                // The extra value is String.valueOf of the map entry, so a missing key sends the
                // text "null".
                avatarTwoActivity.startActivity(new Intent(avatarTwoActivity.context, BrowserActivity.class).putExtra(AvatarTwoActivity$2.decryptString("310c15"), String.valueOf(hashMap.get(AvatarTwoActivity$2.decryptString("3017161304")))));
                return;
            case 1:
                LanzouActivity.confirmAdd((LanzouActivity) source, (DialogAddLanzouBinding) data, (AlertDialog) dialog, view);
                return;
            case 2:
                MovieDetailsActivity.bridgePlayClick((MovieDetailsActivity) source, (AlertDialog) dialog, (HashMap) data, view);
                return;
            case 3:
                // No dialog is dismissed here; both maps go to selectMusic on the activity reached
                // through the callback.
                MusicSearchCallback musicSearchCallback = (MusicSearchCallback) source;
                HashMap hashMap2 = (HashMap) data;
                HashMap hashMap3 = (HashMap) dialog;
                MusicSearchActivity.selectMusic(musicSearchCallback.activity.musicActivity, hashMap2, hashMap3);
                return;
            case 4:
                VideoParseBrowserActivity$1 videoParseListener = (VideoParseBrowserActivity$1) source;
                AlertDialog alertDialog2 = (AlertDialog) dialog;
                ParseTask parseTask = (ParseTask) data;
                alertDialog2.dismiss();
                // Dismisses first, then copies the ParseTask's result URL as plain text and
                // confirms with a short toast.
                ClipboardManager clipboardManager = (ClipboardManager) videoParseListener.outer.context.getSystemService(VideoParseBrowserActivity$1.decryptString("775359454e51524f4a"));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(VideoParseBrowserActivity$1.decryptString("775359454e51524f4a"), parseTask.getResultUrl()));
                Toast.makeText(videoParseListener.outer.context, VideoParseBrowserActivity$1.decryptString("f11d753431620c3244293349"), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                WallpaperTwoActivity$1 wallpaperListener = (WallpaperTwoActivity$1) source;
                AlertDialog alertDialog3 = (AlertDialog) dialog;
                HashMap hashMap4 = (HashMap) data;
                alertDialog3.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperListener.outer;
                // Same pattern as case 0, with its own decryptString keys.
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, BrowserActivity.class).putExtra(WallpaperTwoActivity$1.decryptString("7d5f46"), String.valueOf(hashMap4.get(WallpaperTwoActivity$1.decryptString("7f5f")))));
                return;
            case 6:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) source;
                AlertDialog alertDialog4 = (AlertDialog) dialog;
                Context context = (Context) data;
                // TextUtils.isEmpty is true for null or zero-length text, so input of only spaces
                // passes. On empty input the error is shown and the dialog stays open so the user
                // can retry.
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
                    dialogEditBinding.textInputLayout.setError(FeatureRouter.decryptString("8e46195e572c776121f501b55c29746b39"));
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                    return;
                }
                // Only valid input gets here; the typed text is placed between two fixed parts to
                // form the Uri for the intent.
                alertDialog4.dismiss();
                Intent intent = new Intent(FeatureRouter.decryptString("070e0b171c070c4b46061b100a1b5b4e03161c070041791e0d13"), Uri.parse(FeatureRouter.decryptString("0b1d011110185214014d0312174a5d1a0619292e021e0e0312175a4d00103d2a0c08145955061b10161d0e0c4b511216001b0700520d16521d0652") + dialogEditBinding.textInputEditText.getText() + FeatureRouter.decryptString("40440312173a2a0c0814595b141c1b0457541d1b061007594d02100d0a00")));
                context.startActivity(intent);
                return;
            default:
                // Every index not matched above, not just 7, lands here.
                WallFragment$2 wallListener = (WallFragment$2) source;
                AlertDialog alertDialog5 = (AlertDialog) dialog;
                HashMap hashMap5 = (HashMap) data;
                alertDialog5.dismiss();
                WallFragment wallFragment = wallListener.outer;
                wallFragment.startActivity(new Intent(wallFragment.context, BrowserActivity.class).putExtra(WallFragment$2.decryptString("670a13"), String.valueOf(hashMap5.get(WallFragment$2.decryptString("7b0907")))));
                return;
        }
    }
}
