/*
 * A single click listener class that serves many screens: caseIndex picks a static handler, and
 * target is cast to the type that handler expects. Every case except 0 forwards the clicked view
 * unchanged. Case 0 does its own work and opens the download screen with a shared-element
 * transition. A mismatched index and target throw ClassCastException on click.
 */
package com.ralverel.xygjx.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.fragment.SniffAudioFragment;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * This is usually an activity or fragment, but case 5 expects an AlertDialog, so the field is
     * typed as Object.
     */
    public final Object target;

    public SwitchClickListener(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // caseIndex selects which screen's click handler receives the target
        switch (this.caseIndex) {
            case 0:
                AtlasParseActivity$2 outer = (AtlasParseActivity$2) this.target;
                outer.getClass();
                // The view gets the same transition name that is passed to
                // makeSceneTransitionAnimation below, and the shared-element pairing needs the two
                // to match.
                view.setTransitionName(AtlasParseActivity$2.decryptString("2462776b797e79796265"));
                AtlasParseActivity atlasParseActivity = outer.this$0;
                // The cast needs the stored context to be an Activity; otherwise it throws
                // ClassCastException.
                ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation((Activity) atlasParseActivity.context, view, AtlasParseActivity$2.decryptString("2462776b797e79796265"));
                // The options bundle carries the animation; without it, DownloadActivity would
                // open with the default transition.
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, DownloadActivity.class), makeSceneTransitionAnimation.toBundle());
                return;
            case 1:
                BuyerWelfareActivity.goBack((BuyerWelfareActivity) this.target, view);
                return;
            case 2:
                DrawActivity.clearCanvas((DrawActivity) this.target, view);
                return;
            case 3:
                HistoryActivity.openDatePicker((HistoryActivity) this.target, view);
                return;
            case 4:
                LedActivity.onBackColorClicked((LedActivity) this.target, view);
                return;
            case 5:
                // Here the target is a dialog rather than a screen, so the handler receives the
                // dialog itself.
                MusicSearchActivity.onDialogButtonClick((AlertDialog) this.target, view);
                return;
            case 6:
                PictureColorMakeActivity.goBack((PictureColorMakeActivity) this.target, view);
                return;
            case 7:
                PlacardActivity.goBack((PlacardActivity) this.target, view);
                return;
            case 8:
                SearchPictureActivity.closeActivity((SearchPictureActivity) this.target, view);
                return;
            case 9:
                TaskActivity.onOpenLinkClick((TaskActivity) this.target, view);
                return;
            case 10:
                TranslationActivity.copyResult((TranslationActivity) this.target, view);
                return;
            case 11:
                SniffAudioFragment.onDownloadClick((SniffAudioFragment) this.target, view);
                return;
            case 12:
                WwsqActivity.onViewClick((WwsqActivity) this.target, view);
                return;
            case 13:
                XjOneFragment.openCategoryClick2((XjOneFragment) this.target, view);
                return;
            // Any index outside 0–13 lands here: the colour picker's own click is the library's.
            default:
                return;
        }
    }
}
