/*
 * Handles button clicks inside item dialogs for several screens. Each instance stores an action
 * selector, an owner object, the AlertDialog it belongs to and a payload. onClick casts owner and
 * payload according to the action and, in most branches, dismisses the dialog first. It then opens
 * BrowserActivity, copies a map value to the clipboard, queues a download or delegates to a static
 * handler. Map keys and shown texts pass through the owning class's decrypt helper at click time.
 * A wrong owner or payload type surfaces as a ClassCastException only when the button is pressed.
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
import com.ralverel.xygjx.fragment.PanThreeFragment;
import com.ralverel.xygjx.fragment.PanThreeFragment$2;
import com.ralverel.xygjx.fragment.SniffWebFragment;

import listeners.IndexedClickListener;
import app.router.FeatureRouter;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 6 are matched explicitly; every other value goes to the default SniffWebFragment
     * branch.
     */
    public final int action;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Payload whose type depends on action: a HashMap for the item actions, a Context for action 6
     * and a String for the default branch.
     */
    public final Object data;

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object owner = this.owner;
        AlertDialog dialog = (AlertDialog)this.dialog;
        Object data = this.data;

        switch (action) {
            case 0: {
                AtlasParseActivity$2 weixin = (AtlasParseActivity$2) owner;
                dialog.dismiss();
                AtlasParseActivity inst = weixin.outer;
                // The looked-up value goes through String.valueOf, so a missing key passes the
                // text "null" as the extra rather than throwing.
                inst.startActivity(new Intent(inst.context, BrowserActivity.class).putExtra(AtlasParseActivity$2.decryptText("25637a"), String.valueOf(((HashMap) data).get(AtlasParseActivity$2.decryptText("39606e")))));
                break;
            }
            case 1: {
                AvatarTwoActivity$2 weixin = (AvatarTwoActivity$2) owner;
                dialog.dismiss();
                // The same decrypted text serves as both the system service name and the clip
                // label, and an absent map entry copies the text "null".
                AvatarTwoActivity inst = weixin.outer;
                ((ClipboardManager) inst.context.getSystemService(AvatarTwoActivity$2.decryptText("27040e12190605181d")))
                        .setPrimaryClip(ClipData.newPlainText(AvatarTwoActivity$2.decryptText("27040e12190605181d"), String.valueOf(((HashMap) data).get(AvatarTwoActivity$2.decryptText("3017161304")))));
                Toast.makeText(inst.context, AvatarTwoActivity$2.decryptText("a14a226366355b65137e641e"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
                // Cases 2 and 3 do not dismiss the dialog here; the dialog, map and view are all
                // handed to the static handler.
                MovieDetailsActivity.bridgeCopyItemClick((MovieDetailsActivity) owner, dialog, (HashMap) data, v);
                break;
            case 3:
                ShortVideoTestActivity.openInBrowser((ShortVideoTestActivity) owner, dialog, (HashMap) data, v);
                break;
            case 4: {
                WallpaperSearchActivity$3 weixin = (WallpaperSearchActivity$3) owner;
                dialog.dismiss();
                WallpaperSearchActivity inst = weixin.outer;
                // Queues an Aria download, skipping its permission and occupied-path checks. The
                // file path joins the external storage root, the app_name resource and a timestamp
                // formatted at click time, separated by decrypted fixed pieces.
                Aria.download(inst.context)
                        .load(String.valueOf(((HashMap) data).get(WallpaperSearchActivity$3.decryptText("0637"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(((HashMap) data).get(WallpaperSearchActivity$3.decryptText("052c2d283f"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + WallpaperSearchActivity$3.decryptText("5e")
                                + inst.getString(R.string.app_name)
                                + WallpaperSearchActivity$3.decryptText("5efa4e15695e3e9856143c363278") + new SimpleDateFormat(WallpaperSearchActivity$3.decryptText("3930557030706e30")).format(new Date()) + WallpaperSearchActivity$3.decryptText("5f6e2e39"))
                        .create();
                // The snackbar action is an IndexedClickListener with selector 11, bound to the
                // same inner object, so its behaviour is defined by that listener.
                Snackbar snackbar = Snackbar.make(inst.binding.getRoot(), WallpaperSearchActivity$3.decryptText("94623564613c6e5f1a755d08646c03536530685d2f4f7939"), Snackbar.LENGTH_LONG);
                snackbar.setAction(WallpaperSearchActivity$3.decryptText("945c34586b0e"), new IndexedClickListener(11, weixin));
                snackbar.show();
                break;
            }
            case 5: {
                WallpaperTwoActivity$1 weixin = (WallpaperTwoActivity$1) owner;
                dialog.dismiss();
                WallpaperTwoActivity inst = weixin.outer;
                ((ClipboardManager) inst.context.getSystemService(WallpaperTwoActivity$1.decryptString("6b575d414a55564b4e")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperTwoActivity$1.decryptString("6b575d414a55564b4e"), String.valueOf(((HashMap) data).get(WallpaperTwoActivity$1.decryptString("615c52")))));
                Toast.makeText(inst.context, WallpaperTwoActivity$1.decryptString("ed19713035660836402d374d"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                // In case 6 the owner is the dialog's view binding and the payload is the Context
                // used to start the next activity.
                DialogEditBinding binding = (DialogEditBinding) owner;
                Context context = (Context) data;
                // Empty input shows an error on the layout and breaks out before dismissing, so
                // the dialog stays open for correction.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    binding.textInputLayout.setError(FeatureRouter.decryptString("8e46195e572c776121f501b55c29746b39"));
                    binding.textInputLayout.setErrorEnabled(true);
                    break;
                }

                dialog.dismiss();
                // The entered text is placed between two decrypted pieces and parsed as a Uri for
                // an Intent whose action is also decrypted. If no installed activity can handle
                // that Intent, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(FeatureRouter.decryptString("070e0b171c070c4b46061b100a1b5b4e03161c070041791e0d13"), Uri.parse(FeatureRouter.decryptString("0b1d011110185214014d0312174a5d1a0619292e021e0e0312175a4d00103d2a0c08145955061b10161d0e0c4b511216001b0700520d16521d0652") + binding.textInputEditText.getText() + FeatureRouter.decryptString("40440312173a2a0c0814594c1416001d0049541d1b061007594d02100d0a00"))));
                break;
            }
            case 7: {
                PanThreeFragment$2 weixin = (PanThreeFragment$2) owner;
                dialog.dismiss();
                PanThreeFragment inst = weixin.outer;
                // The same decrypted key names the extra and is also used to look up the map
                // value, which is appended to a decrypted prefix.
                inst.startActivity(new Intent(inst.context, BrowserActivity.class).putExtra(PanThreeFragment$2.stringDecrypt("6a223b"), PanThreeFragment$2.stringDecrypt("77392521266c30257d25257c733423242c26283c342a65682927") + String.valueOf(((HashMap) data).get(PanThreeFragment$2.stringDecrypt("6a223b")))));
                break;
            }
            default:
                // Any other action, including negative ones, hands the payload to SniffWebFragment
                // as a String.
                SniffWebFragment.onSniffItemClick((SniffWebFragment) owner, dialog, (String) data, v);
        }
    }

    /**
     * Parameter order differs from field order: the dialog comes second, the owner third and the
     * payload last.
     */
    public DialogClickListener3(final int action, final AlertDialog alertDialog, final Object o, final Object o2) {
        this.action = action;
        this.owner = o;
        this.dialog = (AlertDialog) alertDialog;
        this.data = o2;
    }
}
