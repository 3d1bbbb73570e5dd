/*
 * Routes callbacks from a player listener set, adapter item clicks, activity results, window-inset
 * changes, tab configuration and permission grants to static handlers on the screen object held in
 * target. Each interface method switches on kind and casts target to the type that kind expects,
 * so the pair given to the constructor must match. An unlisted kind falls into that method's
 * default branch. The object keeps only these two final fields, so one instance can serve repeated
 * calls.
 */
package app.listener;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppManagerActivity$2;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.DiskSearchActivity;
import com.ralverel.xygjx.activity.PictureClarityActivity;
import com.ralverel.xygjx.activity.PictureHideActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.PictureTextActivity;
import com.ralverel.xygjx.activity.ProtractorActivity;
import com.ralverel.xygjx.activity.SearchPictureActivity;
import com.ralverel.xygjx.activity.RalverelVideoListActivity;
import com.ralverel.xygjx.activity.RalverelVideoListActivity$1;
import com.ralverel.xygjx.activity.TextReplaceActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.HomeThreeFragment;

import model.AppInfo;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;

// One callback object shared by several screens; kind selects which target handles the call.
public final class ForwardingCallback implements
        com.google.android.exoplayer2.util.ListenerSet.Event,
        BaseAdapter.OnItemClickListener,
        ActivityResultCallback,
        ViewUtils.OnApplyWindowInsetsListener,
        TabLayoutMediator.TabConfigurationStrategy,
        permission.ViewBinder {
    /**
     * Each method checks only its own kinds and sends any other value to its default branch. For
     * example, kind 3 passed to onGranted reaches ProtractorActivity.
     */
    public final int kind;
    /**
     * Its type depends on kind: a metadata object, an activity, a fragment, or an inner object
     * whose outer field holds the activity. A mismatch throws ClassCastException at the cast.
     */
    public final Object target;

    public ForwardingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // Only kind 0 uses target. Other kinds just cast obj, which throws if it is null or not an
        // Player.Listener.
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.metadata.Metadata playerOwner = (com.google.android.exoplayer2.metadata.Metadata) this.target;
                ((Player.Listener) obj).onMetadata(playerOwner);
                return;
            default:
                ((Player.Listener) obj).getClass();
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 12 reads titles from the video list screen. Every other kind delegates to
        // HomeThreeFragment, which then receives the tab and position.
        switch (this.kind) {
            case 12:
                // The enclosing activity is reached through the inner object's outer field.
                // Position must be a valid index into its tab title list.
                RalverelVideoListActivity outer = ((RalverelVideoListActivity$1) this.target).outer;
                tab.setText((CharSequence) RalverelVideoListActivity.getTabTitles(outer).get(position));
                return;
            default:
                HomeThreeFragment.configureTab((HomeThreeFragment) this.target, tab, position);
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        // Here kind is ignored and the view is unused, so target must always be the app manager's
        // inner object. The clicked item must be an AppInfo.
        AppInfo appInfo = (AppInfo) obj;
        AppManagerActivity.onAppClicked(((AppManagerActivity$2) target).outer, appInfo, position);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kinds 4, 6, 8 and 9 hand the Uri to an image-picking screen, and any other kind goes to
        // SearchPictureActivity as a picked file. The Uri is passed through unchecked.
        switch (this.kind) {
            case 4:
                AvatarMakeActivity.onImagePicked((AvatarMakeActivity) this.target, (Uri) obj);
                return;
            case 6:
                PictureClarityActivity pictureClarityActivity = (PictureClarityActivity) this.target;
                PictureClarityActivity.onImagePicked(pictureClarityActivity, (Uri) obj);
                return;
            case 8:
                PictureNineActivity.onImagePicked((PictureNineActivity) this.target, (Uri) obj);
                return;
            case 9:
                PictureTextActivity pictureTextActivity = (PictureTextActivity) this.target;
                PictureTextActivity.onImagePicked(pictureTextActivity, (Uri) obj);
                return;
            default:
                SearchPictureActivity.onFilePicked((SearchPictureActivity) this.target, (Uri) obj);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding) {
        // The handler returns the insets it is given to it, along with the view's starting
        // padding. Kind 5 goes to DiskSearchActivity, kind 7 to PictureHideActivity, and any other
        // kind to TextReplaceActivity.
        switch (this.kind) {
            case 5:
                return DiskSearchActivity.applyFabInsets((DiskSearchActivity) this.target, view, windowInsetsCompat, initialPadding);
            case 7:
                PictureHideActivity picturehideactivity = (PictureHideActivity) this.target;
                return PictureHideActivity.applyInsets(picturehideactivity, view, windowInsetsCompat, initialPadding);
            default:
                TextReplaceActivity textreplaceactivity = (TextReplaceActivity) this.target;
                return TextReplaceActivity.applyFabInsets(textreplaceactivity, view, windowInsetsCompat, initialPadding);
        }
    }

    @Override
    public final void onGranted(ArrayList arrayList, boolean all) {
        // For example, new ForwardingCallback(2, mainActivity) passes the granted list and the all
        // flag to MainActivity.handlePermissionResult. Every other kind expects a
        // ProtractorActivity.
        switch (this.kind) {
            case 2:
                MainActivity.handlePermissionResult((MainActivity) this.target, arrayList, all);
                return;
            default:
                ProtractorActivity.onPermissionResult((ProtractorActivity) this.target, arrayList, all);
                return;
        }
    }
}
