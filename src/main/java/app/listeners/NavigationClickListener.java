/*
 * Routes a View click to an action chosen by selector, mostly by passing target and the view to a
 * static method on the class that the case casts to. Cases 1 and 12 work differently. They take a
 * listener object (AppSearchActivity$1 or ShortVideoTestActivity$1), follow its outer or this$0
 * reference to the activity, and start DownloadActivity from there using that activity's context
 * field. Both fields are final and set only in the constructor, so each instance stays bound to
 * one action.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.AppSearchActivity;
import com.ralverel.xygjx.activity.AppSearchActivity$1;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.HistoryActivity;
import com.ralverel.xygjx.activity.LedActivity;
import com.ralverel.xygjx.activity.LuckyWheelActivity;
import com.ralverel.xygjx.activity.MorseActivity;
import com.ralverel.xygjx.activity.PictureGreyActivity;
import com.ralverel.xygjx.activity.PictureSketchActivity;
import com.ralverel.xygjx.activity.PictureUrlActivity;
import com.ralverel.xygjx.activity.RandomActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity$1;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;

/**
 * Dispatches one of fourteen click actions chosen by selector. target must be an instance of the
 * class cast in that case, otherwise the click throws ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {

    // Chooses which click action this instance performs
    public final int selector;
    /**
     * Receiver for the chosen action. It must be non-null for cases 1 and 12, which read a field
     * from it right away.
     */
    public final Object target;
    @Override
    public final void onClick(View view) {
        // Selectors 1 to 13 are matched explicitly. Any other value, including a negative one,
        // reaches default and treats target as an XjOneFragment.
        switch (selector) {
            // There is no case 0, so new NavigationClickListener(0, x) runs the default branch
            // with x cast to XjOneFragment.
            case 1: {
                AppSearchActivity$1 listener = (AppSearchActivity$1) target;
                AppSearchActivity activity = listener.outer;
                Context context = activity.context;
                // The plain Intent carries no extras or flags. The activity starts it, and the
                // Intent takes that activity's context field as its Context.
                activity.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
            case 2:
                DrawActivity.selectModeA((DrawActivity) target, view);
                break;
            case 3:
                HistoryActivity.goBack((HistoryActivity) target, view);
                break;
            case 4:
                LedActivity.onBackClicked((LedActivity) target, view);
                break;
            case 5:
                LuckyWheelActivity.finishActivity((LuckyWheelActivity) target, view);
                break;
            case 6:
                MorseActivity.bridgeCopyClick((MorseActivity) target, view);
                break;
            case 7:
                PictureGreyActivity.onGreyClick((PictureGreyActivity) target, view);
                break;
            case 8:
                PictureSketchActivity.onBackClick((PictureSketchActivity) target, view);
                break;
            case 9:
                PictureUrlActivity.onCopyClick((PictureUrlActivity) target, view);
                break;
            case 10:
                RandomActivity.resetForm((RandomActivity) target, view);
                break;
            case 11:
                ShortVideoTestActivity.onParseClick((ShortVideoTestActivity) target, view);
                break;
            case 12: {
                ShortVideoTestActivity$1 listener = (ShortVideoTestActivity$1) target;
                // Same launch as case 1, but the owning activity is read from the this$0 field
                // instead of outer.
                ShortVideoTestActivity activity = listener.this$0;
                Context context = activity.context;
                activity.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
            case 13:
                TranslationActivity.onTranslateClick((TranslationActivity) target, view);
                break;
            default:
                // Also covers selector 0 and any value above 13, for example 14.
                XjOneFragment.openCategoryClick0((XjOneFragment) target, view);
                break;
        }
    }

    /**
     * No validation happens here, so the first click is where a bad selector and target pair
     * surfaces.
     */
    public NavigationClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

}
