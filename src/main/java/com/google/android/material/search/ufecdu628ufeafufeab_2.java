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
public final class ufecdu628ufeafufeab_2 implements View.OnClickListener {
    /**
     * Selects which owner method handles the click. It must match the target's class, or the cast
     * throws.
     */
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;

    public ufecdu628ufeafufeab_2(int type, Object target) {
        this.غﻝزث = type;
        this.ﺹﻅﻍز = target;
    }

    @Override
    public void onClick(View view) {
        // Indices 0 to 15 each have their own branch; any other value falls to the default, which
        // expects an XjOneFragment.
        switch (غﻝزث) {
            case 0:
                return;
            case 1:
                PanActivity.onBackClick((PanActivity) ﺹﻅﻍز, view);
                return;
            case 2:
                AppDetailsActivity.onDownloadClick((AppDetailsActivity) ﺹﻅﻍز, view);
                return;
            case 3:
                return;
            case 4:
                FontSizeActivity.onNavigateBack((FontSizeActivity) ﺹﻅﻍز, view);
                return;
            case 5:
                LuckyWheelActivity.showEditDialog((LuckyWheelActivity) ﺹﻅﻍز, view);
                return;
            case 6:
                NewsActivity.startDownloadActivity((NewsActivity) ﺹﻅﻍز, view);
                return;
            case 7:
                PictureColorMakeActivity.onSelectClick((PictureColorMakeActivity) ﺹﻅﻍز, view);
                return;
            case 8:
                PictureGreyActivity.onProcessClick((PictureGreyActivity) ﺹﻅﻍز, view);
                return;
            case 9:
                PictureSketchActivity.onSaveClick((PictureSketchActivity) ﺹﻅﻍز, view);
                return;
            case 10:
                PlacardActivity.onGenerateClicked((PlacardActivity) ﺹﻅﻍز, view);
                return;
            case 11:
                RandomBeautiesActivity.closeActivity((RandomBeautiesActivity) ﺹﻅﻍز, view);
                return;
            case 12:
                RalverelVideoActivity.onBackClick((RalverelVideoActivity) ﺹﻅﻍز, view);
                return;
            case 13:
                VolumeActivity.onBackClick((VolumeActivity) ﺹﻅﻍز, view);
                return;
            case 14:
                WwsqActivity.onPublishClick((WwsqActivity) ﺹﻅﻍز, view);
                return;
            case 15:
                XjCategoryActivity.onBackClick((XjCategoryActivity) ﺹﻅﻍز, view);
                return;
            default:
                XjOneFragment.openCategoryClick3((XjOneFragment) ﺹﻅﻍز, view);
        }
    }
}
