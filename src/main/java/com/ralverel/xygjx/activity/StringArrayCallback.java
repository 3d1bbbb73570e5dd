/*
 * Receives a String array result and posts it, together with the stored text, to
 * ExpressVideoReadyRunnable on the outer activity's UI thread. Errors are ignored. A static
 * hex-string decoder is also included.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.util.BuyerWelfareHolder;

public final class StringArrayCallback extends BuyerWelfareHolder {
    public final ExpressActivity$2 owner;
    public final String text;

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(final Object result) {
        String[] strings2 = (String[]) result;
        // The outer context must be an Activity, because the result reaches the UI through
        // runOnUiThread; any other context makes the cast throw.
        ExpressActivity$2 OWNER2 = owner;
        ((Activity) OWNER2.outer.context).runOnUiThread(new ExpressVideoReadyRunnable(this, strings2, text));
    }

    public StringArrayCallback(final ExpressActivity$2 owner, final String text) {
        super(1);
        this.owner = owner;
        this.text = text;
    }

    /**
     * Reads lowercase hex pairs; a trailing odd character is dropped. The first byte is XORed with
     * 0x10, and each later byte with the already-decoded byte before it and 0x25. The result is
     * read as UTF-8; for example, "41" becomes 0x51. Empty input fails at bytes[0] and returns "".
     */
    public static String decodeString(String hexStr) {
        try {
            int len = hexStr.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = hexStr.toCharArray();
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])) & 0xFF);
            }
            bytes[0] = (byte) (bytes[0] ^ 0x10);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 0x25);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Failures are swallowed, so an error produces no UI update.
     */
    @Override
    public final void onError(final Exception e) {
    }
}
