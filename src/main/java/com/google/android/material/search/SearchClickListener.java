/*
 * Routes a view click to one of many screen-specific handlers, chosen by the integer type fixed at
 * construction, and passes along the target object that handler expects. Most branches cast the
 * target and forward it to a static handleClick on the matching class. A few branches do the work
 * inline, such as queueing downloads or starting the download screen. Types 0, 1, 13 and 16 do
 * nothing. The cast in each branch throws ClassCastException if the target's class does not fit
 * the type, so both values must be paired correctly when the listener is created.
 */
package com.google.android.material.search;

import com.ralverel.xygjx.R;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.ApkActivity;
import com.ralverel.xygjx.ImageActivity;
import com.ralverel.xygjx.activity.AppDetailsActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity$2;
import com.ralverel.xygjx.activity.AvatarDetailsActivity;
import com.ralverel.xygjx.activity.AvatarDetailsActivity$1;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.DrawActivity;
import com.ralverel.xygjx.activity.LedActivity;
import com.ralverel.xygjx.activity.PictureWaterActivity;
import com.ralverel.xygjx.activity.RandomActivity;
import com.ralverel.xygjx.activity.ScreenActivity;
import com.ralverel.xygjx.activity.SgameImageActivity;
import com.ralverel.xygjx.activity.RalverelListActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity$4;
import com.ralverel.xygjx.activity.ShortVideoCallback;
import com.ralverel.xygjx.activity.StickerSearchActivity;
import com.ralverel.xygjx.activity.TaskActivity;
import com.ralverel.xygjx.activity.TranslationActivity;
import com.ralverel.xygjx.fragment.SniffVideoFragment;
import com.ralverel.xygjx.hide.wowoshequ.WwPlayerActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Dispatches a click to the handler selected by type.
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is final, so one instance always runs the same
     * branch.
     */
    public final int type;
    /**
     * Object handed to the chosen branch; its runtime class must match that branch's cast, for
     * example an ImageActivity for type 3 or an AtlasParseActivity$2 callback for type 6.
     */
    public final Object target;
    public SearchClickListener(int type,Object target){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v){
        // Values 0, 1, 13 and 16 are explicit no-ops, so clicks on views wired with them have no
        // effect.
        switch (this.type){
            case 0:
                break;
            case 1: {
                break;
            }
            case 2:
                ApkActivity.handleClick((ApkActivity)target,v);
                break;
            case 3:
                ImageActivity.handleClick((ImageActivity)target,v);
                break;
            case 4:
                AppDetailsActivity.handleClick((AppDetailsActivity)target,v);
                break;
            case 5:
                AtlasParseActivity.handleClick((AtlasParseActivity)target,v);
                break;
            case 6: {
                // Queues a download for every parsed item, then shows a snackbar with an action.
                AtlasParseActivity$2 callback = (AtlasParseActivity$2)target;
                // The callback's this$0 field gives the owning activity, whose context, item list,
                // binding and strings the rest of this branch uses.
                AtlasParseActivity activity = callback.this$0;
                // The list is fetched again on each pass, so the bound follows its current size;
                // an empty list goes straight to the snackbar.
                for (int i = 0; i < AtlasParseActivity.getItemList(activity).size(); i++) {
                    // Each item is a HashMap, and the value under the decoded key becomes both the
                    // download URL and the task's extended field; String.valueOf turns a missing
                    // value into the text "null" rather than throwing.
                    HttpBuilderTarget task = Aria.download(activity.context)
                            .load(String.valueOf(((HashMap) AtlasParseActivity.getItemList(activity).get(i))
                            .get(AtlasParseActivity$2.decodeString("39606e")))).ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getItemList(activity).get(i))
                            .get(AtlasParseActivity$2.decodeString("39606e"))));
                    String rootPath = app.util.FileUtils.getExternalStoragePath();
                    String separator = AtlasParseActivity$2.decodeString("7f");
                    String folderName = activity.getString(R.string.app_name);
                    String filePrefix = AtlasParseActivity$2.decodeString("7fae1a413d0a6acc02406862662c");
                    String datePattern = AtlasParseActivity$2.decodeString("1864012464243a64");
                    // The path joins the external storage root, a separator, the app name, a fixed
                    // prefix, the current time formatted by the decoded pattern, the loop index
                    // and a fixed suffix; the index keeps names apart when items format to the
                    // same time, so items 0 and 1 end in ...0 and ...1 before the suffix.
                    task.setFilePath(rootPath + separator + folderName + filePrefix + new SimpleDateFormat(datePattern).format(new Date()) + i
                            + AtlasParseActivity$2.decodeString("7e3a7a6d")).create();
                }
                // Duration 0 is Snackbar.LENGTH_LONG, and the message text is decoded at run time.
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        AtlasParseActivity$2.decodeString("b536613035683a0b4e21095c3038570731643c097b1b2d6d"), 0);
                // Anchoring to the floating action button places the snackbar above it instead of
                // over it.
                snackbar.setAnchorView(activity.binding.fab);
                // The action's listener receives the same callback object with type 0, so its
                // handler can reach the same activity.
                snackbar.setAction(AtlasParseActivity$2.decodeString("b508600c3f5a"),
                        new com.ralverel.xygjx.activity.ActivityClickListener(0, callback));
                snackbar.show();
                break;
            }
            case 7: {
                // The anonymous callback's outer field supplies the activity that both launches
                // the screen and serves as the intent's context.
                AvatarDetailsActivity activity = ((AvatarDetailsActivity$1)target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                break;
            }
            case 8:
                DrawActivity.handleClick((DrawActivity)target,v);
                break;
            case 9:
                LedActivity.handleClick((LedActivity)target,v);
                break;
            case 10:
                PictureWaterActivity.handleClick((PictureWaterActivity)target,v);
                break;
            case 11:
                RandomActivity.handleClick((RandomActivity)target,v);
                break;
            case 12:
                ScreenActivity.handleClick((ScreenActivity)target,v);
                break;
            case 13:
                break;
            case 14:
                RalverelListActivity.handleClick((RalverelListActivity)target,v);
                break;
            case 15: {
                ShortVideoActivity$4 callback = ((ShortVideoCallback)target).owner;
                // The clicked view becomes the shared element under a decoded transition name; the
                // context must be an Activity, or the cast throws.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) callback.outer.context,
                        v, ShortVideoCallback.decrypt("7027322e3c3b3c3c2720"));
                ShortVideoActivity activity = callback.outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class), options.toBundle());
                break;
            }
            case 16:
                break;
            case 17:
                TaskActivity.handleClick((TaskActivity)target,v);
                break;
            case 18:
                TranslationActivity.handleClick((TranslationActivity)target,v);
                break;
            case 19:
                SniffVideoFragment.handleClick((SniffVideoFragment)target, v);
                break;
            case 20:
                WwPlayerActivity.handleClick((WwPlayerActivity)target,v);
                break;
            case 21:
                XjActivity.handleClick((XjActivity)target,v);
                break;
            // Catches every unlisted type, including negatives and anything above 21, so any such
            // value casts target to XjOneFragment.
            default:
                XjOneFragment.handleClick((XjOneFragment)target,v);
                break;
        }
    }
}
