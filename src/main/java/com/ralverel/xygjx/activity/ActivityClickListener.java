/*
 * Routes click events from many screens through one View.OnClickListener class. Each instance
 * pairs an integer selector with the object its handler needs, and onClick casts that object to
 * the type the selector implies before forwarding the click to one static handler. The constructor
 * fixes both values in final fields, so an instance dispatches the same way on every click. A
 * selector whose target has the wrong runtime type fails with a ClassCastException at click time,
 * not at construction.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.ralverel.xygjx.hide.wowoshequ.WwCategoryActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the handler branch: values 0 through 17 are matched explicitly, and every other
     * value, including negatives, falls to the default branch.
     */
    public final int index;
    /**
     * Kept as Object so one class can carry unrelated targets; its runtime type must match the
     * branch that index selects.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        int index = this.index;
        Object target = this.target;

        switch (index) {
            case 0:
                BrainsActivity.goBack((BrainsActivity) target, v);
                break;
            case 1:
                DayReadActivity.handleClick((DayReadActivity) target, v);
                break;
            case 2:
                ExpressActivity.onBackClick((ExpressActivity) target, v);
                break;
            case 3:
                ExtractAudioActivity.onBackClick((ExtractAudioActivity) target, v);
                break;
            case 4:
                LanzouUrlActivity.onBackClicked((LanzouUrlActivity) target, v);
                break;
            case 5:
                MiniEnglishActivity.copyResult((MiniEnglishActivity) target, v);
                break;
            case 6:
                MovieSearchActivity.onSearchClick((MovieSearchActivity) target, v);
                break;
            // Case 7 handles the click inline: it reaches the enclosing MusicSearchActivity
            // through the captured this$0 reference and opens DownloadActivity with that
            // activity's context.
            case 7: {
                MusicSearchActivity$5 weixin = (MusicSearchActivity$5) target;
                MusicSearchActivity inst = weixin.this$0;
                inst.startActivity(new Intent(inst.context, DownloadActivity.class));
                break;
            }
            case 8:
                // Here the target is an ActivityResultLauncher rather than an activity, so the
                // handler receives the launcher itself.
                PictureColorActivity.onPickImageClick((ActivityResultLauncher) target, v);
                break;
            case 9:
                PictureCompressActivity.onCompressClick((PictureCompressActivity) target, v);
                break;
            case 10:
                PictureHideActivity.onHideClick((PictureHideActivity) target, v);
                break;
            case 11:
                PictureUrlActivity.onBackClick((PictureUrlActivity) target, v);
                break;
            case 12:
                QqBindActivity.onBindClick((QqBindActivity) target, v);
                break;
            case 13:
                RelationActivity.onRelationClick((RelationActivity) target, v);
                break;
            case 14:
                SgameQueryActivity.handleBackClick((SgameQueryActivity) target, v);
                break;
            case 15:
                TimeActivity.toggleColorTheme((TimeActivity) target, v);
                break;
            case 16:
                VideoParseBrowserActivity.onBrowserClick((VideoParseBrowserActivity) target, v);
                break;
            case 17:
                WordBoardActivity.onBackColorClicked((WordBoardActivity) target, v);
                break;
            // Any unmatched index, not only 18, is treated as a WwCategoryActivity target.
            default:
                WwCategoryActivity.handleBackClick((WwCategoryActivity) target, v);
                break;
        }
    }

    public ActivityClickListener(final int index, final Object o) {
        this.index = index;
        this.target = o;
    }
}
