/*
 * Receives the result of a sniff request and moves it to the UI thread: onSuccess casts the result
 * to a String array and posts a SniffResultTask with it and the stored path through the owner's
 * context, which must be an Activity. onError is empty, so failures leave no trace from this
 * class.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.util.BuyerWelfareHolder;

public final class VideoTestCallback extends BuyerWelfareHolder {
    public final ShortVideoTestActivity$2 owner;
    public final String path;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
        String[] results = (String[]) result;
        ((Activity) owner.this$0.context).runOnUiThread(new SniffResultTask(this, results, path, 0));
    }

    /**
     * path is kept only to hand to SniffResultTask on success.
     */
    public VideoTestCallback(ShortVideoTestActivity$2 owner, String path) {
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
            byte key = (byte) 104;
            // Same chained scheme as the other decoders but with its own key and first-byte mask,
            // so hex made for one class does not read correctly in another.
            byte prev = (byte) (bytes[0] ^ 0x2c);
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

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }

    @Override
    public final void onError(Exception e) {
    }
}
