/*
 * Handles a dialog-button click by switching on an action code. Codes 0 and 2 close the dialog and
 * queue an Aria download of a URL taken from the item map, saved under external storage with a
 * timestamped name. They then show a Snackbar whose action is bound to the adapter. Code 1 closes
 * the dialog and opens BrowserActivity with a value from the map, and every other code is passed
 * to SniffAudioFragment.onOpenBrowser. The target is cast by action code, so the caller must pair
 * each code with the matching adapter or fragment type, or onClick throws ClassCastException.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.databinding.ActivityAvatarTwoBinding;
import com.ralverel.xygjx.databinding.ActivityWallpaperTwoBinding;
import com.ralverel.xygjx.fragment.SniffAudioFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.FileUtils;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so also fixes the runtime type that target must have.
     */
    public final int action;
    /**
     * An adapter or a SniffAudioFragment, depending on action; its outer activity supplies the
     * context, strings and binding.
     */
    public final Object target;
    public final java.util.HashMap map;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(android.view.View v) {
        int action = this.action;
        java.util.HashMap map = this.map;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        Object target = this.target;
        switch (action) {
            case 0: {
                AvatarTwoActivity$2 avAdapter = (AvatarTwoActivity$2) target;
                // Calling getClass on the cast target throws NullPointerException at once if
                // target is null, before the dialog is touched.
                avAdapter.getClass();
                // The dialog is closed before the download is set up, so it is already gone even
                // if building the task throws.
                dialog.dismiss();
                AvatarTwoActivity avAct = avAdapter.outer;
                // The same map value is both the download URL and the task's extend field. The
                // ignore calls skip Aria's permission check and its check for a path already
                // claimed by another task. The file path joins the storage root, the app name and
                // the current time formatted by the given pattern, so later clicks get different
                // names. create() queues the task.
                Aria.download(avAct.context).load(String.valueOf(map.get(AvatarTwoActivity$2.decryptText("3017161304")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(AvatarTwoActivity$2.decryptText("3017161304")))).setFilePath(FileUtils.getExternalStoragePath() + AvatarTwoActivity$2.decryptText("6b") + avAct.getString(R.string.app_name) + AvatarTwoActivity$2.decryptText("6bc1752e526505a36d2f070d0943") + new SimpleDateFormat(AvatarTwoActivity$2.decryptText("0c0b6e4b0b4b550b")).format(new Date()) + AvatarTwoActivity$2.decryptText("6a551502")).create();
                // The Snackbar is attached to the activity's root view, and its action hands the
                // adapter to SideSheetClickListener with code 4.
                Snackbar.make(((ActivityAvatarTwoBinding)avAct.binding).getRoot(), AvatarTwoActivity$2.decryptText("a1590e5f5a075564214e66335f5738685e0b536614744202"), Snackbar.LENGTH_LONG).setAction(AvatarTwoActivity$2.decryptText("a1670f635035"), new com.google.android.material.sidesheet.SideSheetClickListener(4, avAdapter)).show();
                break;
            }
            case 1: {
                WallpaperSearchActivity$3 wsAdapter = (WallpaperSearchActivity$3) target;
                java.util.HashMap wsMap = (java.util.HashMap) map;
                wsAdapter.getClass();
                dialog.dismiss();
                WallpaperSearchActivity wsAct = wsAdapter.outer;
                // String.valueOf turns a missing map entry into the text "null", which is then
                // sent as the extra.
                wsAct.startActivity(new android.content.Intent(wsAct.context, BrowserActivity.class).putExtra(WallpaperSearchActivity$3.decryptString("04372e"), String.valueOf(wsMap.get(WallpaperSearchActivity$3.decryptString("0637")))));
                break;
            }
            case 2: {
                WallpaperTwoActivity$1 wpAdapter = (WallpaperTwoActivity$1) target;
                java.util.HashMap wpMap = (java.util.HashMap) map;
                wpAdapter.getClass();
                dialog.dismiss();
                WallpaperTwoActivity wpAct = wpAdapter.outer;
                // Unlike case 0, the URL and the extend field are read from two different map
                // keys.
                Aria.download(wpAct.context).load(String.valueOf(wpMap.get(WallpaperTwoActivity$1.decryptString("7f5f")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(wpMap.get(WallpaperTwoActivity$1.decryptString("7c44454057")))).setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoActivity$1.decryptString("27") + wpAct.getString(R.string.app_name) + WallpaperTwoActivity$1.decryptString("2792267d013656f03e7c545e5a10") + new SimpleDateFormat(WallpaperTwoActivity$1.decryptString("40583d1858180658")).format(new Date()) + WallpaperTwoActivity$1.decryptString("26064651")).create();
                // Same Snackbar pattern as case 0, but bound to the wallpaper binding and
                // SideSheetClickListener code 16.
                Snackbar.make(((ActivityWallpaperTwoBinding)wpAct.binding).getRoot(), WallpaperTwoActivity$1.decryptString("ed0a5d0c09540637721d35600c046b3b0d58003547271151"), Snackbar.LENGTH_LONG).setAction(WallpaperTwoActivity$1.decryptString("ed345c300366"), new com.google.android.material.sidesheet.SideSheetClickListener(16, wpAdapter)).show();
                break;
            }
            default: {
                // Catches every code other than 0, 1 and 2, negatives included, so an unexpected
                // code ends up in a SniffAudioFragment cast.
                SniffAudioFragment.onOpenBrowser((SniffAudioFragment) target, dialog, map, v);
                break;
            }
        }
    }

    /**
     * The action code comes last here, while the fields list it first.
     */
    public ActivityActionClickListener(Object target, androidx.appcompat.app.AlertDialog dialog, java.util.HashMap map, int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.map = map;
    }
}
