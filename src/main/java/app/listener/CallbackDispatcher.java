/*
 * Routes callbacks from several UI, activity-result, refresh and player interfaces to handlers of
 * many screens through one class. The kind chosen at construction picks the branch inside each
 * callback, and payload is the screen, adapter or value that branch casts and acts on. Most
 * callbacks have only a default branch, so any kind reaches it. A payload of the wrong type for
 * the branch reached fails with ClassCastException.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppSearchActivity;
import com.ralverel.xygjx.activity.AvatarActivity;
import com.ralverel.xygjx.activity.AvatarTwoActivity$3;
import com.ralverel.xygjx.activity.DialogShowListener;
import com.ralverel.xygjx.activity.MovieSearchActivity;
import com.ralverel.xygjx.activity.PictureCompressActivity;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$3;
import com.ralverel.xygjx.activity.WordBoardActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;
import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity$2;
import com.ralverel.xygjx.hide.chiguawang.CgwSearchActivity;
import com.ralverel.xygjx.hide.chiguawang.CgwSearchActivity$2;
import com.ralverel.xygjx.hide.chiguawang.SearchResultCallback;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment$1;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;

import model.AppInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public final class CallbackDispatcher implements
        Consumer,
        TabLayoutMediator.TabConfigurationStrategy,
        ViewUtils.OnApplyWindowInsetsListener, ActivityResultCallback,
        BaseAdapter.OnItemClickListener, OnRefreshListener {

    /**
     * Selects the branch in each callback. Only 6, 9, 10, 12 and 16 are tested anywhere; every
     * other value falls to a default branch.
     */
    public final int kind;
    /**
     * Target of the chosen branch, cast there to the expected type; for accept it is the Exception
     * being reported.
     */
    public final Object payload;

    public CallbackDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to Uri and passed with the compressing screen to its picked-image
        // handler.
        switch (kind) {
            default:
                PictureCompressActivity.onImagePicked((PictureCompressActivity) payload, (Uri) result);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets,
                                                        ViewUtils.RelativePadding initialPadding) {
        // Kind 10 sends the insets to the movie search screen; every other kind sends them to the
        // board screen. The handler's returned insets are passed back unchanged.
        switch (kind) {
            case 10:
                return MovieSearchActivity.applyFabInsets((MovieSearchActivity) payload, v, insets, initialPadding);
            default:
                return WordBoardActivity.onApplyInsets((WordBoardActivity) payload, v, insets, initialPadding);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            default:
                // Tab text is the title at the tab's position in the outer screen's title list, so
                // the list needs an entry for each tab position or get throws
                // IndexOutOfBoundsException.
                tab.setText((CharSequence) Cgw1Activity.getTitles(((Cgw1Activity$2) payload).outer).get(position));
                break;
        }
    }

    @Override
    public final void onItemClick(View v, int position, Object action) {
        // Delegates so the same routing can also be invoked directly, not only through the adapter
        // interface.
        dispatchClick(v, position, action);
    }

    public final void dispatchClick(View v, int position, Object action) {
        switch (kind) {
            case 6:
                // The handler takes the item before the position, the reverse of this method's
                // parameter order.
                AppManagerActivity.onItemClick((AppManagerActivity) payload, v, (AppInfo) action, position);
                break;
            case 9: {
                // 创建弹窗
                AvatarTwoActivity$3 twoInner = (AvatarTwoActivity$3) payload;
                HashMap<String, Object> item = (HashMap<String, Object>) action;
                // The buttons get no click listeners here. The show listener set below receives
                // the dialog and the item, with 0 as its last argument for this branch.
                AlertDialog popupDialog = new MaterialAlertDialogBuilder(twoInner.outer.context)
                        .setNeutralButton(AvatarTwoActivity$3.decryptText("f00f67262370"), null)
                        .setNegativeButton(AvatarTwoActivity$3.decryptText("f1127d2d1b4e"), null)
                        .setPositiveButton(AvatarTwoActivity$3.decryptText("f32154381772"), null)
                        .create();
                popupDialog.setTitle(AvatarTwoActivity$3.decryptText("f33b5027176f343e6112177d"));
                // The message is the string form of one item field; a missing key yields the text
                // null.
                popupDialog.setMessage(String.valueOf(item.get(AvatarTwoActivity$3.decryptText("6152535641"))));
                popupDialog.setOnShowListener(new DialogShowListener(twoInner, popupDialog, item, 0));
                popupDialog.show();
                break;
            }
            case 12: {
                WallpaperTwoActivity$3 adapter = (WallpaperTwoActivity$3) payload;
                HashMap<String, Object> map1 = (HashMap<String, Object>) action;
                AlertDialog popupDialog = new MaterialAlertDialogBuilder(adapter.outer.context)
                        .setNeutralButton(WallpaperTwoActivity$3.decryptString("8d650d4c491a"), null)
                        .setNegativeButton(WallpaperTwoActivity$3.decryptString("8c7817477124"), null)
                        .setPositiveButton(WallpaperTwoActivity$3.decryptString("8e4b3e527d18"), null)
                        .create();
                popupDialog.setTitle(WallpaperTwoActivity$3.decryptString("8e513a4d7d055e540b787d17"));
                popupDialog.setMessage(String.valueOf(map1.get(WallpaperTwoActivity$3.decryptString("1f23"))));
                // Builds the same kind of dialog as kind 9, but with the wallpaper adapter's own
                // text and 1 as the show listener's last argument.
                popupDialog.setOnShowListener(new DialogShowListener(adapter, popupDialog, map1, 1));
                popupDialog.show();
                return;
            }
            case 16: {
                CgwSearchActivity$2 activityInner = (CgwSearchActivity$2) payload;
                HashMap<String, Object> item = (HashMap<String, Object>) action;
                CgwSearchActivity activity = activityInner.outer;
                // The loading dialog is shown before the request is queued.
                CommonUtils.showLoadingDialog(activity.context);
                HttpRequest request = new HttpRequest();
                // The id comes from the activity's list at the clicked position, not from action.
                // It is parsed as a double and rounded, so a stored 42.0 gives 42 and the URL ends
                // in 42. A non-numeric or missing value throws NumberFormatException before any
                // request is built.
                request.url = CgwSearchActivity$2.decryptText("731a0602054f13064a02095e07195c1d19594f121b071c5d48171f405f411859191a01015a5f190a145e") + (int) Math.round(Double.parseDouble(String.valueOf(((HashMap) CgwSearchActivity.getListmap(activity).get(position)).get(CgwSearchActivity$2.decryptText("720b")))));
                // The built request is queued with a callback made from the inner object, which
                // receives the response.
                request.build().enqueue(new SearchResultCallback(activityInner));
                return;
            }
            default: {
                XjOneFragment$1 listener = (XjOneFragment$1) payload;
                HashMap<String, Object> item = (HashMap<String, Object>) action;
                /*
                 * 点击跳转详情
                 */
                Intent intent = new Intent();
                // Two string extras are copied from the clicked item, each through String.valueOf,
                // so absent entries become the text null. The boolean extra is always false.
                intent.putExtra(XjOneFragment$1.decryptText("37332a"), String.valueOf(item.get(XjOneFragment$1.decryptText("3228392c121e332a"))));
                intent.putExtra(XjOneFragment$1.decryptText("3629292c3d"), String.valueOf(item.get(XjOneFragment$1.decryptText("3629292c3d"))));
                intent.putExtra(XjOneFragment$1.decryptText("2b2e2b312b27"), false);
                XjOneFragment fragment = listener.outer;
                // An explicit class target sends the intent to the player screen, started from the
                // fragment.
                intent.setClass(fragment.context, XjPlayerActivity.class);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            default:
                // The refresh layout is cast to SmartRefreshLayout before reaching the screen's
                // handler.
                WwsqActivity.onRefresh((WwsqActivity) payload, (SmartRefreshLayout) refreshLayout);
        }
    }

    @Override
    public final void accept(Object t) {
        // Here the argument is the event dispatcher and payload is the error, so every dispatcher
        // passed in reports the same stored exception.
        switch (kind) {
            default:
                ((DrmSessionEventListener.EventDispatcher) t).drmSessionManagerError((Exception) payload);
        }
    }
}
