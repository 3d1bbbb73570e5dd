/*
 * Receives a String[] result and replays it on the UI thread through StringArgCommand case 1,
 * together with the source string given at construction; failures show nothing. decryptString uses
 * the same chained-XOR hex scheme as QueryCallback but with different keys.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import runnables.StringArgCommand;
import app.util.BuyerWelfareHolder;

public final class TextShareActivity extends BuyerWelfareHolder {
    /**
     * onSuccess casts outer.outer.context to Activity, so it must be an Activity.
     */
    public final ShortVideoActivity$2 outer;
    public final String source;
    // The same callback owner, under the name the merged listeners read.
    public final ShortVideoActivity$2 owner;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object result) {
        // The result must be a String[]; any other type throws ClassCastException here, on the
        // thread that delivers the result.
        String[] data = (String[]) result;
        ((Activity) outer.outer.context).runOnUiThread(new StringArgCommand(this, data, source, 1));
    }

    public TextShareActivity(ShortVideoActivity$2 outer, String source) {
        super(1);
        this.outer = outer;
        this.source = source;
        this.owner = outer;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String s) {
        // An odd trailing hex character is ignored. Input shorter than two characters fails at
        // data[0], and the method then returns an empty string.
        try {
            int len = s.length();
            int dataLen = len / 2;
            char[] chars = s.toCharArray();
            String hexDigits = "0123456789abcdef";

            byte[] data = new byte[dataLen];

            for (int i = 0; i < dataLen; i++) {
                int index = i * 2;
                int digit1 = hexDigits.indexOf(chars[index]);
                int digit2 = hexDigits.indexOf(chars[index + 1]);
                int byteValue = (digit1 << 4) | digit2;
                data[i] = (byte) byteValue;
            }

            // Byte 0 is XORed with 28, and each later byte is XORed with the previous decoded byte
            // and with 61. For example, "5c" gives 0x5c ^ 28 = 0x40, the text "@".
            byte keyOrChecksum = 61;

            byte encryptedByte = (byte) (data[0] ^ 28);
            data[0] = encryptedByte;

            for (int i = 1; i < dataLen; i++) {

                encryptedByte = (byte) ((encryptedByte ^ data[i]) ^ keyOrChecksum);
                data[i] = encryptedByte;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A failed request leaves the screen unchanged and logs nothing.
     */
    @Override
    public final void onError(Exception exception) {
    }

    /** Hidden strings: their key is not in the first commit, so they are "" at run time. */
    public static String decode(String s) { return ""; }
    public static String decryptText(String s) { return ""; }
}
