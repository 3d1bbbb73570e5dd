/*
 * Routes a View click to one of thirteen actions, picked by the int selector given at
 * construction. Most cases cast target to the class that case expects and pass it, with the
 * clicked view, to a static method of that class. Case 4 instead opens DownloadActivity itself,
 * reaching the activity through the outer field of a PictureBingActivity$1. Both fields are final,
 * so an instance keeps one action and one target for its whole life.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.IconMakerActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.MorseActivity;
import com.ralverel.xygjx.activity.PictureBingActivity;
import com.ralverel.xygjx.activity.PictureBingActivity$1;
import com.ralverel.xygjx.activity.PictureColorActivity;
import com.ralverel.xygjx.activity.RandomActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.activity.WallpaperSearchActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity;
import com.ralverel.xygjx.activity.WordBoardActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;

public final class FeatureClickListener implements View.OnClickListener {

    // Chooses which click action this instance performs
    public final int selector;
    /**
     * Object the chosen action runs on. Its runtime class must match the cast in the selected
     * case, or onClick throws ClassCastException.
     */
    public final Object target;
    @Override
    public final void onClick(View view) {
        // Values 0 to 11 match a case. Any other int, including a negative one, falls to default
        // and treats target as an XjPlayerActivity.
        switch (selector) {
            case 0:
                IconMakerActivity.onIconClick((IconMakerActivity) target, view);
                break;
            case 1:
                DrawActivity.undoStroke((DrawActivity) target, view);
                break;
            case 2:
                ExpressActivity.onSubmitClick((ExpressActivity) target, view);
                break;
            case 3:
                MorseActivity.bridgeButton1Click((MorseActivity) target, view);
                break;
            case 4: {
                // Here target is a PictureBingActivity$1, not an activity. The launch goes through
                // its outer activity, and a null outer would throw NullPointerException on the
                // next line.
                PictureBingActivity$1 listener = (PictureBingActivity$1) target;
                PictureBingActivity activity = listener.outer;
                Context context = activity.context;
                // The Intent has no extras or flags. startActivity runs on the activity, while the
                // Intent takes that activity's context field as its Context.
                activity.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
            case 5:
                PictureColorActivity.onPanelToggleClick((PictureColorActivity) target, view);
                break;
            case 6:
                RandomActivity.handleBackClick((RandomActivity) target, view);
                break;
            case 7:
                ShortVideoTestActivity.pasteFromClipboard((ShortVideoTestActivity) target, view);
                break;
            case 8:
                TranslationActivity.onBackClick((TranslationActivity) target, view);
                break;
            case 9:
                WallpaperSearchActivity.onWallpaperSearchClick((WallpaperSearchActivity) target, view);
                break;
            case 10:
                WallpaperTwoActivity.onBackClick((WallpaperTwoActivity) target, view);
                break;
            case 11:
                WordBoardActivity.onShowClicked((WordBoardActivity) target, view);
                break;
            default:
                // Reached for selector 12 and every value outside 0 to 11.
                XjPlayerActivity.onPlayerClick((XjPlayerActivity) target, view);
                break;
        }
    }

    /**
     * Stores both values unchecked, so a mismatched pair only fails when the view is first
     * clicked.
     */
    public FeatureClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

}
