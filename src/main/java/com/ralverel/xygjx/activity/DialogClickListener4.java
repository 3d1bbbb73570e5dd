/*
 * Handles a dialog button click for several screens. Each branch casts target to its screen's
 * callback, activity or binding and casts data to that branch's payload, which is usually a result
 * map, and then acts on them. Branches 0, 2 and 6 copy a map value to the clipboard and show a
 * toast. Branches 1 and 5 open BrowserActivity, 4 queues a download, 7 checks the typed text
 * before starting an intent, and 3 and the default hand off to static handlers. Whoever builds the
 * listener must pair caseId with matching target and data types, because a mismatch throws
 * ClassCastException at click time.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.SniffVideoFragment;
import app.listeners.NavigationClickListener;
import app.router.FeatureRouter;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Shared dialog click listener; caseId selects which screen's handler runs.
public final class DialogClickListener4 implements View.OnClickListener {
    /**
     * Owning object whose type depends on caseId: a screen callback, an activity or a fragment, or
     * the edit dialog binding for case 7.
     */
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Per-case payload: a result HashMap in most cases, a DialogEditBinding for case 3 and a
     * Context for case 7.
     */
    public final Object data;
    public final int caseId;

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                AtlasParseActivity$4 atlasParseCallback = (AtlasParseActivity$4) target;
                HashMap imagemap_Json = (HashMap) data;
                // The dialog is dismissed first, so it closes whatever the later steps do.
                dialog.dismiss();
                AtlasParseActivity atlasParseActivity = atlasParseCallback.outer;
                // The system-service name, clip label, map key and toast text all come from
                // decryptText at run time, and String.valueOf copies a missing map value as the
                // text "null".
                ClipboardManager clipboard = (ClipboardManager) atlasParseActivity.context.getSystemService(AtlasParseActivity$4.decryptText("0c050f13180704191c"));
                ClipData clip = ClipData.newPlainText(AtlasParseActivity$4.decryptText("0c050f13180704191c"), String.valueOf(imagemap_Json.get(AtlasParseActivity$4.decryptText("060e00"))));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(atlasParseActivity.context, AtlasParseActivity$4.decryptText("8a4b236267345a64127f651f"), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                AvatarDetailsActivity$1 avatarDetailsCallback = (AvatarDetailsActivity$1) target;
                HashMap imagemap_Json2 = (HashMap) data;
                dialog.dismiss();
                AvatarDetailsActivity avatarDetailsActivity = avatarDetailsCallback.outer;
                // Opens BrowserActivity with one string extra whose key and map key come from
                // decodeStr; the value becomes "null" when the entry is absent.
                avatarDetailsActivity.startActivity(new Intent(avatarDetailsActivity.context, BrowserActivity.class)
                        .putExtra(AvatarDetailsActivity$1.decodeStr("50160f"), String.valueOf(imagemap_Json2.get(AvatarDetailsActivity$1.decodeStr("4c151b")))));
                break;
            case 2:
                AvatarTwoActivity$3 avatarTwoCallback = (AvatarTwoActivity$3) target;
                HashMap imagemap_Json3 = (HashMap) data;
                dialog.dismiss();
                AvatarTwoActivity avatarTwoActivity = avatarTwoCallback.outer;
                // Same copy-to-clipboard flow as case 0, with its strings taken from safeGet.
                ClipboardManager clipboard2 = (ClipboardManager) avatarTwoActivity.context.getSystemService(AvatarTwoActivity$3.safeGet("76414b575c43405d58"));
                ClipData clip2 = ClipData.newPlainText(AvatarTwoActivity$3.safeGet("76414b575c43405d58"), String.valueOf(imagemap_Json3.get(AvatarTwoActivity$3.safeGet("6152535641"))));
                clipboard2.setPrimaryClip(clip2);
                Toast.makeText(avatarTwoActivity.context, AvatarTwoActivity$3.safeGet("f00f672623701e20563b215b"), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                MusicSearchActivity musicSearchActivity = (MusicSearchActivity) target;
                DialogEditBinding editBinding = (DialogEditBinding) data;
                // Dismissal is left to onEditDialogClick, which receives both the dialog and the
                // clicked view.
                MusicSearchActivity.onEditDialogClick(musicSearchActivity, editBinding, dialog, view);
                break;
            case 4:
                ShortVideoTestActivity$1 shortVideoTestCallback = (ShortVideoTestActivity$1) target;
                HashMap imagemap_Json4 = (HashMap) data;
                dialog.dismiss();
                ShortVideoTestActivity shortVideoTestActivity = shortVideoTestCallback.this$0;
                // Queues an Aria download whose source is a map entry, and stores that same entry
                // as the task's extend field. The target path joins the external storage path, the
                // app name and a timestamp formatted with SimpleDateFormat at click time, using
                // separators from str. Permission checks and occupied-path checks are both
                // skipped.
                Aria.download(shortVideoTestActivity.context)
                        .load(String.valueOf(imagemap_Json4.get(ShortVideoTestActivity$1.str("4b7779")))).ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(imagemap_Json4.get(ShortVideoTestActivity$1.str("4b7779"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + ShortVideoTestActivity$1.str("0d") + shortVideoTestActivity.getString(R.string.app_name) + ShortVideoTestActivity$1.str("0db90d562a1d7ddb15577f75713b") + new SimpleDateFormat(ShortVideoTestActivity$1.str("6a73163373332d73")).format(new Date()) + ShortVideoTestActivity$1.str("0c2d6d7a"))
                        .create();
                // A Snackbar duration of 0 equals Snackbar.LENGTH_LONG. The bar is anchored to the
                // fab, and its action runs NavigationClickListener case 12 with the callback.
                Snackbar.make(shortVideoTestActivity.binding.getRoot(), ShortVideoTestActivity$1.str("c7217627227f2d1c59361e4b272f401026732b1e6c0c3a7a"), 0).setAnchorView(shortVideoTestActivity.binding.fab).setAction(ShortVideoTestActivity$1.str("c71f771b284d"), new NavigationClickListener(12, shortVideoTestCallback)).show();
                break;
            case 5:
                StickerSearchActivity$1 stickerSearchCallback = (StickerSearchActivity$1) target;
                HashMap imagemap_Json5 = (HashMap) data;
                dialog.dismiss();
                StickerSearchActivity stickerSearchActivity = stickerSearchCallback.outer;
                // The extra value is a fixed prefix from decryptString joined to the map entry
                // without String.valueOf, and the concatenation still turns a missing entry into
                // "null".
                stickerSearchActivity.startActivity(new Intent(stickerSearchActivity.context, BrowserActivity.class)
                        .putExtra(StickerSearchActivity$1.decryptString("4c7e67"), StickerSearchActivity$1.decryptString("5165797d7a306c793f7d757f7b32337f796a6a3534757b3b") + imagemap_Json5.get(StickerSearchActivity$1.decryptString("49686c65"))));
                break;
            case 6:
                WallpaperTwoActivity$3 wallpaperCallback = (WallpaperTwoActivity$3) target;
                HashMap imagemap_Json6 = (HashMap) data;
                dialog.dismiss();
                WallpaperTwoActivity wallpaperActivity = wallpaperCallback.outer;
                ClipboardManager clipboard3 = (ClipboardManager) wallpaperActivity.context.getSystemService(WallpaperTwoActivity$3.decryptString("0b2b213d36292a3732"));
                ClipData clip3 = ClipData.newPlainText(WallpaperTwoActivity$3.decryptString("0b2b213d36292a3732"), String.valueOf(imagemap_Json6.get(WallpaperTwoActivity$3.decryptString("01202e"))));
                clipboard3.setPrimaryClip(clip3);
                Toast.makeText(wallpaperActivity.context, WallpaperTwoActivity$3.decryptString("8d650d4c491a744a3c514b31"), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                DialogEditBinding editDialogBinding = (DialogEditBinding) target;
                Context context = (Context) data;
                // TextUtils.isEmpty treats a null Editable and a zero-length one alike, and either
                // case keeps the dialog open with an error shown.
                if (TextUtils.isEmpty(editDialogBinding.textInputEditText.getText())) {
                    editDialogBinding.textInputLayout.setError(FeatureRouter.decryptString("8e46195e572c776121f501b55c29746b39"));
                    editDialogBinding.textInputLayout.setErrorEnabled(true);
                } else {
                    // Only valid input dismisses the dialog. The intent's action and the two
                    // strings wrapped around the entered text in the URI all come from
                    // FeatureRouter.decryptString.
                    dialog.dismiss();
                    Intent intent = new Intent(FeatureRouter.decryptString("070e0b171c070c4b46061b100a1b5b4e03161c070041791e0d13"), Uri.parse(FeatureRouter.decryptString("0b1d010706105a14014705434d0a08144a5d0a08142a2a0c0814594b061046521d0652") + editDialogBinding.textInputEditText.getText() + FeatureRouter.decryptString("40511216001b0700520d")));
                    context.startActivity(intent);
                }
                break;
            default:
                // Every caseId not listed above, negative ones included, lands here, so target
                // must be a SniffVideoFragment.
                SniffVideoFragment sniffVideoFragment = (SniffVideoFragment) target;
                HashMap imagemap_Json7 = (HashMap) data;
                SniffVideoFragment.onResultDialogClick(sniffVideoFragment, dialog, imagemap_Json7, view);
                break;
        }
    }

    /**
     * Arguments come in the order caseId, dialog, target, data, and target and data must suit the
     * case as onClick expects.
     */
    public DialogClickListener4(int i, AlertDialog dialog, Object x, Object y) {
        this.caseId = i;
        this.target = x;
        this.dialog = dialog;
        this.data = y;
    }

    /**
     * Shortcut constructor that fixes caseId at 3 for the music search edit dialog.
     */
    public DialogClickListener4(MusicSearchActivity activity, DialogEditBinding binding, AlertDialog dialog) {
        this.caseId = 3;
        this.target = activity;
        this.data = binding;
        this.dialog = dialog;
    }
}
