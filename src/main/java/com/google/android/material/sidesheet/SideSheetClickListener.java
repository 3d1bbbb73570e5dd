/*
 * Routes a click to a handler chosen by the integer type fixed at construction, casting the stored
 * target to the class that branch expects. Most branches forward to a static handler. Types 2, 6
 * and the default use their class's secondary handler, and type 12 expects an
 * ActivityResultLauncher rather than a screen. Types 4 and 16 open the download screen from an
 * anonymous callback's outer activity, type 0 does nothing, and a target of the wrong class makes
 * the cast throw ClassCastException.
 */
package com.google.android.material.sidesheet;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.ralverel.xygjx.activity.AvatarTwoActivity$2;
import com.ralverel.xygjx.activity.DiskSearchActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.LedActivity;
import com.ralverel.xygjx.activity.MovieDetailsActivity;
import com.ralverel.xygjx.activity.PictureClarityActivity;
import com.ralverel.xygjx.activity.PictureHideActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.PictureTextActivity;
import com.ralverel.xygjx.activity.PictureWaterActivity;
import com.ralverel.xygjx.activity.RandomBeautiesActivity;
import com.ralverel.xygjx.activity.RalverelVideoListActivity;
import com.ralverel.xygjx.activity.TextReplaceActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$1;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;

// Dispatches a click to the handler selected by type.
public final class SideSheetClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be an instance of the class that the branch selected by type casts to.
     */
    public final Object target;
    public SideSheetClickListener(int type,Object target){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v){
        switch (this.type){
            case 0:
                break;
            case 1:
                BrowserActivity.handleClick((BrowserActivity)target,v);
                break;
            case 2:
                // This calls AtlasParseActivity's secondary handler, not the handleClick that
                // SearchClickListener uses for type 5.
                AtlasParseActivity.handleSecondaryClick((AtlasParseActivity)target,v);
                break;
            case 3:
                AvatarMakeActivity.handleClick((AvatarMakeActivity)target,v);
                break;
            case 4: {
                // The callback's outer field gives the activity that both starts the download
                // screen and supplies the intent's context.
                AvatarTwoActivity activity = ((AvatarTwoActivity$2)target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                break;
            }
            case 5:
                DiskSearchActivity.handleClick((DiskSearchActivity)target,v);
                break;
            case 6:
                LedActivity.handleSecondaryClick((LedActivity)target,v);
                break;
            case 7:
                MovieDetailsActivity.handleClick((MovieDetailsActivity)target,v);
                break;
            case 8:
                PictureClarityActivity.handleClick((PictureClarityActivity)target,v);
                break;
            case 9:
                PictureHideActivity.handleClick((PictureHideActivity)target,v);
                break;
            case 10:
                PictureNineActivity.handleClick((PictureNineActivity)target,v);
                break;
            case 11:
                PictureTextActivity.handleClick((PictureTextActivity)target,v);
                break;
            case 12:
                // Here the target is the launcher itself rather than an activity, so this listener
                // must be created with the launcher object.
                PictureWaterActivity.handleLauncherClick((ActivityResultLauncher)target,v);
                break;
            case 13:
                RandomBeautiesActivity.handleClick((RandomBeautiesActivity)target,v);
                break;
            case 14:
                RalverelVideoListActivity.handleClick((RalverelVideoListActivity)target,v);
                break;
            case 15:
                TextReplaceActivity.handleClick((TextReplaceActivity)target,v);
                break;
            case 16: {
                WallpaperTwoActivity activity = ((WallpaperTwoActivity$1)target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                break;
            }
            case 17:
                Cgw1Activity.handleClick((Cgw1Activity)target,v);
                break;
            case 18:
                WwsqActivity.handleClick((WwsqActivity)target,v);
                break;
            // Every unlisted type, whether negative or above 18, ends here and casts target to
            // XjOneFragment.
            default:
                XjOneFragment.handleSecondaryClick((XjOneFragment)target,v);
                break;
        }
    }
}
