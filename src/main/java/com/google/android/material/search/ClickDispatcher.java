/*
 * Forwards a view click to a static handler on an owner object chosen by kind. Each branch casts
 * the target to the class it expects and passes the clicked view along. Kinds 0 and 3 return
 * without calling anything.
 */
package com.google.android.material.search;

import android.view.View;

import com.ralverel.xygjx.PanActivity;
import com.ralverel.xygjx.activity.AppDetailsActivity;
import com.ralverel.xygjx.activity.FontSizeActivity;
import com.ralverel.xygjx.activity.LuckyWheelActivity;
import com.ralverel.xygjx.activity.NewsActivity;
import com.ralverel.xygjx.activity.PictureColorMakeActivity;
import com.ralverel.xygjx.activity.PictureGreyActivity;
import com.ralverel.xygjx.activity.PictureSketchActivity;
import com.ralverel.xygjx.activity.PlacardActivity;
import com.ralverel.xygjx.activity.RandomBeautiesActivity;
import com.ralverel.xygjx.activity.RalverelVideoActivity;
import com.ralverel.xygjx.activity.VolumeActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjCategoryActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;

// Shared click listener; the type index picks which owner handles the click.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects which owner method handles the click. It must match the target's class, or the cast
     * throws.
     */
    public final int kind;
    /**
     * Held as Object so one listener class can serve many screens; the only type check is the cast
     * in onClick.
     */
    public final Object target;

    /**
     * Nothing here ties type to target, so a mismatch only shows up as a ClassCastException on the
     * first click.
     */
    public ClickDispatcher(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Runs as an ordinary click callback, and each handler receives the same view that was
     * clicked.
     */
    @Override
    public void onClick(View view) {
        // Indices 0 to 15 each have their own branch; any other value falls to the default, which
        // expects an XjOneFragment.
        switch (kind) {
            // Kinds 0 and 3 consume the click without calling any handler.
            case 0:
                return;
            // Each branch returns right after its call, so no branch falls through to the next.
            case 1:
                PanActivity.onBackClick((PanActivity) target, view);
                return;
            case 2:
                AppDetailsActivity.onDownloadClick((AppDetailsActivity) target, view);
                return;
            case 3:
                return;
            case 4:
                FontSizeActivity.onNavigateBack((FontSizeActivity) target, view);
                return;
            case 5:
                LuckyWheelActivity.showEditDialog((LuckyWheelActivity) target, view);
                return;
            case 6:
                NewsActivity.startDownloadActivity((NewsActivity) target, view);
                return;
            case 7:
                PictureColorMakeActivity.onSelectClick((PictureColorMakeActivity) target, view);
                return;
            case 8:
                PictureGreyActivity.onProcessClick((PictureGreyActivity) target, view);
                return;
            case 9:
                PictureSketchActivity.onSaveClick((PictureSketchActivity) target, view);
                return;
            case 10:
                PlacardActivity.onGenerateClicked((PlacardActivity) target, view);
                return;
            case 11:
                RandomBeautiesActivity.closeActivity((RandomBeautiesActivity) target, view);
                return;
            case 12:
                RalverelVideoActivity.onBackClick((RalverelVideoActivity) target, view);
                return;
            case 13:
                VolumeActivity.onBackClick((VolumeActivity) target, view);
                return;
            case 14:
                WwsqActivity.onPublishClick((WwsqActivity) target, view);
                return;
            case 15:
                XjCategoryActivity.onBackClick((XjCategoryActivity) target, view);
                return;
            // For example, kind 16 or -1 both land here, so the target must then be an
            // XjOneFragment.
            default:
                XjOneFragment.openCategoryClick3((XjOneFragment) target, view);
        }
    }
}
