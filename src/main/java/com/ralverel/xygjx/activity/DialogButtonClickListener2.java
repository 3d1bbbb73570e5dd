/*
 * Routes one click to one of six screen-specific handlers, chosen by the integer kind fixed at
 * construction. The two constructors fill data and extra in opposite orders, so each kind depends
 * on the constructor it was built with: kinds 0 and 2 read the second constructor's layout, while
 * kinds 1, 3, 4 and the default read the first. The listener holds no state beyond its four final
 * fields, and a kind paired with the wrong arguments fails with a ClassCastException at click
 * time.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.fragment.PanTwoFragment$2;
import com.ralverel.xygjx.fragment.SniffImageFragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.util.FileUtils;

public final class DialogButtonClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 have their own cases and every other value, including
     * negatives, takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Object extra;

    /**
     * Layout read by kinds 1, 3, 4 and the default: the dialog goes in data and the item map goes
     * in extra.
     */
    public DialogButtonClickListener2(Object owner, AlertDialog alert, HashMap<String, Object> info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = alert;
        this.extra = info;
    }

    /**
     * Reverses the first constructor's slots: the second argument goes to extra and the
     * Serializable to data. Kind 2 reads an AlertDialog from extra and a String from data.
     */
    public DialogButtonClickListener2(Object owner, Object activity, Serializable map, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = activity;
        this.data = map;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches to the handler selected by kind
        switch (kind) {
            case 0: {
                MusicSearchCallback listener = (MusicSearchCallback) owner;
                HashMap<String, Object> info = (HashMap<String, Object>) extra;
                HashMap<String, Object> alert = (HashMap<String, Object>) data;
                MusicSearchActivity.handleItemClick(listener.activity.musicActivity, info, alert);
                break;
            }
            case 1: {
                PictureBingActivity$1 listener = (PictureBingActivity$1) owner;
                AlertDialog alert = (AlertDialog) data;
                HashMap<String, Object> info = (HashMap<String, Object>) extra;
                // getClass() makes a null owner throw NullPointerException here, before the dialog
                // is touched.
                listener.getClass();
                AlertDialog fAlert = alert;
                HashMap<String, Object> fInfo = info;
                // The dialog is closed before the browser screen starts; String.valueOf turns a
                // missing map entry into the text "null" instead of failing.
                fAlert.dismiss();
                listener.outer.startActivity(new Intent(listener.outer.context, BrowserActivity.class).putExtra(PictureBingActivity$1.decode("1b6c75"), String.valueOf(fInfo.get(PictureBingActivity$1.decode("1b6c75")))));
            }
            break;
            case 2:
                SearchPictureActivity.onResultDialogClick((SearchPictureActivity) owner, (AlertDialog) extra, (String) data, v);
                break;
            case 3: {
                WallpaperSearchActivity$1 listener = (WallpaperSearchActivity$1) owner;
                AlertDialog alert = (AlertDialog) data;
                HashMap<String, Object> item = (HashMap<String, Object>) extra;
                listener.getClass();
                AlertDialog fAlert2 = alert;
                HashMap<String, Object> fItem2 = item;
                fAlert2.dismiss();
                WallpaperSearchActivity outer = listener.outer;
                // Queues a download whose URL and extend field come from the item map. The target
                // path joins the external storage root, the app name, fixed path pieces and the
                // current time formatted by SimpleDateFormat in the default locale, so each click
                // gets a time-based file name.
                Aria.download(outer.context)
                        .load(String.valueOf(fItem2.get(WallpaperSearchActivity$1.decode("2e58"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(fItem2.get(WallpaperSearchActivity$1.decode("2d43424750"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + WallpaperSearchActivity$1.decode("76") + outer.getString(R.string.app_name) + WallpaperSearchActivity$1.decode("7695217a063151f7397b53595d17") + new SimpleDateFormat(WallpaperSearchActivity$1.decode("115f3a1f5f1f015f")).format(new Date()) + WallpaperSearchActivity$1.decode("77014156"))
                        .create();
                // Confirms with a long Snackbar on the activity's root view; its action hands the
                // listener to ViewClickListener with code 11.
                Snackbar.make(outer.binding.getRoot(), WallpaperSearchActivity$1.decode("bc0d5a0b0e530130751a32670b036c3c0a5f073240201656"), Snackbar.LENGTH_LONG)
                        .setAction(WallpaperSearchActivity$1.decode("bc335b370461"), new com.google.android.material.search.ViewClickListener(11, listener))
                        .show();
            }
            break;
            case 4: {
                PanTwoFragment$2 listener = (PanTwoFragment$2) owner;
                AlertDialog alert = (AlertDialog) data;
                HashMap<String, Object> item = (HashMap<String, Object>) extra;
                listener.getClass();
                AlertDialog fAlert = alert;
                HashMap<String, Object> fItem = item;
                fAlert.dismiss();
                // The extra's value is a fixed prefix plus the item's entry with one substring
                // replaced; a missing entry becomes "null" before the replace.
                listener.outer.startActivity(new Intent(listener.outer.context, BrowserActivity.class).putExtra(PanTwoFragment$2.decode("4c7e67"), PanTwoFragment$2.decode("5165797d7a306c79217979203a75777a7c6975623934757b") + String.valueOf(fItem.get(PanTwoFragment$2.decode("4c7e67"))).replace(PanTwoFragment$2.decode("162525"), PanTwoFragment$2.decode("16356c20"))));
            }
            break;
            // Reached for any kind outside 0 to 4.
            default:
                SniffImageFragment.copyLinkToClipboard((SniffImageFragment) owner, (AlertDialog) data, (HashMap<String, Object>) extra, v);
                break;
        }
    }
}
