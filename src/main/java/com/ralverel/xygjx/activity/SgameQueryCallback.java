/*
 * Handles the outcome of an asynchronous query: on success it closes the shared loading dialog,
 * parses the JSON string into a map, pulls one nested object out and shows its fields in a message
 * dialog; on error it closes the dialog and toasts the exception text. All keys and message pieces
 * are stored as hex and turned into text by decodeHex at the point of use.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class SgameQueryCallback extends BuyerWelfareHolder {
    public final SgameQueryActivity$1 owner;

    @Override
    public final void onSuccess(Object result) {
        String json = (String) result;
        // Dismissing before parsing closes the dialog even when the JSON is bad.
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap map = (HashMap) new Gson().fromJson(json, new MapTypeToken5().getType());
            // The nested value is written back to JSON and parsed again, turning whatever Gson
            // built for it, typically a LinkedTreeMap, into a HashMap through HashMapTypeTokenB.
            HashMap info = (HashMap) new Gson()
                    .fromJson(new Gson().toJson(map.get(decodeHex("456d7d7d"))),
                            new HashMapTypeTokenB().getType());
            // Missing fields are concatenated as the text null rather than failing; the title goes
            // through String.valueOf for the same effect.
            CommonUtils.showMessageDialog(owner.activity.context,
                    String.valueOf(info.get(decodeHex("40656d607a"))),
                    decodeHex("c715473a184e3e194937164b333b4e") + info.get(decodeHex("546d7c6d7d7979756c60"))
                            + decodeHex("2b6887015e342e4f003b4e") + info.get(decodeHex("407b7f6c")) + decodeHex("0160")
                            + info.get(decodeHex("407b7f6c5957707a7f")) + decodeHex("084b688735520c2e4f003b4e")
                            + info.get(decodeHex("42627565")) + decodeHex("0160") + info.get(decodeHex("426275654157707a7f"))
                            + decodeHex("084b688513750f2e4f003b4e") + info.get(decodeHex("516a7571776f656e"))
                            + decodeHex("0160") + info.get(decodeHex("516a7571776f656e5d57707a7f")) + decodeHex("08"));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Only syntax errors and nulls are caught; for example a missing nested key serializes
            // to null, parses back to a null info, and info.get then throws here, so nothing is
            // shown.
            e.printStackTrace();
        }
    }

    public SgameQueryCallback(SgameQueryActivity$1 owner) {
        super(2);
        this.owner = owner;
    }

    // Turns a hex string into bytes, undoes the chained XOR and reads the result as UTF-8.
    public static String decodeHex(String hex) {
        try {
            // An odd-length input drops its last digit; an empty input gives an empty array,
            // bytes[0] throws and the catch returns the empty string.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // Only lowercase hex is read; any other character gives indexOf -1 and a wrong
                // byte without an error.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 104;
            byte prev = (byte) (bytes[0] ^ 0x21);
            bytes[0] = prev;
            // Each byte depends on the byte decoded before it, so order matters; for input 2149
            // the first byte is 0x21 ^ 0x21 = 0x00, the second 0x00 ^ 0x49 ^ 0x68 = 0x21.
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

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        // The toast uses the loading dialog's context, so that dialog object must still be set
        // after being dismissed.
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }
}
