/*
 * Dispatches a button click for four kinds, each casting owner, dialog and extra to its own types.
 * The targets are the browser screen's dialog handler, a music-result selection, a sticker link
 * copied to the clipboard, and a wallpaper opened in the browser screen. Kinds above 2 and
 * negative kinds all take the default branch.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.activity.MusicSearchActivity;
import com.ralverel.xygjx.activity.MusicSearchCallback;
import com.ralverel.xygjx.activity.StickerSearchActivity$2;
import com.ralverel.xygjx.activity.WallpaperSearchActivity$1;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Despite its name, for kind 1 this holds the search-result HashMap, not a dialog.
     */
    public final Object dialog;
    public final Serializable extra;

    public DialogClickListener(Object owner, Object dialog, Serializable extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: BrowserActivity.onDialogButtonClick((BrowserActivity)owner,(AlertDialog) dialog,(String) extra,view);break;
            case 1: MusicSearchCallback musicCallback = (MusicSearchCallback)owner;
                HashMap<String, Object> searchData = (HashMap) dialog;
                HashMap<String, Object> queryParams = (HashMap)extra;
                // Reads one entry of the result map by a decoded key and turns it to text with
                // String.valueOf, so a missing entry becomes "null". It then passes that text with
                // the query map to the music screen's selection handler.
                MusicSearchActivity.handleSelection(musicCallback.activity.musicActivity, String.valueOf(searchData.get(MusicSearchCallback.decode("481c1f1011"))), queryParams);break;
            case 2: StickerSearchActivity$2 gifCallback = (StickerSearchActivity$2)owner;
                // The dialog is dismissed before the clipboard work, so it closes even if a later
                // call throws.
                AppCompatDialog temp = (AlertDialog)dialog; temp.dismiss();
                ClipboardManager clipboard = (ClipboardManager) gifCallback.outer.context.getSystemService(StickerSearchActivity$2.decode("167a706c67787b6663"));
                ClipData clip = ClipData.newPlainText(StickerSearchActivity$2.decode("167a706c67787b6663"), StickerSearchActivity$2.decode("1d697571763c607533717973773e3f737566663938797737") + ((HashMap)extra).get(StickerSearchActivity$2.decode("05646069")));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(gifCallback.outer.context, StickerSearchActivity$2.decode("90345c1d184b251b6d001a60"), Toast.LENGTH_SHORT).show();
                break;
            default: WallpaperSearchActivity$1 pictureCallback = (WallpaperSearchActivity$1) owner;
                AppCompatDialog temp1 = (AlertDialog) dialog; temp1.dismiss();
                // The browser screen receives one map entry under a decoded extra key.
                // String.valueOf turns a missing entry into the text "null".
                pictureCallback.outer.startActivity(new Intent(pictureCallback.outer.context, BrowserActivity.class).putExtra(WallpaperSearchActivity$1.decode("2c5841"), String.valueOf(((HashMap)extra).get(WallpaperSearchActivity$1.decode("2e58")))));
        }
    }
}
