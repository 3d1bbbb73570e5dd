/*
 * On a successful response it dismisses the shared loading dialog and builds a Material alert. The
 * title comes from a value in the supplied map. The message is HTML cut out of the response text
 * by two nested substringBetween calls. The dialog, this owner and the raw response go to
 * DialogShowHandler, which runs when the dialog is shown. On error it dismisses the loading dialog
 * and shows the exception in a toast.
 */
package com.ralverel.xygjx.fragment;

import android.widget.Toast;
import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.activity.DialogShowHandler;

import java.util.HashMap;

public final class VxatApkOwner extends BuyerWelfareHolder {
    public final VxatApkRefreshCallback owner;
    public final HashMap<String, Object> map;

    public VxatApkOwner(VxatApkRefreshCallback owner, HashMap<String, Object> map) {
        super(2);
        this.owner = owner;
        this.map = map;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object o) {
        String data = (String) o;
        CommonUtils.loadingDialog.dismiss();
        // The dialog's context comes from the outer object of the refresh callback that created
        // this owner.
        AlertDialog dialog = new MaterialAlertDialogBuilder(owner.outer.context)
                .setNeutralButton(decode("a2254d0c095a"), null)
                .setPositiveButton(decode("a10b7e123d58"), null)
                .create();
        dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(decode("296b686c"))),HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The inner substringBetween takes the response between two decoded markers, and the outer
        // call narrows that text again between two more. A decoded prefix is added in front before
        // the HTML is rendered in compact mode.
        dialog.setMessage(HtmlCompat.fromHtml(decode("7b303f69b231762f3b69363b54083852") + CommonUtils.substringBetween(CommonUtils.substringBetween(data, decode("7b3c697b32276b6976642a7b277762796e6b6d2c2a68657e756f7e3278"), decode("7b772f697b2c")), decode("7b303f69b231762f3b69363b54083852"), decode("7b303f69be38570731643c1d48311c79")), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The show listener must be attached before show() so that it fires for this showing.
        dialog.setOnShowListener(new DialogShowHandler(this, data, dialog));
        dialog.show();
    }

    /**
     * Uses the same hex-pair and chained-XOR scheme as the list callbacks, with its own seed and
     * key. A decoding error returns an empty string.
     */
    public static String decode(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] array = encoded.toCharArray();
            byte[] bytes = new byte[len];
            
            for (int i = 0; i < len; i++) {
                byte b1 = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
                bytes[i] = b1;
            }
            
            // XOR 解密
            bytes[0] ^= 0x47;
            byte key = 0x64;
            for (int i = 1; i < len; i++) {
                byte b = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                bytes[i] = b;
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String encoded) {
        return "";
    }

    @Override
    public final void onError(Exception exception) {
        // Failure dismisses the loading dialog and shows the error.
        CommonUtils.loadingDialog.dismiss();
        // The toast uses the loading dialog's context. String.valueOf prints the exception's
        // toString, which is its class name followed by its message.
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(exception), Toast.LENGTH_SHORT).show();
    }
}
