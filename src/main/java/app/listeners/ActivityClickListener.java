/*
 * Routes a view click to one of fifteen screen handlers, chosen by the integer kind fixed at
 * construction, with target as the object that handler acts on. Most kinds forward to a static
 * method of the target's class, passing the target and the clicked view. Kinds 9 and 11 instead
 * start the download screen themselves, through the outer screen reached from the target. Callers
 * must pair each kind with a target of the matching class, because every branch casts target
 * without checking it.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.SniffActivity;
import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.ralverel.xygjx.activity.Base64Activity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.FontSizeActivity;
import com.ralverel.xygjx.activity.HotSearchActivity;
import com.ralverel.xygjx.activity.LengthActivity;
import com.ralverel.xygjx.activity.PictureBingActivity;
import com.ralverel.xygjx.activity.PictureWaterActivity;
import com.ralverel.xygjx.activity.RandomBeautiesActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity$2;
import com.ralverel.xygjx.activity.TextShareActivity;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.activity.WallpaperSearchActivity$3;
import com.ralverel.xygjx.activity.WebCodeActivity;
import com.ralverel.xygjx.hide.chiguawang.CgwSearchActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;

public final class ActivityClickListener implements View.OnClickListener {
    // selects which handler this listener runs
    public final int kind;
    /**
     * The object the chosen branch works on. Its runtime class must match the cast in that kind's
     * branch, or onClick throws ClassCastException.
     */
    public final Object target;
    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any kind outside 0 to 13, negatives included, falls to the default branch and so expects
        // a WwsqActivity target.
        switch (kind) {
            case 0: SniffActivity.onNavigationClick((SniffActivity)target,v);break;
            case 1: AvatarTwoActivity.onBackClick((AvatarTwoActivity)target,v);break;
            case 2: Base64Activity.goBack((Base64Activity)target,v);break;
            case 3: FontSizeActivity.resetFontScale((FontSizeActivity)target,v);break;
            case 4: HotSearchActivity.onNavigationClick((HotSearchActivity)target,v);break;
            case 5: LengthActivity.onViewClicked((LengthActivity)target,v);break;
            case 6: PictureBingActivity.onViewClicked((PictureBingActivity)target,v);break;
            case 7: PictureWaterActivity.onSaveClicked((PictureWaterActivity)target,v);break;
            case 8: RandomBeautiesActivity.openDownloadActivity((RandomBeautiesActivity)target,v);break;
            case 9: TextShareActivity textShare = (TextShareActivity)target;
                ShortVideoActivity$2 ref = textShare.owner;
                // Builds a shared-element transition from the clicked view under a decoded
                // transition name. ref.outer.context must be an Activity, or this cast fails.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) ref.outer.context, v, TextShareActivity.decode("683b2e32202720203b3c"));
                // Passing options.toBundle() applies the transition to the download screen. Kind
                // 11 below opens the same screen without any transition.
                ref.outer.startActivity(new Intent(ref.outer.context, DownloadActivity.class), options.toBundle());
                break;
            case 10: TranslationActivity.onTargetLanguageClick((TranslationActivity)target,v);break;
            case 11: WallpaperSearchActivity$3 samplingActivity = (WallpaperSearchActivity$3)target;
                samplingActivity.outer.startActivity(new Intent(samplingActivity.outer.context, DownloadActivity.class));
                break;
            case 12: WebCodeActivity.onViewClicked((WebCodeActivity)target,v);break;
            case 13: CgwSearchActivity.onViewClicked((CgwSearchActivity)target,v);break;
            default: WwsqActivity.onViewClicked((WwsqActivity)target,v);break;
        }
    }
}
