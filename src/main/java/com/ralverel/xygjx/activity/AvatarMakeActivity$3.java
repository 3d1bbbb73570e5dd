/*
 * Handles the result of a request made from the save dialog, holding the captured dialog, binding,
 * name, context and path in fields. On success the dialog closes and a background thread runs
 * AvatarScanRunnable with the returned body. On error the view jdt is hidden and the error is
 * shown as a toast.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.databinding.DialogSaveFileBinding;

public final class AvatarMakeActivity$3 extends BuyerWelfareHolder {
    
    public final String val$path;
    
    public final Context val$context;
    
    public final AvatarMakeActivity this$0;
    
    public final String val$name;
    
    public final AlertDialog val$dialog;
    
    public final DialogSaveFileBinding val$binding;
    
    public AvatarMakeActivity$3(
            final AvatarMakeActivity this$0,
            final DialogSaveFileBinding binding,
            final AlertDialog dialog,
            final String name,
            final Context context,
            final String path) {
        super(2);
        this.this$0 = this$0;
        this.val$binding = binding;
        this.val$dialog = dialog;
        this.val$name = name;
        this.val$context = context;
        this.val$path = path;
    }

    @Override
    public void onSuccess(Object body) {
        // The dialog is dismissed before the scan thread starts, and the body must be a String or
        // the cast below throws ClassCastException.
        val$dialog.dismiss();
        // the answer is the pack's address, which AvatarScanRunnable downloads when the folder has no pack
        new Thread(new AvatarScanRunnable(this, val$path, val$binding, val$context, (String) body)).start();
    }

    @Override
    public void onError(Exception e) {
        // Only jdt is hidden here; the dialog is not dismissed on this path.
        val$binding.jdt.setVisibility(View.GONE);
        Toast.makeText(val$context, String.valueOf(e), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Uses the same pair-to-byte decoding as the activities' helpers, with first-byte mask 0x52
     * and a fixed second key 0x15; any exception returns an empty string.
     */
    public static String decryptString(String hexString) {
        try {
            var len = hexString.length() / 2;
            var charArray = hexString.toCharArray();
            var encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            var secondKey = (byte) 0x15;
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x52);
            for (int i = 1; i < len; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ secondKey);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
