/*
 * Handles clicks on item dialogs for several screens, using an action selector, owner, dialog and
 * item map that are fixed at construction. Each branch casts the owner to the expected inner
 * class, dismisses the dialog and reaches the enclosing screen through that object. Depending on
 * the action, it then queues an Aria download and shows a snackbar, copies a map value to the
 * clipboard, or opens BrowserActivity with a map value. Map keys and shown texts come from the
 * owning class's decrypt helper at click time.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.fragment.WallFragment;
import com.ralverel.xygjx.fragment.WallFragment$4;

import app.listeners.ToolbarBackListener;
import app.util.BuyerWelfareHolder;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class SwitchCommand implements View.OnClickListener {
    public final int action;
    /**
     * Declared as BuyerWelfareHolder, but each branch casts it to a different inner class, so the
     * runtime object must match what the action expects.
     */
    public final BuyerWelfareHolder owner;
    public final AlertDialog dialog;
    /**
     * Item data: values read from it are turned into text by String.valueOf or concatenation, so a
     * missing key yields the text "null" rather than an exception.
     */
    public final HashMap map;

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BuyerWelfareHolder owner = (BuyerWelfareHolder)this.owner;
        AlertDialog dialog = (AlertDialog)this.dialog;
        HashMap map = (HashMap)this.map;

        // The action index selects which screen's item dialog this listener serves.
        switch (action) {
            case 0: {
                AtlasParseActivity$4 weixin = (AtlasParseActivity$4) owner;
                dialog.dismiss();
                AtlasParseActivity inst = weixin.outer;
                // Downloads the value under the decrypted key. The extend field stores that same
                // value plus a decrypted suffix, while case 1 stores the source value alone.
                Aria.download(inst.context)
                        .load(String.valueOf(map.get(AtlasParseActivity$4.decryptText("060e00"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(map.get(AtlasParseActivity$4.decryptText("060e00")) + AtlasParseActivity$4.decryptText("49450e060c08393506184f1716164d4d160f0c"))
                        .setFilePath(FileUtils.getExternalStoragePath() + AtlasParseActivity$4.decryptText("40")
                                + inst.getString(R.string.app_name)
                                + AtlasParseActivity$4.decryptText("40c0742f536404a26c2e060c0842") + new SimpleDateFormat(AtlasParseActivity$4.decryptText("270a6f4a0a4a540a")).format(new Date()) + AtlasParseActivity$4.decryptText("41541403"))
                        .create();
                // The snackbar sits on the activity's binding root, and its action is a
                // ToolbarBackListener with selector 2. Cases 1 and 4 use selectors 3 and 16, each
                // bound to its own inner object.
                Snackbar snackbar = Snackbar.make(inst.binding.getRoot(), AtlasParseActivity$4.decryptText("8a580f5e5b065465204f67325e5639695f0a526715754303"), Snackbar.LENGTH_LONG);
                snackbar.setAction(AtlasParseActivity$4.decryptText("8a660e625134"), new ToolbarBackListener(2, weixin));
                snackbar.show();
                break;
            }
            case 1: {
                AvatarTwoActivity$3 weixin = (AvatarTwoActivity$3) owner;
                dialog.dismiss();
                AvatarTwoActivity inst = weixin.outer;
                // Follows the same download pattern as case 0, including the file path built from
                // storage root, app name and click-time timestamp.
                Aria.download(inst.context)
                        .load(String.valueOf(map.get(AvatarTwoActivity$3.decryptText("6152535641"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(AvatarTwoActivity$3.decryptText("6152535641"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + AvatarTwoActivity$3.decryptText("3a")
                                + inst.getString(R.string.app_name)
                                + AvatarTwoActivity$3.decryptText("3a84306b172040e6286a42484c06") + new SimpleDateFormat(AvatarTwoActivity$3.decryptText("5d4e2b0e4e0e104e")).format(new Date()) + AvatarTwoActivity$3.decryptText("3b105047"))
                        .create();
                Snackbar snackbar = Snackbar.make(inst.binding.getRoot(), AvatarTwoActivity$3.decryptText("f01c4b1a1f421021640b23761a127d2d1b4e162351310747"), Snackbar.LENGTH_LONG);
                snackbar.setAction(AvatarTwoActivity$3.decryptText("f0224a261570"), new ToolbarBackListener(3, weixin));
                snackbar.show();
                break;
            }
            case 2: {
                PictureBingActivity$1 weixin = (PictureBingActivity$1) owner;
                dialog.dismiss();
                // Copies the value to the clipboard; the decrypted text used as the system service
                // name also labels the clip, and a short toast follows.
                PictureBingActivity inst = weixin.outer;
                ((ClipboardManager) inst.context.getSystemService(PictureBingActivity$1.decryptText("0d646e72796665787d")))
                        .setPrimaryClip(ClipData.newPlainText(PictureBingActivity$1.decryptText("0d646e72796665787d"), String.valueOf(map.get(PictureBingActivity$1.decryptText("1b6c75")))));
                Toast.makeText(inst.context, PictureBingActivity$1.decryptText("8b2a420306553b05731e047e"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                ShortVideoTestActivity$1 weixin = (ShortVideoTestActivity$1) owner;
                dialog.dismiss();
                // This inner class exposes its enclosing instance as this$0 rather than outer.
                ShortVideoTestActivity inst = weixin.this$0;
                inst.startActivity(new Intent(inst.context, BrowserActivity.class).putExtra(ShortVideoTestActivity$1.stringDecrypt("57746d"), String.valueOf(map.get(ShortVideoTestActivity$1.stringDecrypt("4b7779")))));
                break;
            }
            case 4: {
                WallpaperTwoActivity$3 weixin = (WallpaperTwoActivity$3) owner;
                dialog.dismiss();
                WallpaperTwoActivity inst = weixin.outer;
                // Unlike cases 0 and 1, the download source and the extend field are read from two
                // different map keys.
                Aria.download(inst.context)
                        .load(String.valueOf(map.get(WallpaperTwoActivity$3.decryptString("1f23"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(WallpaperTwoActivity$3.decryptString("1c38393c2b"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoActivity$3.decryptString("47")
                                + inst.getString(R.string.app_name)
                                + WallpaperTwoActivity$3.decryptString("47ee5a017d4a2a8c42002822266c") + new SimpleDateFormat(WallpaperTwoActivity$3.decryptString("2024416424647a24")).format(new Date()) + WallpaperTwoActivity$3.decryptString("467a3a2d"))
                        .create();
                Snackbar snackbar = Snackbar.make(inst.binding.getRoot(), WallpaperTwoActivity$3.decryptString("8d76217075287a4b0e61491c7078174771247c493b5b6d2d"), Snackbar.LENGTH_LONG);
                snackbar.setAction(WallpaperTwoActivity$3.decryptString("8d48204c7f1a"), new ToolbarBackListener(16, weixin));
                snackbar.show();
                break;
            }
            // Every action outside 0 to 4 opens the browser for a WallFragment inner object. The
            // extra name and the map key come from different literal arguments to decryptText.
            default: {
                WallFragment$4 weixin = (WallFragment$4) owner;
                dialog.dismiss();
                WallFragment inst = weixin.outer;
                inst.startActivity(new Intent(inst.context, BrowserActivity.class).putExtra(WallFragment$4.decryptText("236970"), String.valueOf(map.get(WallFragment$4.decryptText("3f6a64")))));
            }
        }
    }

    /**
     * The action is taken last, after the owner, dialog and map.
     */
    public SwitchCommand(final BuyerWelfareHolder o, final AlertDialog alertDialog, final HashMap map, final int action) {
        this.action = action;
        this.owner = o;
        this.dialog = alertDialog;
        this.map = map;
    }
}
