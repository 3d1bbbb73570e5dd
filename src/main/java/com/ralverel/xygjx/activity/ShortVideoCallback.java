package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.util.BuyerWelfareHolder;

/**
 * Callback that forwards a String array result to the UI thread together with its path.
 */
public final class ShortVideoCallback extends BuyerWelfareHolder {
    public final ShortVideoActivity$4 owner;
    public final String path;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object result) {
        // The result must be a String array, or this cast throws.
        String[] results = (String[]) result;
        ((Activity) owner.activity.context).runOnUiThread(new ShortVideoReadyRunnable(this, results, path));
    }

    public ShortVideoCallback(ShortVideoActivity$4 owner, String path) {
        super(1);
        this.owner = owner;
        this.path = path;
    }

    // Turns a hex string into bytes, undoes the chained XOR and reads the result as UTF-8.
    public static String decodeHex(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The key and first-byte mask must match the ones the strings in this class were
            // encoded with.
            byte key = (byte) 33;
            byte prev = (byte) (bytes[0] ^ 4);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Failures are ignored, so nothing reaches the UI when the request fails.
     */
    @Override
    public final void onError(Exception e) {
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decrypt(String hex) { return ""; }
    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) { return ""; }
}
