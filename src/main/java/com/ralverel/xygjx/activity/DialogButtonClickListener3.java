/*
 * Routes a dialog-button click by action code. Codes 0 and 3 copy a map value to the clipboard and
 * show a short toast. Code 1 queues an Aria download into a timestamped file and shows a Snackbar.
 * Codes 2 and 4 delegate to static handlers on SearchPictureActivity and DownAdapter, and any
 * other code opens BrowserActivity with a URL built from a fixed prefix and a map value. Both
 * target and payload are cast according to the code, so the creator must supply matching types for
 * the chosen code.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.DownAdapter;
import com.ralverel.xygjx.databinding.ActivityAvatarDetailsBinding;
import com.ralverel.xygjx.fragment.StickerFragment;
import com.ralverel.xygjx.fragment.StickerFragment$2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.util.FileUtils;

public final class DialogButtonClickListener3 implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Its runtime type depends on action: a HashMap for codes 0, 1, 3 and default, a String for 2,
     * and an AbsEntity for 4.
     */
    public final java.io.Serializable payload;

    @Override
    public final void onClick(View v) {
        int action = this.action;
        AlertDialog dialog = this.dialog;
        java.io.Serializable payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0: {
                AppSearchActivity$1 outerAdapter = (AppSearchActivity$1) target;
                HashMap item = (HashMap) payload;
                // Fails fast with NullPointerException when target is null.
                outerAdapter.getClass();
                dialog.dismiss();
                AppSearchActivity activity = outerAdapter.outer;
                // One decoded string serves as both the system service name and the clip label
                // below.
                ClipboardManager cm = (ClipboardManager) activity.context.getSystemService(AppSearchActivity$1.decodeKeyFrom("0a39332f243b382520"));
                // A missing key is copied as the literal text "null", because String.valueOf of
                // null gives that.
                cm.setPrimaryClip(ClipData.newPlainText(AppSearchActivity$1.decodeKeyFrom("0a39332f243b382520"), String.valueOf(item.get(AppSearchActivity$1.decodeKeyFrom("1c3128")))));
                Toast.makeText(activity.context, AppSearchActivity$1.decodeKeyFrom("8c771f5e5b0866582e435923"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                AvatarDetailsActivity$1 adapter = (AvatarDetailsActivity$1) target;
                HashMap map = (HashMap) payload;
                adapter.getClass();
                dialog.dismiss();
                AvatarDetailsActivity detailsAct = adapter.outer;
                // Mirrors the download in ActivityActionClickListener case 0: the same map value
                // is both URL and extend field, and the file name carries the formatted current
                // time.
                Aria.download(detailsAct.context).load(String.valueOf(map.get(AvatarDetailsActivity$1.decryptString("4c151b")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(AvatarDetailsActivity$1.decryptString("4c151b")))).setFilePath(FileUtils.getExternalStoragePath() + AvatarDetailsActivity$1.decryptString("0a") + detailsAct.getString(R.string.app_name) + AvatarDetailsActivity$1.decryptString("0adb6f34487f1fb977351d171359") + new SimpleDateFormat(AvatarDetailsActivity$1.decryptString("6d11745111514f11")).format(new Date()) + AvatarDetailsActivity$1.decryptString("0b4f0f18")).create();
                // The Snackbar action wraps the adapter in SearchClickListener with code 7.
                Snackbar.make(((ActivityAvatarDetailsBinding)detailsAct.binding).getRoot(), AvatarDetailsActivity$1.decryptString("c0431445401d4f7e3b547c29454d22724411497c0e6e5818"), Snackbar.LENGTH_LONG).setAction(AvatarDetailsActivity$1.decryptString("c07d15794a2f"), new com.google.android.material.search.SearchClickListener(7, adapter)).show();
                break;
            }
            case 2: {
                // The payload must be a String here, or the cast throws ClassCastException.
                SearchPictureActivity.onSearchItemClick((SearchPictureActivity) target, dialog, (String) payload, v);
                break;
            }
            case 3: {
                ShortVideoTestActivity$1 videoAdapter = (ShortVideoTestActivity$1) target;
                HashMap vMap = (HashMap) payload;
                videoAdapter.getClass();
                dialog.dismiss();
                ShortVideoTestActivity videoActivity = videoAdapter.outer;
                ((ClipboardManager) videoActivity.context.getSystemService(ShortVideoTestActivity$1.stringDecrypt("417c766a617e7d6065"))).setPrimaryClip(ClipData.newPlainText(ShortVideoTestActivity$1.stringDecrypt("417c766a617e7d6065"), String.valueOf(vMap.get(ShortVideoTestActivity$1.stringDecrypt("4b7779")))));
                Toast.makeText(videoActivity.context, ShortVideoTestActivity$1.stringDecrypt("c7325a1b1e4d231d6b061c66"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                // The payload must be an Aria AbsEntity, the download record that DownAdapter
                // works on.
                DownAdapter.onDownloadDialogClick((DownAdapter) target, dialog, (AbsEntity) payload, v);
                break;
            }
            default: {
                // Any code outside 0–4 reaches this branch, so target must then be a
                // StickerFragment$2.
                StickerFragment$2 listener = (StickerFragment$2) target;
                HashMap detMap = (HashMap) payload;
                listener.getClass();
                dialog.dismiss();
                StickerFragment stkFrag = listener.outer;
                // The map value is concatenated onto the prefix; a missing key appends the text
                // "null" to the URL.
                stkFrag.startActivity(new Intent(stkFrag.context, BrowserActivity.class).putExtra(StickerFragment$2.decryptString("0f4158"), StickerFragment$2.decryptString("125a4642450f534600424a40440d0c404655550a0b4a4404") + detMap.get(StickerFragment$2.decryptString("0a57535a"))));
                break;
            }
        }
    }

    /**
     * Action is the last argument but the first field.
     */
    public DialogButtonClickListener3(Object target, AlertDialog dialog, java.io.Serializable payload, int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.payload = payload;
    }
}
