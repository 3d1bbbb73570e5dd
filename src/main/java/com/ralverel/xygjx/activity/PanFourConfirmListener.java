/*
 * Handles the confirm button of several different dialogs, picking the action by a kind number.
 * Each kind casts the stored owner and data to the types it expects and then acts. Two kinds hand
 * the click to the owning screen's seekbar or edit confirm. Two copy a value from a map row to the
 * clipboard and show a toast. The rest open BrowserActivity with one extra built from a row or
 * array value. Owner and data must match the kind, since a wrong pairing fails with
 * ClassCastException only when the button is clicked.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.StringHelpers;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.databinding.DialogSeekbarBinding;
import com.ralverel.xygjx.fragment.PanFourFragment;
import com.ralverel.xygjx.fragment.PanFourFragment$2;
import com.ralverel.xygjx.fragment.VxatApkOwner;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;

import java.util.HashMap;

public final class PanFourConfirmListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 5 have their own cases, and 6 or any other value falls
     * through to the edit confirm of Cgw1Activity.
     */
    public final int type;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Holds the payload for the chosen kind: a dialog binding, a HashMap row or a String array.
     */
    public final Object data;

    /**
     * The third argument becomes owner and the fourth becomes data, which is the reverse of the
     * order the Cgw1Activity constructor takes.
     */
    public PanFourConfirmListener(int i, AlertDialog alertDialog, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.dialog = alertDialog;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                // The dialog and view are handed over undismissed, so DrawActivity decides when
                // the dialog closes.
                com.ralverel.xygjx.activity.DrawActivity.onSeekbarConfirm((com.ralverel.xygjx.activity.DrawActivity) obj2, alertDialog, (DialogSeekbarBinding) obj, view);
                return;
            case 1:
                SgameImageActivity$1 imageCallback = (SgameImageActivity$1) obj2;
                HashMap hashMap = (HashMap) obj;
                // Dismisses first, so the dialog closes even if the copy that follows throws.
                alertDialog.dismiss();
                SgameImageActivity sgameImageActivity = imageCallback.outer;
                ((ClipboardManager) sgameImageActivity.context.getSystemService(SgameImageActivity$1.decryptText("45171d010a15160b0e"))).setPrimaryClip(ClipData.newPlainText(SgameImageActivity$1.decryptText("45171d010a15160b0e"), String.valueOf(hashMap.get(SgameImageActivity$1.decryptText("4f1c12")))));
                Toast.makeText(sgameImageActivity.context, SgameImageActivity$1.decryptText("c359317075264876006d770d"), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                StickerSearchActivity$2 stickerCallback = (StickerSearchActivity$2) obj2;
                HashMap hashMap2 = (HashMap) obj;
                alertDialog.dismiss();
                StickerSearchActivity stickerSearchActivity = stickerCallback.outer;
                // Joins a fixed prefix string and the row value with string concatenation, so a
                // missing key appends "null".
                stickerSearchActivity.startActivity(new Intent(stickerSearchActivity.context, BrowserActivity.class).putExtra(StickerSearchActivity$2.decryptText("00726b"), StickerSearchActivity$2.decryptText("1d697571763c607533717973773e3f737566663938797737") + hashMap2.get(StickerSearchActivity$2.decryptText("05646069"))));
                return;
            case 3:
                WallpaperTwoActivity$5 wallpaperCallback = (WallpaperTwoActivity$5) obj2;
                HashMap hashMap3 = (HashMap) obj;
                alertDialog.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperCallback.outer;
                ((ClipboardManager) wallpaperTwoActivity.context.getSystemService(WallpaperTwoActivity$5.decryptText("2f7278646f70736e6b"))).setPrimaryClip(ClipData.newPlainText(WallpaperTwoActivity$5.decryptText("2f7278646f70736e6b"), String.valueOf(hashMap3.get(WallpaperTwoActivity$5.decryptText("257977")))));
                Toast.makeText(wallpaperTwoActivity.context, WallpaperTwoActivity$5.decryptText("a93c541510432d1365081268"), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                PanFourFragment$2 panCallback = (PanFourFragment$2) obj2;
                HashMap hashMap4 = (HashMap) obj;
                alertDialog.dismiss();
                PanFourFragment panFourFragment = panCallback.outer;
                // Like kind 2, but the row value has one substring replaced by another before it
                // is appended to the prefix.
                panFourFragment.startActivity(new Intent(panFourFragment.context, BrowserActivity.class).putExtra(PanFourFragment$2.decryptText("467e67"), PanFourFragment$2.decryptText("5b65797d7a306c7921797920367160687664653834757b") + String.valueOf(hashMap4.get(PanFourFragment$2.decryptText("467e67"))).replace(PanFourFragment$2.decryptText("1c2525"), PanFourFragment$2.decryptText("1c356c20"))));
                return;
            case 5:
                com.ralverel.xygjx.fragment.VxatApkOwner vxatApkOwner = (com.ralverel.xygjx.fragment.VxatApkOwner) obj2;
                String[] strArr = (String[]) obj;
                alertDialog.dismiss();
                // Reaches the fragment through two links, owner and then outer, and its context
                // field serves as the Intent's context.
                Fragment fragment = vxatApkOwner.owner.outer;
                // Uses only the first array element, after it passes through StringHelpers.tail.
                // An empty array throws ArrayIndexOutOfBoundsException after the dialog has
                // already closed.
                fragment.startActivity(new Intent(vxatApkOwner.owner.outer.context, BrowserActivity.class).putExtra(VxatApkOwner.decryptText("32637a"), StringHelpers.tail(strArr[0])));
                return;
            default:
                // Handles any kind not matched above, including 6 from the second constructor. The
                // dialog is passed on here rather than dismissed.
                Cgw1Activity.onEditConfirm((Cgw1Activity) obj2, (DialogEditBinding) obj, alertDialog, view);
                return;
        }
    }

    /**
     * Fixes the kind at 6 for the edit dialog of Cgw1Activity, so onClick always takes its default
     * branch.
     */
    public PanFourConfirmListener(Cgw1Activity cgw1Activity, DialogEditBinding dialogEditBinding, AlertDialog alertDialog) {
        this.type = 6;
        this.owner = cgw1Activity;
        this.dialog = alertDialog;
        this.data = dialogEditBinding;
    }
}
