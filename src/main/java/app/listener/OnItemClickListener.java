/*
 * Bundles many UI callbacks into one class. Each interface method casts target to the type it
 * expects, and onConfigureTab and onItemClick also branch on kind. accept logs an image task
 * failure and hides the owning screen's progress and result layouts. onItemClick turns a clicked
 * row's HashMap into an Intent, a dialog or a network request, using keys from decode. The kind
 * and target passed to the constructor must match the callback the instance is registered for, or
 * the casts throw ClassCastException.
 */
package app.listener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.ApkActivity;
import com.ralverel.xygjx.ImageActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AvatarDetailsActivity;
import com.ralverel.xygjx.activity.DialogShowListener6;
import com.ralverel.xygjx.activity.LivePlayerActivity;
import com.ralverel.xygjx.activity.MovieDetailsActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.PictureNineActivity$1;
import com.ralverel.xygjx.activity.SgameImageActivity;
import com.ralverel.xygjx.activity.SgameImageActivity$2;
import com.ralverel.xygjx.activity.RalverelListActivity;
import com.ralverel.xygjx.activity.RalverelListActivity$1;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.AvatarFragment;
import com.ralverel.xygjx.fragment.AvatarFragment$2;
import com.ralverel.xygjx.fragment.MovieSearchFragment;
import com.ralverel.xygjx.fragment.MovieSearchFragment$2;
import com.ralverel.xygjx.fragment.PanThreeFragment$2;
import com.ralverel.xygjx.hide.chiguawang.CgwOneList1Fragment;
import com.ralverel.xygjx.hide.chiguawang.CgwOneList1Fragment$2;
import com.ralverel.xygjx.hide.chiguawang.OneList1ResultCallback;
import com.ralverel.xygjx.hide.xiangjiao.XjActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjSearchActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjSearchActivity$2;

import java.util.HashMap;

import androidx.core.util.Consumer;
import app.util.CommonUtils;
import helper.PictureTask;
import http.HttpRequest;

public final class OnItemClickListener implements
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        TabLayoutMediator.TabConfigurationStrategy, ViewUtils.OnApplyWindowInsetsListener,
        BaseAdapter.OnItemClickListener, NavigationBarView.OnItemSelectedListener, Consumer {

    // Selects which of the bundled callbacks this instance serves.
    public final int kind;

    /**
     * The owner object, whose concrete type depends on kind and on which callback fires; every
     * method casts it without checking.
     */
    public final Object target;
    public OnItemClickListener(int i, Object obj) {
        kind = i;
        target = obj;
    }


    @Override
    public final void accept(Object throwable) {
        // Handles a failed picture task: the stack trace is always printed, but the UI is reset
        // only when the task still has a callback.
        PictureTask task = (PictureTask) target;
        Throwable e = (Throwable) throwable;
        e.printStackTrace();
        PictureTask.Callback callback = task.callback;
        if (callback != null) {
            PictureNineActivity activity = ((PictureNineActivity$1) callback).outer;
            // Both layouts are hidden, so after a failure neither progress nor a stale result
            // stays visible.
            activity.binding.layoutProgress.setVisibility(View.GONE);
            activity.binding.layoutResult.setVisibility(View.GONE);
        }
    }

    /**
     * The search bar is focusable in touch mode only while touch exploration is enabled.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) target).setFocusableInTouchMode(enabled);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        return AtlasParseActivity.applyWindowInsets((AtlasParseActivity) target, view, windowInsets, initialPadding);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 3 configures tabs for ApkActivity; any other kind goes to ImageActivity.
        switch (kind) {
            case 3:
                ApkActivity.configureTab((ApkActivity) target, tab, position);
                break;
            default:
                ImageActivity.configureTab((ImageActivity) target, tab, position);
                break;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return XjActivity.selectNavigationItem((XjActivity) target, item);
    }

    /**
     * Kinds 6 to 11 each serve one list, and any other kind falls to default. data must be a
     * HashMap of row fields. Values go through String.valueOf, so a missing key yields the text
     * "null" instead of failing.
     */
    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 6: {
                SgameImageActivity$2 listener = (SgameImageActivity$2) target;
                HashMap map = (HashMap) data;
                // The URL is a fixed prefix, then the row field with one substring removed, then a
                // fixed suffix; the activity then opens it.
                String url = SgameImageActivity$2.decode("24190501064c10055a03035b5a055a480907475d17025507040203001f420812180e0414100d00464747")
                        + String.valueOf(map.get(SgameImageActivity$2.decode("290e0a090d")))
                        .replace(SgameImageActivity$2.decode("621b"), "")
                        + SgameImageActivity$2.decode("6243191c04");
                SgameImageActivity.openItem(listener.outer, url);
                return;
            }
            case 7: {
                RalverelListActivity$1 listener = (RalverelListActivity$1) target;
                HashMap map = (HashMap) data;
                // Two row fields are copied into extras along with a boolean flag set to true,
                // then LivePlayerActivity is started from the activity's context.
                Intent intent = new Intent();
                intent.putExtra(RalverelListActivity$1.decode("0b736a"),
                        String.valueOf(map.get(RalverelListActivity$1.decode("1f717462636274"))));
                intent.putExtra(RalverelListActivity$1.decode("0a69696c7d"),
                        String.valueOf(map.get(RalverelListActivity$1.decode("0a69696c7d"))));
                intent.putExtra(RalverelListActivity$1.decode("176e6b716b67"), true);
                RalverelListActivity activity = listener.outer;
                intent.setClass(activity.context, LivePlayerActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 8: {
                AvatarFragment$2 listener = (AvatarFragment$2) target;
                HashMap map = (HashMap) data;
                AvatarFragment fragment = listener.outer;
                // The scene transition animates the clicked view into the details screen; its name
                // must match the shared view's transition name there for the two to pair.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.context, view,
                        AvatarFragment$2.decode("5314011d0f080f0f1413"));
                Intent intent = new Intent(fragment.requireContext(), AvatarDetailsActivity.class);
                // The four fields are stored under the same keys they are read from in the row
                // map.
                intent.putExtra(AvatarFragment$2.decode("491d1e1a"),
                        String.valueOf(map.get(AvatarFragment$2.decode("491d1e1a"))));
                intent.putExtra(AvatarFragment$2.decode("441e1308031908"),
                        String.valueOf(map.get(AvatarFragment$2.decode("441e1308031908"))));
                intent.putExtra(AvatarFragment$2.decode("4e1618"),
                        String.valueOf(map.get(AvatarFragment$2.decode("4e1618"))));
                intent.putExtra(AvatarFragment$2.decode("52150c"),
                        String.valueOf(map.get(AvatarFragment$2.decode("52150c"))));
                fragment.startActivity(intent, options.toBundle());
                return;
            }
            case 9: {
                MovieSearchFragment$2 listener = (MovieSearchFragment$2) target;
                HashMap map = (HashMap) data;
                MovieSearchFragment fragment = listener.outer;
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.context, view,
                        MovieSearchFragment$2.decode("0d190c1002050202191e"));
                Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
                // Unlike kind 8, the extra keys here differ from the row map keys they are read
                // from.
                intent.putExtra(MovieSearchFragment$2.decode("17101317"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("0f0614242e101317"))));
                intent.putExtra(MovieSearchFragment$2.decode("1a131e050e1405"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("0f06142423131e050e1405"))));
                intent.putExtra(MovieSearchFragment$2.decode("101b13191d"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("0f061424300615"))));
                intent.putExtra(MovieSearchFragment$2.decode("0b0817130c0607"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("0f061424320817130c0607"))));
                intent.putExtra(MovieSearchFragment$2.decode("091a08191a0a0e"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("0d12160a252e101317"))));
                String key = MovieSearchFragment$2.decode("09031207131801");
                FragmentActivity activity = fragment.context;
                // This last extra has a substring stripped from its value through
                // CommonUtils.replace before it is stored.
                intent.putExtra(key,
                        CommonUtils.replace(String.valueOf(map.get(MovieSearchFragment$2.decode("0f0614243003120739351801"))),
                                MovieSearchFragment$2.decode("5d1f1f"), ""));
                fragment.startActivity(intent, options.toBundle());
                return;
            }
            case 10: {
                PanThreeFragment$2 listener = (PanThreeFragment$2) target;
                HashMap map = (HashMap) data;
                // Both buttons have null listeners, so clicking either one only dismisses the
                // dialog. Any other wiring is done in DialogShowListener6 once the dialog is shown.
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.outer.context)
                        .setNeutralButton(PanThreeFragment$2.decode("fa640c4d481b"), null)
                        .setPositiveButton(PanThreeFragment$2.decode("f94a3f537c19"), null).create();
                // The title is parsed as compact HTML. The message appends the raw map value, so
                // an absent key shows as "null".
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(PanThreeFragment$2.decode("712a292d"))),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
                dialog.setMessage(PanThreeFragment$2.decode("77392521266c30257d25257c733423242c26283c342a65682927")
                        + map.get(PanThreeFragment$2.decode("6a223b")));
                // The show listener receives the dialog and the row map so it can act once the
                // dialog is visible.
                dialog.setOnShowListener(new DialogShowListener6(listener, dialog, map, 1));
                dialog.show();
                return;
            }
            case 11: {
                CgwOneList1Fragment$2 listener = (CgwOneList1Fragment$2) target;
                HashMap map = (HashMap) data;
                CgwOneList1Fragment fragment = listener.outer;
                // The loading dialog is shown before the asynchronous request starts, so the
                // callback is where it can end.
                CommonUtils.showLoadingDialog(fragment.context);
                HttpRequest request = new HttpRequest();
                // The id comes from the fragment's data list at position, not from data. It is
                // parsed as a double and rounded, so a stored 42.0 adds "42" to the URL. A
                // non-numeric value throws NumberFormatException.
                request.url = CgwOneList1Fragment$2.decode("21293531367c203579313a6d342a6f2e2a6a7c2128342f6e7b242c736c722b6a2a293232696c2a39276d")
                        + (int) Math.round(Double.parseDouble(String.valueOf(((HashMap) CgwOneList1Fragment.getDataList(fragment)
                        .get(position)).get(CgwOneList1Fragment$2.decode("2038")))));
                // The request runs asynchronously; OneList1ResultCallback gets the listener so it
                // can reach the fragment.
                request.build()
                        .enqueue(new OneList1ResultCallback(listener));
                return;
            }
            default: {
                XjSearchActivity$2 listener = (XjSearchActivity$2) target;
                HashMap map = (HashMap) data;
                // This mirrors kind 7, but the boolean flag is false and XjPlayerActivity is
                // started.
                Intent intent = new Intent();
                intent.putExtra(XjSearchActivity$2.decode("516178"),
                        String.valueOf(map.get(XjSearchActivity$2.decode("547a6b7e404c6178"))));
                intent.putExtra(XjSearchActivity$2.decode("507b7b7e6f"),
                        String.valueOf(map.get(XjSearchActivity$2.decode("507b7b7e6f"))));
                intent.putExtra(XjSearchActivity$2.decode("4d7c79637975"), false);
                XjSearchActivity activity = listener.outer;
                intent.setClass(activity.context, XjPlayerActivity.class);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
