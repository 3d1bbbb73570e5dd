/*
 * Starts downloading a sticker image when a dialog button is clicked, then shows a snackbar with
 * an action. The click dismisses the dialog and checks whether the image view inside the stored
 * view currently holds a GifDrawable. It then queues an Aria download of a URL made from a decoded
 * prefix plus a map entry. The file is saved under external storage in a folder named after the
 * app, with a timestamped name whose suffix differs between the two branches.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.listeners.ToolClickListener;
import app.util.FileUtils;

public final class DownloadClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;
    public final StickerSearchActivity$2 owner;
    public final HashMap map;
    /**
     * The item view holding the R.id.image image view; this is not the clicked view that onClick
     * receives.
     */
    public final View view;

    @Override
    public final void onClick(final View view) {
        final StickerSearchActivity$2 oWNER = this.owner;
        oWNER.getClass();
        dialog.dismiss();
        // The two branches differ only in the file suffix appended at the end.
        if (((AppCompatImageView) this.view.findViewById(R.id.image)).getDrawable() instanceof GifDrawable) {
            // The same URL goes to both load and setExtendField. A missing map entry is
            // concatenated as "null" rather than throwing. The two ignore calls skip Aria's
            // permission check and its occupied-path check.
            HttpBuilderTarget download = Aria.download(oWNER.outer.context).load(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + map.get(StickerSearchActivity$2.decryptString("05646069"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + map.get(StickerSearchActivity$2.decryptString("05646069")));
            StringBuilder sb = new StringBuilder();
            sb.append(FileUtils.getExternalStoragePath());
            sb.append(StickerSearchActivity$2.decryptString("5a")).append(oWNER.outer.getString(R.string.app_name));
            sb.append(StickerSearchActivity$2.decryptString("5abf0b502c1b7bdd13517973773d"));
            // The decoded date pattern is applied to the current time, so two downloads close
            // enough in time can produce the same file name.
            sb.append(new SimpleDateFormat(StickerSearchActivity$2.decryptString("3d75103575352b75")).format(new Date()));
            sb.append(StickerSearchActivity$2.decryptString("5b3c7b7a"));
            // create() queues the task, and the snackbar below appears without waiting for the
            // download to finish.
            download.setFilePath(sb.toString()).create();
        } else {
            HttpBuilderTarget download2 = Aria.download(oWNER.outer.context).load(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + map.get(StickerSearchActivity$2.decryptString("05646069"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(StickerSearchActivity$2.decryptString("1d697571763c607533717973773e3f737566663938797737") + map.get(StickerSearchActivity$2.decryptString("05646069")));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(FileUtils.getExternalStoragePath());
            sb2.append(StickerSearchActivity$2.decryptString("5a"));
            sb2.append(oWNER.outer.getString(R.string.app_name));
            sb2.append(StickerSearchActivity$2.decryptString("5abf0b502c1b7bdd13517973773d"));
            sb2.append(new SimpleDateFormat(StickerSearchActivity$2.decryptString("3d75103575352b75")).format(new Date()));
            sb2.append(StickerSearchActivity$2.decryptString("5b2b6b7c"));
            download2.setFilePath(sb2.toString()).create();
        }
        // The snackbar is attached to the outer activity's root view; its action runs
        // ToolClickListener with code 10 and the owner.
        Snackbar.make(oWNER.outer.binding.getRoot(), StickerSearchActivity$2.decryptString("9027702124792b1a5f30184d2129461620752d186a0a3c7c"), Snackbar.LENGTH_LONG).setAction(StickerSearchActivity$2.decryptString("9019711d2e4b"), new ToolClickListener(10, oWNER)).show();
    }

    /**
     * view decides the GIF branch, and map supplies the entry appended to the URL.
     */
    public DownloadClickListener2(final View view, final AlertDialog dialog, final StickerSearchActivity$2 owner, final HashMap map) {
        this.view = view;
        this.dialog = dialog;
        this.owner = owner;
        this.map = map;
    }
}
