/*
 * One callback object whose behaviour is set by the kind and target given to the constructor. The
 * insets, navigation and accept() callbacks ignore kind and cast target to one fixed screen type,
 * while onItemClick() switches on kind to decide how to cast target and the clicked item. Each
 * item branch reads values from the clicked HashMap or AppInfo, then copies text to the clipboard,
 * shows a Material dialog, or starts another activity with those values as Intent extras. A caller
 * must pair each kind with a target of the matching type, or the casts throw ClassCastException.
 */
package androidx.core.view.inputmethod;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.ralverel.xygjx.IconMakerActivity;
import com.ralverel.xygjx.activity.AbbreviationActivity;
import com.ralverel.xygjx.activity.AbbreviationActivity$1;
import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AppSearchActivity$1;
import com.ralverel.xygjx.activity.AvatarDetailsActivity$1;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.PictureNineActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.activity.StickerSearchActivity$1;
import com.ralverel.xygjx.activity.WallpaperOneActivity;
import com.ralverel.xygjx.activity.WallpaperOneActivity$1;
import com.ralverel.xygjx.activity.WallpaperTwoActivity;
import com.ralverel.xygjx.activity.AppSearchDialogShowListener;
import com.ralverel.xygjx.activity.DialogShowListener3;
import com.ralverel.xygjx.activity.MapTypeTokenG2;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.IconFragment;
import com.ralverel.xygjx.fragment.IconFragment$2;
import com.ralverel.xygjx.hide.chiguawang.CgwActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwPlayerActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity$1;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment$1;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;

import java.util.HashMap;


import com.google.gson.Gson;






import model.AppInfo;

public final class ItemCallbackDispatcher implements BaseAdapter.OnItemClickListener, ViewUtils.OnApplyWindowInsetsListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Chooses the onItemClick branch; the other callbacks never read it. Values 3 to 7, 11 to 13
     * and 15 have their own cases, and any other value falls to the XjOneFragment$1 branch.
     */
    public final int kind;
    /**
     * The object the callback acts on; its runtime type must match the branch picked by kind, for
     * example a WallpaperOneActivity$1 for kind 12.
     */
    public final Object target;

    /**
     * Both values are stored unchecked, so a mismatch shows up only when a callback fires.
     */
    public ItemCallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Expects target to be a PictureNineActivity and obj a Throwable, whatever kind holds.
     */
    public final void accept(Object obj) {
        PictureNineActivity.handleError((PictureNineActivity) this.target, (Throwable) obj);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding state) {
        // Passes the view, insets and padding state to a static helper with target as the
        // activity; kind is not consulted.
        return ShortVideoTestActivity.applyWindowInsets((ShortVideoTestActivity) this.target, view, windowInsetsCompat, state);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The helper's boolean goes back to the navigation bar unchanged.
        return CgwActivity.handleMenuItem((CgwActivity) this.target, item);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        switch (this.kind) {
            case 3:
                AbbreviationActivity$1 abbreviationHandler = (AbbreviationActivity$1) this.target;
                HashMap abbreviationItem = (HashMap) obj;
                AbbreviationActivity abbreviationActivity = abbreviationHandler.outer;
                ((ClipboardManager) abbreviationActivity.context.getSystemService(AbbreviationActivity$1.stringDecrypt("7e4a405c57484b5653"))).setPrimaryClip(ClipData.newPlainText(AbbreviationActivity$1.stringDecrypt("7e4a405c57484b5653"), String.valueOf(abbreviationItem.get(AbbreviationActivity$1.stringDecrypt("734a494d")))));
                // Confirmation toast, shown only after the clip is set.
                Toast.makeText(abbreviationActivity.context, AbbreviationActivity$1.stringDecrypt("f8046c2d287b152b5d302a50"), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // Passes view, the AppInfo item and position i on to a static helper of the
                // activity.
                AppManagerActivity.handleItemClick((AppManagerActivity) this.target, view, (AppInfo) obj, i);
                return;
            case 5:
                AppSearchActivity$1 appSearchHandler = (AppSearchActivity$1) this.target;
                HashMap appItem = (HashMap) obj;
                // getClass() throws NullPointerException on a null handler before any work; its
                // result is unused.
                appSearchHandler.getClass();
                // Serialises one item value to JSON and parses it back with MapTypeTokenG2's type,
                // so whatever map object it holds becomes a HashMap<String, String> whose values
                // are read below.
                HashMap<String, String> map = (HashMap) new Gson().fromJson(new Gson().toJson(appItem.get(AppSearchActivity$1.decodeKeyFrom("05353a343b2f3128"))), new MapTypeTokenG2().getType());
                // Both buttons get null listeners; AlertDialog buttons without listeners still
                // dismiss the dialog when pressed.
                MaterialAlertDialogBuilder appDialogBuilder = new MaterialAlertDialogBuilder(appSearchHandler.outer.context).setNeutralButton(AppSearchActivity$1.decodeKeyFrom("8c771f5e5b08694c1b6e5e1d"), null).setPositiveButton(AppSearchActivity$1.decodeKeyFrom("8d6a05556336"), null);
                AlertDialog appDialog = appDialogBuilder.create();
                appDialog.setTitle(String.valueOf(appItem.get(AppSearchActivity$1.decodeKeyFrom("082736322b2b2e3f"))));
                // The flag 63 equals HtmlCompat.FROM_HTML_MODE_COMPACT; the rendered HTML is
                // joined to the other pieces by string concatenation.
                appDialog.setMessage(AppSearchActivity$1.decodeKeyFrom("8d6a055563366e4f1a634e2b596510") + map.get(AppSearchActivity$1.decodeKeyFrom("1c3128")) + AppSearchActivity$1.decodeKeyFrom("63") + HtmlCompat.fromHtml(String.valueOf(appItem.get(AppSearchActivity$1.decodeKeyFrom("08273622372026"))), 63));
                // Registered before show() so it is in place when the dialog appears; it receives
                // the dialog, the converted map and the raw item.
                appDialog.setOnShowListener(new AppSearchDialogShowListener(appSearchHandler, appDialog, map, appItem));
                appDialog.show();
                return;
            case 6:
                AvatarDetailsActivity$1 avatarHandler = (AvatarDetailsActivity$1) this.target;
                HashMap avatarItem = (HashMap) obj;
                // Three buttons, again with null listeners, so each one just dismisses unless the
                // show listener changes that.
                AlertDialog avatarDialog = new MaterialAlertDialogBuilder(avatarHandler.outer.context).setNeutralButton(AvatarDetailsActivity$1.decryptString("c05038797c2f"), null).setNegativeButton(AvatarDetailsActivity$1.decryptString("c14d22724411"), null).setPositiveButton(AvatarDetailsActivity$1.decryptString("c37e0b67482d"), null).create();
                avatarDialog.setTitle(AvatarDetailsActivity$1.decryptString("c3640f7848306b613e4d4822"));
                avatarDialog.setMessage(String.valueOf(avatarItem.get(AvatarDetailsActivity$1.decryptString("4c151b"))));
                // The final int passed here is 0, while the sticker branch passes 2 to the same
                // listener class.
                avatarDialog.setOnShowListener(new DialogShowListener3(avatarHandler, avatarDialog, avatarItem, 0));
                avatarDialog.show();
                return;
            case 7:
                AvatarMakeActivity.handleItemClick((AvatarMakeActivity) this.target, view, (HashMap) obj, i);
                return;
            case 11:
                StickerSearchActivity$1 stickerHandler = (StickerSearchActivity$1) this.target;
                HashMap stickerItem = (HashMap) obj;
                AlertDialog stickerDialog = new MaterialAlertDialogBuilder(stickerHandler.outer.context).setNeutralButton(StickerSearchActivity$1.decryptString("dc3850111447"), null).setNegativeButton(StickerSearchActivity$1.decryptString("dd254a1a2c79"), null).setPositiveButton(StickerSearchActivity$1.decryptString("df16630f2045"), null).create();
                // The same prefixed value is used twice: URLUtil.guessFileName derives a file name
                // from it for the title, and the full string becomes the message.
                stickerDialog.setTitle(URLUtil.guessFileName(StickerSearchActivity$1.decryptString("5165797d7a306c793f7d757f7b32337f796a6a3534757b3b") + stickerItem.get(StickerSearchActivity$1.decryptString("49686c65")), null, null));
                stickerDialog.setMessage(StickerSearchActivity$1.decryptString("5165797d7a306c793f7d757f7b32337f796a6a3534757b3b") + stickerItem.get(StickerSearchActivity$1.decryptString("49686c65")));
                stickerDialog.setOnShowListener(new DialogShowListener3(stickerHandler, stickerDialog, stickerItem, 2));
                stickerDialog.show();
                return;
            case 12:
                WallpaperOneActivity$1 wallpaperHandler = (WallpaperOneActivity$1) this.target;
                HashMap wallpaperItem = (HashMap) obj;
                WallpaperOneActivity wallpaperOneActivity = wallpaperHandler.outer;
                // makeSceneTransitionAnimation needs an Activity, so the handler's context must be
                // one; the clicked view is the shared element under the given transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) wallpaperOneActivity.context, view, WallpaperOneActivity$1.decryptString("534055495b5c5b5b4047"));
                Intent wallpaperIntent = new Intent();
                wallpaperIntent.setClass(wallpaperOneActivity, WallpaperTwoActivity.class);
                wallpaperIntent.putExtra(WallpaperOneActivity$1.decryptString("4550"), String.valueOf(wallpaperItem.get(WallpaperOneActivity$1.decryptString("49494a4e"))));
                wallpaperIntent.putExtra(WallpaperOneActivity$1.decryptString("4e4b"), String.valueOf(wallpaperItem.get(WallpaperOneActivity$1.decryptString("4e4b"))));
                // Passing options.toBundle() is what applies the shared-element transition to this
                // launch.
                wallpaperOneActivity.startActivity(wallpaperIntent, options.toBundle());
                return;
            case 13:
                IconFragment$2 iconHandler = (IconFragment$2) this.target;
                HashMap iconItem = (HashMap) obj;
                iconHandler.getClass();
                IconFragment iconFragment = iconHandler.outer;
                // Builds and starts the Intent in one chain; each extra is String.valueOf of an
                // item value, so a missing key is sent as "null".
                iconFragment.startActivity(new Intent(iconFragment.context, IconMakerActivity.class).putExtra(IconFragment$2.decryptString("7662626776"), String.valueOf(iconItem.get(IconFragment$2.decryptString("6c707377")))).putExtra(IconFragment$2.decryptString("717a6e"), String.valueOf(iconItem.get(IconFragment$2.decryptString("7164786757537a6e")))));
                return;
            case 15:
                WwsqActivity$1 wwsqHandler = (WwsqActivity$1) this.target;
                HashMap wwsqItem = (HashMap) obj;
                wwsqHandler.getClass();
                Intent wwsqIntent = new Intent();
                wwsqIntent.putExtra(WwsqActivity$1.decryptString("224d54"), String.valueOf(wwsqItem.get(WwsqActivity$1.decryptString("2155474b40706d54"))));
                wwsqIntent.putExtra(WwsqActivity$1.decryptString("2357575243"), String.valueOf(wwsqItem.get(WwsqActivity$1.decryptString("2155474b406b654642"))));
                // A fixed false boolean extra is added on every click in this branch.
                wwsqIntent.putExtra(WwsqActivity$1.decryptString("3e50554f5559"), false);
                WwsqActivity wwsqActivity = wwsqHandler.outer;
                // The component is set after the extras, which is fine as long as it happens
                // before startActivity.
                wwsqIntent.setClass(wwsqActivity.context, WwPlayerActivity.class);
                wwsqActivity.startActivity(wwsqIntent);
                return;
            default:
                // Reached for every kind without its own case, so those kinds need an
                // XjOneFragment$1 target.
                XjOneFragment$1 xjOneHandler = (XjOneFragment$1) this.target;
                HashMap xjOneItem = (HashMap) obj;
                xjOneHandler.getClass();
                Intent xjOneIntent = new Intent();
                xjOneIntent.putExtra(XjOneFragment$1.decryptText("37332a"), String.valueOf(xjOneItem.get(XjOneFragment$1.decryptText("3228392c121e332a"))));
                xjOneIntent.putExtra(XjOneFragment$1.decryptText("3629292c3d"), String.valueOf(xjOneItem.get(XjOneFragment$1.decryptText("3629292c3d"))));
                xjOneIntent.putExtra(XjOneFragment$1.decryptText("2b2e2b312b27"), false);
                XjOneFragment xjOneFragment = xjOneHandler.outer;
                // The fragment's context resolves the player class, and the fragment itself
                // launches it.
                xjOneIntent.setClass(xjOneFragment.context, XjPlayerActivity.class);
                xjOneFragment.startActivity(xjOneIntent);
                return;
        }
    }
}
