/*
 * One class stands behind several unrelated callbacks: player listener events, palette generation,
 * list item clicks, pull-to-refresh, tab configuration, activity results and window insets. The
 * constructor fixes a kind and a target. Each callback casts target to the type it expects, then
 * either calls that owner's static helper or builds an Intent or dialog itself. Callbacks that
 * switch on kind send every unmatched kind to a default branch, while callbacks with no switch
 * ignore kind entirely.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.IconSearchActivity;
import com.ralverel.xygjx.activity.LanzouActivity;
import com.ralverel.xygjx.activity.PictureColorActivity;
import com.ralverel.xygjx.activity.QqBindActivity;
import com.ralverel.xygjx.activity.SgameInfoActivity$1;
import com.ralverel.xygjx.activity.ShortVideoTestActivity$1;
import com.ralverel.xygjx.activity.DialogOwnerOnShowListener;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemHotToolBinding;
import com.ralverel.xygjx.fragment.WallFragment$4;
import com.ralverel.xygjx.hide.chiguawang.CgwTwoFragment;
import com.ralverel.xygjx.hide.wowoshequ.WwPlayerActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity$1;
import com.ralverel.xygjx.hide.xiangjiao.XjListActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment$1;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;
import com.ralverel.xygjx.widget.KWebView;

import java.util.HashMap;
import java.util.Objects;

import model.AppInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class UiEventDispatcher implements ListenerSet.Event, BaseAdapter.OnItemClickListener, KWebView.WebCallback, OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, ViewUtils.OnApplyWindowInsetsListener, Palette.PaletteAsyncListener {
    // kind selects which callback this instance serves and how target is cast
    public final int kind;
    /**
     * In invoke this holds the event payload, and in the other callbacks it holds the owning
     * screen or binding; each callback casts it to the type it needs.
     */
    public final Object target;

    @Override
    public final void invoke(Object obj) {
        // Kind 0 forwards metadata to the listener, and every other kind treats target as a
        // CueGroup, so only cue-carrying instances may take the default branch.
        switch (this.kind) {
            case 0:
                final MediaMetadata mediaMetadata = (MediaMetadata)this.target;
                ((Player.Listener)obj).onMediaMetadataChanged(mediaMetadata);
                break;
            default:
                final CueGroup cues = (CueGroup)this.target;
                ((Player.Listener)obj).onCues(cues);
                break;
        }
    }
    
    @Override
    public final void onGenerated(final Palette palette) {
        // Kind is not checked here, so target must be an item binding; its card is recoloured from
        // the palette.
        final MaterialCardView layout = ((ItemHotToolBinding)this.target).layout;
        // A null palette throws NullPointerException here, before any colour is read.
        Objects.requireNonNull(palette);
        // Integer.MIN_VALUE is the fallback used when the palette has no muted swatch; as an ARGB
        // int it is 0x80000000, a half-transparent black.
        layout.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE));
    }
    
    @Override
    public final void onItemClick(final View view, final int n, final Object o) {
        final int dispatchKind = this.kind;
        // Kinds 14, 12, 10, 9 and 3 have their own branches, and any other kind falls to the
        // default branch, which expects an XjOneFragment$1 target.
        switch (dispatchKind) {
            case 14: {
                final WwsqActivity$1 owner = (WwsqActivity$1)this.target;
                // The click payload is a map here. String.valueOf turns a missing key into the
                // text "null" instead of throwing.
                final HashMap hashMap = (HashMap)o;
                final Intent intent = new Intent();
                intent.putExtra(WwsqActivity$1.decryptString("224d54"), String.valueOf(hashMap.get(WwsqActivity$1.decryptString("2155474b40706d54"))));
                intent.putExtra(WwsqActivity$1.decryptString("2357575243"), String.valueOf(hashMap.get(WwsqActivity$1.decryptString("2155474b406b654642"))));
                intent.putExtra(WwsqActivity$1.decryptString("3e50554f5559"), false);
                // outer on the owner supplies both the context and startActivity.
                intent.setClass(owner.outer.context, WwPlayerActivity.class);
                owner.outer.startActivity(intent);
                break;
            }
            case 12: {
                final WallFragment$4 owner = (WallFragment$4)this.target;
                final HashMap hashMap2 = (HashMap)o;
                // The buttons get null listeners here, so any action beyond the dialog's default
                // dismissal must come from the show listener set below.
                final AlertDialog create = new MaterialAlertDialogBuilder(owner.outer.context).setNeutralButton(WallFragment$4.decryptString("b32f47060350"), null).setNegativeButton(WallFragment$4.decryptString("b2325d0d3b6e"), null).setPositiveButton(WallFragment$4.decryptString("b00174183752"), null).create();
                // One map value feeds both the title and the message; URLUtil.guessFileName turns
                // it into a file name, so a path ending in /a/b.jpg gives the title b.jpg.
                create.setTitle(URLUtil.guessFileName(String.valueOf(hashMap2.get(WallFragment$4.decryptString("3f6a64"))), null, null));
                create.setMessage(String.valueOf(hashMap2.get(WallFragment$4.decryptString("3f6a64"))));
                // The final argument is 1 here and 0 in the kind-10 branch; it is passed on with
                // the owner, dialog and map.
                create.setOnShowListener(new DialogOwnerOnShowListener(owner, create, hashMap2, 1));
                // The show listener is set before show so that it runs for this showing.
                create.show();
                break;
            }
            case 10: {
                final ShortVideoTestActivity$1 owner = (ShortVideoTestActivity$1)this.target;
                final HashMap hashMap = (HashMap)o;
                // The dialog has the same shape as in kind 12, but the title is a fixed string and
                // only the message comes from the map.
                final AlertDialog create = new MaterialAlertDialogBuilder(owner.this$0.context).setNeutralButton(ShortVideoTestActivity$1.stringDecrypt("c7325a1b1e4d"), null).setNegativeButton(ShortVideoTestActivity$1.stringDecrypt("c62f40102673"), null).setPositiveButton(ShortVideoTestActivity$1.stringDecrypt("c41c69052a4f"), null).create();
                create.setTitle(ShortVideoTestActivity$1.stringDecrypt("c4066d1a2a5209035c2f2a40"));
                create.setMessage(String.valueOf(hashMap.get(ShortVideoTestActivity$1.stringDecrypt("4b7779"))));
                create.setOnShowListener(new DialogOwnerOnShowListener(owner, create, hashMap, 0));
                create.show();
                break;
            }
            case 9: {
                final SgameInfoActivity$1 owner = (SgameInfoActivity$1)this.target;
                final HashMap hashMap = (HashMap)o;
                final Context context = owner.outer.context;
                // The browser extra is a fixed prefix, the map's number rounded to an int, and a
                // fixed suffix; for example, 12.6 becomes 13. A missing or non-numeric value makes
                // Double.parseDouble throw NumberFormatException.
                final Intent putExtra = new Intent(context, BrowserActivity.class).putExtra(SgameInfoActivity$1.decryptString("2a5b42"), SgameInfoActivity$1.decryptString("37405c585f15495c145a505417154f4158561511511d1a58505a5e4a000a5d5e4c191e1e1e035e5d5a5b5a451a58505a5e4a001b514b414345565b5d4d4954591f") + (int)Math.round(Double.parseDouble(String.valueOf(hashMap.get(SgameInfoActivity$1.decryptString("3a57535054"))))) + SgameInfoActivity$1.decryptString("7118464b"));
                owner.outer.startActivity(putExtra);
                break;
            }
            case 3: {
                // The payload here is an AppInfo, not a map, and the click position goes last to
                // the activity's static handler.
                AppManagerActivity.onAppItemClick((AppManagerActivity)this.target, view, (AppInfo)o, n);
                break;
            }
            default: {
                final XjOneFragment$1 owner = (XjOneFragment$1)this.target;
                final HashMap hashMap3 = (HashMap)o;
                // Two map values are copied as string extras, the second under the same key it was
                // read from, along with a false flag, before the Intent is aimed at
                // XjPlayerActivity.
                final Intent setClass = new Intent().putExtra(XjOneFragment$1.decryptText("37332a"), String.valueOf(hashMap3.get(XjOneFragment$1.decryptText("3228392c121e332a")))).putExtra(XjOneFragment$1.decryptText("3629292c3d"), String.valueOf(hashMap3.get(XjOneFragment$1.decryptText("3629292c3d")))).putExtra(XjOneFragment$1.decryptText("2b2e2b312b27"), false).setClass(owner.outer.context, XjPlayerActivity.class);
                owner.outer.startActivity(setClass);
                break;
            }
        }
    }
    
    /**
     * Nothing checks that kind matches target's type; a mismatch shows up only as a
     * ClassCastException when a callback casts.
     */
    public UiEventDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onActivityResult(final Object o) {
        // Kind is ignored here; the activity result is cast to Uri and handed with the activity to
        // its static handler.
        final PictureColorActivity pictureColorActivity = (PictureColorActivity)this.target;
        final Uri uri = (Uri)o;
        PictureColorActivity.handlePickedImage(pictureColorActivity, uri);
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat, final ViewUtils.RelativePadding initialPadding) {
        // The returned insets are whatever the activity's static handler returns, so that handler
        // decides what is consumed.
        return QqBindActivity.onApplyWindowInsets((QqBindActivity)this.target, view, windowInsetsCompat, initialPadding);
    }
    
    @Override
    public final void onConfigureTab(final TabLayout.Tab tab, final int n) {
        // Kind 6 configures tabs for LanzouActivity, and every other kind assumes a CgwTwoFragment
        // target.
        switch (this.kind) {
            case 6: {
                LanzouActivity.configureTab((LanzouActivity)this.target, tab, n);
                break;
            }
            default: {
                CgwTwoFragment.configureTab((CgwTwoFragment)this.target, tab, n);
                break;
            }
        }
    }
    
    @Override
    public final void onRefresh(final RefreshLayout smartRefreshLayout) {
        // Kind 5 refreshes the icon search, and every other kind assumes an XjListActivity target.
        switch (this.kind) {
            case 5: {
                IconSearchActivity.refreshSearch((IconSearchActivity)this.target, smartRefreshLayout);
                break;
            }
            default: {
                XjListActivity.refreshList((XjListActivity)this.target, smartRefreshLayout);
                break;
            }
        }
    }
}
