/*
 * Routes a click to one of several handlers selected by kind, each of which expects target to be a
 * particular type. Most cases pass the target and the clicked view to a static method on an
 * activity. Kind 11 starts DownloadActivity, kind 12 dismisses a dialog, kind 0 does nothing, and
 * every value outside 0 to 12 goes to CgwDetailActivity.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.BrainsActivity;
import com.ralverel.xygjx.activity.DebugActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.MorseActivity;
import com.ralverel.xygjx.activity.PictureColorActivity;
import com.ralverel.xygjx.activity.QqBindActivity;
import com.ralverel.xygjx.activity.RubbishActivity;
import com.ralverel.xygjx.activity.VideoParseActivity;
import com.ralverel.xygjx.activity.VideoParseBrowserActivity;
import com.ralverel.xygjx.activity.WallpaperSearchActivity;
import com.ralverel.xygjx.activity.WallpaperSearchActivity$1;
import com.ralverel.xygjx.hide.chiguawang.CgwDetailActivity;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. It must match the runtime type of target, since each case casts
     * target and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ViewClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the click and never reads target.
                return;
            case 1:
                MainActivity.openConfigLink((MainActivity) this.target, view);
                return;
            case 2:
                BrainsActivity.generate((BrainsActivity) this.target, view);
                return;
            case 3:
                DebugActivity.onNavigationClick((DebugActivity) this.target, view);
                return;
            case 4:
                DrawActivity.goBack((DrawActivity) this.target, view);
                return;
            case 5:
                MorseActivity.bridgeNavigationClick((MorseActivity) this.target, view);
                return;
            case 6:
                PictureColorActivity.onCopyClick((PictureColorActivity) this.target, view);
                return;
            case 7:
                QqBindActivity.onCopyClick((QqBindActivity) this.target, view);
                return;
            case 8:
                RubbishActivity.onBackClick((RubbishActivity) this.target, view);
                return;
            case 9:
                VideoParseActivity.pasteIntoInput((VideoParseActivity) this.target, view);
                return;
            case 10:
                VideoParseBrowserActivity.onBackClick((VideoParseBrowserActivity) this.target, view);
                return;
            case 11:
                // Here target is a WallpaperSearchActivity$1; its outer activity starts
                // DownloadActivity, using that activity's context field to build the Intent.
                WallpaperSearchActivity$1 wallpaperSearchActivity$1 = (WallpaperSearchActivity$1) this.target;
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity$1.outer;
                wallpaperSearchActivity.startActivity(new Intent(wallpaperSearchActivity.context, DownloadActivity.class));
                return;
            case 12:
                ((AlertDialog) this.target).dismiss();
                return;
            // Reached for 13 and for any other unmatched value, including negative ones.
            default:
                CgwDetailActivity.onBackClick((CgwDetailActivity) this.target, view);
                return;
        }
    }
}
