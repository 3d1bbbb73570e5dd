/*
 * Turns one click into one of eight actions chosen by caseIndex, for listeners on dialogs and
 * chips across several screens. The constructor stores a holder, a data object and a
 * KeyEvent.Callback. onClick casts all three to the types its case expects, so each caller must
 * pair its index with matching arguments or the click throws ClassCastException. Cases 0, 2, 4 and
 * 5 act inline: they dismiss the dialog and then download, open BrowserActivity or copy to the
 * clipboard. The other cases forward to a static method on the holder's class, and any index
 * outside 0 to 6 reaches SniffAudioFragment.onCopyLink.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.HomeTwoAdapter;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.SniffAudioFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import command.StringArgCommand;
import app.util.FileUtils;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which action onClick performs.
    public final int caseIndex;
    /**
     * Typed as KeyEvent.Callback so it can hold an AlertDialog (Dialog implements that interface)
     * or a Chip (View implements it too); only case 6 stores a Chip.
     */
    public final KeyEvent.Callback callback;
    /**
     * A HashMap for every case except case 1, which stores a DialogEditBinding here.
     */
    public final Object data;
    /**
     * The object the action works on; in the inline cases it is an inner listener whose outer
     * field leads to the screen and its context.
     */
    public final Object holder;

    /**
     * Takes the same values as the other constructor but in a different order; both set all four
     * fields.
     */
    public ClickActionListener(Object holder, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.caseIndex = i;
        this.holder = holder;
        this.data = hashMap;
        this.callback = alertDialog;
    }

    public ClickActionListener(Object holder, Object data, KeyEvent.Callback callback2, int i) {
        this.caseIndex = i;
        this.holder = holder;
        this.data = data;
        this.callback = callback2;
    }

    @Override
    public final void onClick(final View view) {
        int i = this.caseIndex;
        Object item = this.data;
        KeyEvent.Callback callback2 = this.callback;
        Object source = this.holder;
        switch (i) {
            case 0:
                AtlasParseActivity$2 atlasListener = (AtlasParseActivity$2) source;
                AlertDialog alertDialog = (AlertDialog) callback2;
                HashMap hashMap = (HashMap) item;
                // Closes the dialog before queuing the Aria task; the same map value is the
                // download source and, with a suffix, the extend field. The target file sits under
                // external storage in a folder named from the app_name string, with a name built
                // from the current time. The ignore calls skip Aria's permission check and its
                // path-occupied check, and create() adds the task.
                alertDialog.dismiss();
                AtlasParseActivity atlasParseActivity = atlasListener.outer;
                Aria.download(atlasParseActivity.context).load(String.valueOf(hashMap.get(AtlasParseActivity$2.decryptString("39606e")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(hashMap.get(AtlasParseActivity$2.decryptString("39606e")) + AtlasParseActivity$2.decryptString("762b60686266575b6876217978782323786162")).setFilePath(FileUtils.getExternalStoragePath() + AtlasParseActivity$2.decryptString("7f") + atlasParseActivity.getString(R.string.app_name) + AtlasParseActivity$2.decryptString("7fae1a413d0a6acc02406862662c") + new SimpleDateFormat(AtlasParseActivity$2.decryptString("1864012464243a64")).format(new Date(System.currentTimeMillis())) + AtlasParseActivity$2.decryptString("7e3a7a6d")).create();
                // A duration of 0 is Snackbar.LENGTH_LONG; the action button runs StringArgCommand
                // with index 2 and the same listener.
                Snackbar make = Snackbar.make(atlasParseActivity.binding.getRoot(), AtlasParseActivity$2.decryptString("b536613035683a0b4e21095c3038570731643c097b1b2d6d"), 0);
                make.setAction(AtlasParseActivity$2.decryptString("b508600c3f5a"), new StringArgCommand(2, atlasListener));
                make.show();
                return;
            case 1:
                LuckyWheelActivity.saveNames((LuckyWheelActivity) source, (DialogEditBinding) item, (AlertDialog) callback2, view);
                return;
            case 2:
                SgameImageActivity$1 sgameListener = (SgameImageActivity$1) source;
                AlertDialog alertDialog2 = (AlertDialog) callback2;
                HashMap hashMap2 = (HashMap) item;
                alertDialog2.dismiss();
                SgameImageActivity sgameImageActivity = sgameListener.outer;
                // String.valueOf turns a missing map entry into the text "null" rather than a null
                // extra.
                sgameImageActivity.startActivity(new Intent(sgameImageActivity.context, BrowserActivity.class).putExtra(SgameImageActivity$1.decryptString("531f06"), String.valueOf(hashMap2.get(SgameImageActivity$1.decryptString("4f1c12")))));
                return;
            case 3:
                ShortVideoTestActivity.startDownload((ShortVideoTestActivity) source, (AlertDialog) callback2, (HashMap) item, view);
                return;
            case 4:
                WallpaperSearchActivity$3 searchListener = (WallpaperSearchActivity$3) source;
                AlertDialog alertDialog3 = (AlertDialog) callback2;
                HashMap hashMap3 = (HashMap) item;
                alertDialog3.dismiss();
                // The clipboard label and the copied text come from decryptString; a missing map
                // key is copied as "null".
                ClipboardManager clipboardManager = (ClipboardManager) searchListener.outer.context.getSystemService(WallpaperSearchActivity$3.decryptString("123f3529223d3e2326"));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(WallpaperSearchActivity$3.decryptString("123f3529223d3e2326"), String.valueOf(hashMap3.get(WallpaperSearchActivity$3.decryptString("18343a")))));
                Toast.makeText(searchListener.outer.context, WallpaperSearchActivity$3.decryptString("947119585d0e605e28455f25"), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                WallpaperTwoActivity$5 wallpaperListener = (WallpaperTwoActivity$5) source;
                AlertDialog alertDialog4 = (AlertDialog) callback2;
                HashMap hashMap4 = (HashMap) item;
                alertDialog4.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperListener.outer;
                // Same dismiss-then-open-BrowserActivity pattern as case 2, reading a different
                // map key.
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, BrowserActivity.class).putExtra(WallpaperTwoActivity$5.decryptString("397a63"), String.valueOf(hashMap4.get(WallpaperTwoActivity$5.decryptString("3b7a")))));
                return;
            case 6:
                // The only case where callback is a Chip rather than a dialog, so it is not
                // dismissed here.
                HomeTwoAdapter.onItemChipClick((HomeTwoAdapter) source, (HashMap) item, (Chip) callback2, view);
                return;
            default:
                // Reached for index 7 and any other value not matched above.
                SniffAudioFragment.onCopyLink((SniffAudioFragment) source, (AlertDialog) callback2, (HashMap) item, view);
                return;
        }
    }
}
