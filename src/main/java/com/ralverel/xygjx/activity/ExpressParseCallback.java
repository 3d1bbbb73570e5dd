/*
 * Receives the result of an asynchronous request started by an ExpressActivity inner class. On
 * success it casts the result to String[] and hands it, with the stored url, to
 * ExpressResultRunnable on the UI thread. The owner's outer context must be an Activity for
 * runOnUiThread, or the cast throws.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.util.BuyerWelfareHolder;

public final class ExpressParseCallback extends BuyerWelfareHolder {
    public final ExpressActivity.AnonymousClass4 owner;
    public final String url;

    public ExpressParseCallback(ExpressActivity.AnonymousClass4 owner, String str) {
        super(1);
        this.owner = owner;
        this.url = str;
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous decoded byte.
    public static String decodeXorHex(String str) {
        try {
            // An odd trailing character is ignored; only lowercase hex digits are recognized. An
            // empty string throws at bArr[0], which is caught and gives "".
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                int i3 = i2 + 1;
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i3]));
            }
            byte b = (byte) 3;
            // Each byte after the first is XORed with the already-decoded previous byte XOR 3. For
            // example, input "7475" gives 0x74^116 = 0, then 0x75^(0^3) = 0x76.
            bArr[0] = (byte) (bArr[0] ^ 116);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ (((byte) (bArr[i4 - 1] ^ b))));
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onSuccess(Object obj) {
        String[] strArr = (String[]) obj;
        ((Activity) this.owner.outer.context).runOnUiThread(new ExpressResultRunnable(this, strArr, this.url));
    }

    @Override
    public final void onError(Exception exc) {
    }
}
