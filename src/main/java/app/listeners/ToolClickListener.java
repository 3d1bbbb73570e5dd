/*
 * Routes a View click to one of fifteen actions selected by selector. Most cases cast target to an
 * activity class and call a static handler on it with the clicked view. Cases 2 and 10 instead
 * take a listener object and open DownloadActivity from its outer activity. Case 2 also gives the
 * clicked view a transition name and starts the activity with a scene transition built from that
 * view. The fields are final, so a listener keeps the same action for its lifetime.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.AppSearchActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity$4;
import com.ralverel.xygjx.activity.AvatarDetailsActivity;
import com.ralverel.xygjx.activity.CameraWallActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.MiniEnglishActivity;
import com.ralverel.xygjx.activity.PictureTextActivity;
import com.ralverel.xygjx.activity.Rc4Activity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.StickerSearchActivity;
import com.ralverel.xygjx.activity.StickerSearchActivity$2;
import com.ralverel.xygjx.activity.TimeActivity;
import com.ralverel.xygjx.activity.VideoParseActivity;
import com.ralverel.xygjx.activity.WallpaperOneActivity;
import com.ralverel.xygjx.activity.WordBoardActivity;
import com.ralverel.xygjx.hide.chiguawang.CgwActivity;

public final class ToolClickListener implements View.OnClickListener {

    // Chooses which click action this instance performs
    public final int selector;
    /**
     * Receiver for the selected action. Its class must match that case's cast, and cases 2 and 10
     * read a field from it.
     */
    public final Object target;
    @Override
    public final void onClick(View view) {
        // Selectors 1 to 14 are matched explicitly. Any other value, including a negative one,
        // reaches default and treats target as a CgwActivity.
        switch (selector) {
            // No case 0 exists here either, so selector 0 goes to the default CgwActivity branch.
            case 1:
                AppSearchActivity.onSearchClick((AppSearchActivity) target, view);
                break;
            case 2: {
                AtlasParseActivity$4 listener = (AtlasParseActivity$4) target;
                // This call and the one below pass the same decrypt argument, so the view's
                // transition name equals the shared element name given to
                // makeSceneTransitionAnimation, which needs the two to agree to pair the view with
                // the element.
                view.setTransitionName(AtlasParseActivity$4.decrypt("1b0c1905171017170c0b"));
                AtlasParseActivity activity = listener.outer;
                // makeSceneTransitionAnimation needs an Activity, so activity.context is cast to
                // one. If that context is not an Activity, this throws ClassCastException before
                // any launch.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) activity.context,
                        view, AtlasParseActivity$4.decrypt("1b0c1905171017170c0b"));
                Context context = activity.context;
                // The options bundle carries the scene transition. The plain startActivity calls
                // in the other cases use the default animation.
                activity.startActivity(new Intent(context, DownloadActivity.class), options.toBundle());
                break;
            }
            case 3:
                AvatarDetailsActivity.onBackClick((AvatarDetailsActivity) target, view);
                break;
            case 4:
                CameraWallActivity.onCameraClick((CameraWallActivity) target, view);
                break;
            case 5:
                MiniEnglishActivity.convertText((MiniEnglishActivity) target, view);
                break;
            case 6:
                PictureTextActivity.onPictureTextClick((PictureTextActivity) target, view);
                break;
            case 7:
                Rc4Activity.onCopyClick((Rc4Activity) target, view);
                break;
            case 8:
                ShortVideoActivity.onPasteClick((ShortVideoActivity) target, view);
                break;
            case 9:
                ShortVideoTestActivity.onNavigateBack((ShortVideoTestActivity) target, view);
                break;
            case 10: {
                StickerSearchActivity$2 listener = (StickerSearchActivity$2) target;
                StickerSearchActivity activity = listener.outer;
                Context context = activity.context;
                // Same launch as case 2 but with no transition name or options, reaching the
                // activity through the StickerSearchActivity$2 outer field.
                activity.startActivity(new Intent(context, DownloadActivity.class));
                break;
            }
            case 11:
                TimeActivity.shrinkText((TimeActivity) target, view);
                break;
            case 12:
                VideoParseActivity.openSpeedDrawer((VideoParseActivity) target, view);
                break;
            case 13:
                WallpaperOneActivity.onWallpaperClick((WallpaperOneActivity) target, view);
                break;
            case 14:
                WordBoardActivity.onTextColorClicked((WordBoardActivity) target, view);
                break;
            default:
                // Taken for 0, any value above 14 and any negative selector.
                CgwActivity.onCgwClick((CgwActivity) target, view);
                break;
        }
    }

    /**
     * Stores the selector and target as given. Any mismatch between them shows up only when
     * onClick runs.
     */
    public ToolClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

}
