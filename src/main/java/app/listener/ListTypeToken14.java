/*
 * Routes callbacks from five listener interfaces through one class, which hands each event to code
 * on another object. The kind number fixed at construction picks the branch that runs inside each
 * callback, and target is cast to the type that branch expects. onItemClick does most of the work:
 * it reads values from a clicked HashMap item to build dialogs or to start activities. Each
 * callback has a default branch, so any kind not named in that callback's switch lands there. The
 * kind and the target must therefore be paired so that every cast succeeds.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.ralverel.xygjx.activity.AppSearchActivity;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.ralverel.xygjx.activity.DialogOnShowListener;
import com.ralverel.xygjx.activity.PictureBingActivity$1;
import com.ralverel.xygjx.activity.PictureHideActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.HlxSqAppFragment$2;
import com.ralverel.xygjx.fragment.HotSearchFragment$1;
import com.ralverel.xygjx.fragment.PanTwoFragment$2;
import com.ralverel.xygjx.hide.chiguawang.CgwSearchActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjFourFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjFourFragment$2;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment$1;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Objects;

public final class ListTypeToken14 implements com.google.android.exoplayer2.util.ListenerSet.Event, ViewUtils.OnApplyWindowInsetsListener, ActivityResultCallback, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseAdapter.OnItemClickListener {
    /**
     * Chosen once and never changed. Each callback switches on it, and a value that callback does
     * not list falls to its default branch.
     */
    public final int kind;
    /**
     * Cast in every branch to the owner type that branch needs. If it is paired with the wrong
     * kind, the callback throws ClassCastException.
     */
    public final Object target;

    public ListTypeToken14(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Kind 4 sends the returned Uri to AvatarMakeActivity, and every other kind sends it to
        // PictureHideActivity.
        switch (this.kind) {
            case 4:
                AvatarMakeActivity.handleResultUri((AvatarMakeActivity) this.target, (Uri) obj);
                return;
            default:
                PictureHideActivity.handleResultUri((PictureHideActivity) this.target, (Uri) obj);
                return;
        }
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding insetsHandler) {
        // Whatever insets the helper returns are passed back to the caller unchanged.
        switch (this.kind) {
            case 3:
                return AppSearchActivity.onApplyInsets((AppSearchActivity) this.target, view, windowInsetsCompat, insetsHandler);
            default:
                return ShortVideoActivity.applyWindowInsets((ShortVideoActivity) this.target, view, windowInsetsCompat, insetsHandler);
        }
    }

    @Override // callback.ViewBinder
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout fragmentBinding) {
        // Kind 5 asks AvatarTwoActivity to load more items, and any other kind hands the refresh
        // layout to CgwSearchActivity.
        switch (this.kind) {
            case 5:
                AvatarTwoActivity.loadMoreList((AvatarTwoActivity) this.target, fragmentBinding);
                return;
            default:
                CgwSearchActivity.handleResult((CgwSearchActivity) this.target, fragmentBinding);
                return;
        }
    }

    @Override // com.ralverel.xygjx.base.BaseAdapter.ItemClickListener
    public final void onItemClick(View view, int position, Object obj) {
        // The clicked item is expected to be a HashMap, and each case reads its values by key. The
        // view and the position are not used.
        switch (this.kind) {
            case 6: {
                PictureBingActivity$1 owner = (PictureBingActivity$1) this.target;
                HashMap map = (HashMap) obj;
                // All three buttons get a null listener, so DialogOnShowListener is the only code
                // here that can attach behaviour once the dialog is shown.
                AlertDialog dialog = new MaterialAlertDialogBuilder(owner.outer.context)
                        .setNeutralButton(PictureBingActivity$1.decode("8b2a42030655"), null)
                        .setNegativeButton(PictureBingActivity$1.decode("8a3758083e6b"), null)
                        .setPositiveButton(PictureBingActivity$1.decode("8804711d3257"), null).create();
                dialog.setTitle(PictureBingActivity$1.decode("881e7502324a111b44373258"));
                // String.valueOf turns a missing key into the text "null" rather than throwing.
                dialog.setMessage(String.valueOf(map.get(PictureBingActivity$1.decode("1b6c75"))));
                // Runs when the dialog appears and receives the owner, the dialog, the clicked map
                // and the selector 1.
                dialog.setOnShowListener(new DialogOnShowListener(owner, dialog, map, 1));
                dialog.show();
                return;
            }
            case 9: {
                HlxSqAppFragment$2 owner = (HlxSqAppFragment$2) this.target;
                HashMap map = (HashMap) obj;
                // This dialog has no buttons and is closed only by the usual cancel paths.
                AlertDialog dialog = new MaterialAlertDialogBuilder(owner.fragment.context).create();
                dialog.setTitle(String.valueOf(map.get(HlxSqAppFragment$2.decode("0327272233"))));
                // The three replacements run in order, so each one sees the output of the one
                // before. The flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT.
                dialog.setMessage(HtmlCompat.fromHtml(String.valueOf(map.get(HlxSqAppFragment$2.decode("133b2b2f323f")))
                        .replace(HlxSqAppFragment$2.decode("7d"), HlxSqAppFragment$2.decode("4b642a672b"))
                        .replace(HlxSqAppFragment$2.decode("4b6f3e363c3861"), HlxSqAppFragment$2.decode("4b27363a"))
                        .replace(HlxSqAppFragment$2.decode("4b297c3e363c3861"), HlxSqAppFragment$2.decode("5a3a29")), 63));
                // The dialog is shown first so its views exist before reflection reads them. A
                // null field still throws NullPointerException from requireNonNull, which the
                // catch below does not cover.
                dialog.show();
                try {
                    // Reach the dialog's inner text view by reflection so its links become clickable
                    Field outerField = AlertDialog.class.getDeclaredField(HlxSqAppFragment$2.decode("1a1617332d3c"));
                    outerField.setAccessible(true);
                    Object innerObject = outerField.get(dialog);
                    Objects.requireNonNull(innerObject);
                    Field innerField = innerObject.getClass().getDeclaredField(HlxSqAppFragment$2.decode("1a1a122c3a283c3809053628"));
                    innerField.setAccessible(true);
                    TextView textView = (TextView) innerField.get(innerObject);
                    Objects.requireNonNull(textView);
                    // Without a movement method, link spans in a TextView do not respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    FragmentActivity activity = owner.fragment.context;
                    // The helper is created once, from whichever activity reaches this line first,
                    // and later clicks reuse that same instance.
                    if (app.util.LinkifyHelper.instance == null && app.util.LinkifyHelper.instance == null) {
                        app.util.LinkifyHelper.instance = new app.util.LinkifyHelper(activity);
                    }
                    app.util.LinkifyHelper.instance.linkify(textView);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 10: {
                HotSearchFragment$1 owner = (HotSearchFragment$1) this.target;
                HashMap map = (HashMap) obj;
                try {
                    // A missing key makes the Uri parse the text "null". Any failure, such as
                    // ActivityNotFoundException from startActivity, is printed and the click is
                    // ignored.
                    Uri uri = Uri.parse(String.valueOf(map.get(HotSearchFragment$1.decode("0a595440"))));
                    Intent intent = new Intent();
                    intent.setAction(HotSearchFragment$1.decode("034c49555e454e09044459524859190c41545e4542033b5c4f51"));
                    intent.setData(uri);
                    owner.outer.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                PanTwoFragment$2 owner = (PanTwoFragment$2) this.target;
                HashMap map = (HashMap) obj;
                AlertDialog dialog = new MaterialAlertDialogBuilder(owner.outer.context)
                        .setNeutralButton(PanTwoFragment$2.decode("dc3850111447"), null)
                        .setPositiveButton(PanTwoFragment$2.decode("df16630f2045"), null).create();
                // The title is parsed as HTML in compact mode, and the message below stays plain
                // text.
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(PanTwoFragment$2.decode("57767571"))), 63));
                // String concatenation appends "null" when the key is absent.
                dialog.setMessage(PanTwoFragment$2.decode("5165797d7a306c79217979203a75777a7c6975623934757b")
                        + map.get(PanTwoFragment$2.decode("4c7e67")));
                // The trailing 3 selects this dialog's handling inside DialogOnShowListener, just as
                // 1 does for kind 6.
                dialog.setOnShowListener(new DialogOnShowListener(owner, dialog, map, 3));
                dialog.show();
                return;
            }
            case 13: {
                XjFourFragment$2 owner = (XjFourFragment$2) this.target;
                HashMap map = (HashMap) obj;
                // Cases 13 and the default branch build the same explicit XjPlayerActivity intent,
                // with two string extras copied from the map and one boolean extra set to false.
                Intent intent = new Intent();
                intent.putExtra(XjFourFragment$2.decode("671009"),
                        String.valueOf(map.get(XjFourFragment$2.decode("620b1a0f313d1009"))));
                intent.putExtra(XjFourFragment$2.decode("660a0a0f1e"),
                        String.valueOf(map.get(XjFourFragment$2.decode("660a0a0f1e"))));
                intent.putExtra(XjFourFragment$2.decode("7b0d08120804"), false);
                XjFourFragment fragment = owner.outer;
                intent.setClass(fragment.context, XjPlayerActivity.class);
                // Starting the activity through the fragment throws IllegalStateException if the
                // fragment is not attached to its host.
                fragment.startActivity(intent);
                return;
            }
            // Serves every kind not listed above, so the target must be an XjOneFragment$1 for
            // those kinds.
            default: {
                XjOneFragment$1 owner = (XjOneFragment$1) this.target;
                HashMap map = (HashMap) obj;
                Intent intent = new Intent();
                intent.putExtra(XjOneFragment$1.decode("37332a"),
                        String.valueOf(map.get(XjOneFragment$1.decode("3228392c121e332a"))));
                intent.putExtra(XjOneFragment$1.decode("3629292c3d"),
                        String.valueOf(map.get(XjOneFragment$1.decode("3629292c3d"))));
                intent.putExtra(XjOneFragment$1.decode("2b2e2b312b27"), false);
                XjOneFragment fragment = owner.outer;
                intent.setClass(fragment.context, XjPlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
        }
    }

    @Override // util.ListenerRegistry.Event
    public final void invoke(Object obj) {
        // The target itself is passed as device info.
        switch (this.kind) {
            // Only a default branch exists, so every kind forwards target, cast to DeviceInfo, to
            // the listener's onDeviceInfoChanged.
            default:
                ((com.google.android.exoplayer2.Player.Listener) obj).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) this.target);
                return;
        }
    }
}
