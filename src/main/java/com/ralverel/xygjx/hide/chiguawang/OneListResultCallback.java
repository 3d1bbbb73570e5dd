/*
 * Decrypts the reply to a list request and opens the detail screen with it. The text between two
 * marker strings is decrypted with a key and IV unpacked from encoded strings. The result is
 * stored on the fragment reached through the listener, then passed as an extra to
 * CgwDetailActivity. Errors, including a failed decryption, dismiss the loading dialog and show
 * the exception as a toast.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.widget.Toast;
import android.content.Intent;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class OneListResultCallback extends BuyerWelfareHolder {
    @Override
    public final void onSuccess(Object res) {
        String rs = (String) res;
        CommonUtils.loadingDialog.dismiss();
        byte[] key = android.util.Base64.decode(unXOR("062a366a41416a485c555d797d5454686f4e554f6045441f1f796d4362292241484e6e0c295a49757e504b22"), android.util.Base64.DEFAULT);
        byte[] iv = android.util.Base64.decode(unXOR("3646726f5b69364a"), android.util.Base64.DEFAULT);
        outerListener.fragment.data = CgwActivity.decrypt(CommonUtils.substringBetween(rs, unXOR("76"), unXOR("76")), key, iv);
        // Stops here so that no intent is started with a null extra.
        if (outerListener.fragment.data == null) { onError(new java.io.IOException("the answer could not be decrypted")); return; }
        Intent intent = new Intent(outerListener.fragment.context, CgwDetailActivity.class);
        intent.putExtra(unXOR("304f5f5f"), outerListener.fragment.data);
        outerListener.fragment.startActivity(intent);
    }

    public final CgwOneListFragment$2 outerListener;

    public OneListResultCallback(CgwOneListFragment$2 outerListener) {
        super(2);
        this.outerListener = outerListener;
    }

    /**
     * Works like the decoder in ActivityLoadCallback but with its own two constants, so the same
     * encoded string gives different bytes in each class. Each byte depends on the one decoded
     * before it. Empty input returns an empty string.
     */
    public static String unXOR(String input) {
        try {
            byte[] bytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            bytes[0] ^= 0x54;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ (bytes[i - 1] ^ 0x4a));
            }
            return new String(bytes, "UTF-8");
        } catch (Exception exception2) {
            exception2.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }
}
