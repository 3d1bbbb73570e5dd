/*
 * Handles two click behaviours selected by type. Type 0 takes a TextShareActivity and a string,
 * builds a download URL from the string and queues an Aria download. The file goes under external
 * storage, named with the app name and the current time, and a Snackbar is shown whose action is
 * an ActivityClickListener. Any other type forwards to HomeOneFragment.onChipClick with the
 * fragment and the Chip.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.fragment.HomeOneFragment;

import app.listeners.ActivityClickListener;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object value;

    public ShortVideoClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.owner;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                com.ralverel.xygjx.activity.TextShareActivity textShareActivity = (com.ralverel.xygjx.activity.TextShareActivity) obj;
                String str = (String) obj2;
                // The activity is reached through two outer links, so owner must be a
                // TextShareActivity nested that way inside a ShortVideoActivity.
                ShortVideoActivity shortVideoActivity = textShareActivity.outer.outer;
                // One decoded character sequence is removed from str and a decoded prefix is put
                // in front. StringHelpers.tail is applied to that before loading, and the extend
                // field is a constant string rather than the URL.
                HttpBuilderTarget setFilePath = Aria.download(shortVideoActivity.context).load(StringHelpers.tail(TextShareActivity.decryptText("74213d39") + str.replace(TextShareActivity.decryptText("40"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(TextShareActivity.decryptText("f4721c52760e")).setFilePath(FileUtils.getExternalStoragePath() + TextShareActivity.decryptText("33") + shortVideoActivity.getString(R.string.app_name) + TextShareActivity.decryptText("33fa721c52760e834402303c377f") + new SimpleDateFormat(TextShareActivity.decryptText("543d587d3d7d633d")).format(new Date()) + TextShareActivity.decryptText("327e2079"));
                setFilePath.create();
                // A duration of 0 is Snackbar.LENGTH_LONG. The action passes textShareActivity to
                // ActivityClickListener with code 9.
                Snackbar.make(shortVideoActivity.binding.getRoot(), TextShareActivity.decryptText("f96f38696c3163521778500569610e5e683d655022427434"), 0).setAction(TextShareActivity.decryptText("f95139556603"), new ActivityClickListener(9, textShareActivity)).show();
                return;
            default:
                HomeOneFragment.onChipClick((HomeOneFragment) obj, (Chip) obj2, view);
                return;
        }
    }
}
