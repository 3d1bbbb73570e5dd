/*
 * Handles a query response. onSuccess dismisses the shared loading dialog, parses the JSON string
 * into a map, pulls one nested object out and shows its fields in a message dialog on the owner's
 * context. onError dismisses the same dialog and shows the exception text in a toast. Every key
 * and label comes from decryptString.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class QueryCallback extends BuyerWelfareHolder {
    public final SgameQueryActivity$1 owner;

    @Override
    public final void onSuccess(Object response) {
        String str = (String) response;
        // CommonUtils.loadingDialog must already be set, because both callbacks use it before
        // anything else.
        CommonUtils.loadingDialog.dismiss();
        try {
            // Serializing the nested value with toJson and parsing it again turns whatever Gson
            // built for it into a HashMap. If the key is missing, toJson gives "null" and detail
            // ends up null, so the next detail.get throws a NullPointerException that the catch
            // only logs.
            HashMap result = (HashMap) new Gson().fromJson(str, new MapTypeToken4().getType());
            HashMap detail = (HashMap) new Gson().fromJson(new Gson().toJson(result.get(decryptString("5d011111"))), new MapTypeTokenG().getType());
            SgameQueryActivity$1 queryActivityCallback = this.owner;
            // The title is one detail field, and the body alternates labels with detail values,
            // with absent values printed as "null".
            CommonUtils.showMessageDialog(queryActivityCallback.outer.context, String.valueOf(detail.get(decryptString("5809010c16"))), decryptString("df792b5674225275255b7a275f5722") + detail.get(decryptString("4c01100111151519000c")) + decryptString("3304eb6d325842236c5722") + detail.get(decryptString("58171300")) + decryptString("190c") + detail.get(decryptString("58171300353b1c1613")) + decryptString("102704eb593e6042236c5722") + detail.get(decryptString("5a0e1909")) + decryptString("190c") + detail.get(decryptString("5a0e19092d3b1c1613")) + decryptString("102704e97f196342236c5722") + detail.get(decryptString("4906191d1b030902")) + decryptString("190c") + detail.get(decryptString("4906191d1b030902313b1c1613")) + decryptString("10"));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    public QueryCallback(SgameQueryActivity$1 sgameQueryActivityCallback) {
        super(2);
        this.owner = sgameQueryActivityCallback;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String s) {
        // Each byte comes from two hex characters, and an odd trailing character is dropped. Byte
        // 0 is XORed with 57, and each later byte is XORed with the previous decoded byte and with
        // 4. For example, "7a" gives 0x7a ^ 57 = 0x43, the text "C". Input shorter than two
        // characters makes data[0] throw, and the catch then returns an empty string.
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

            byte keyOrChecksum = 4;

            byte encryptedByte = (byte) (data[0] ^ 57);
            data[0] = encryptedByte;

            for (int i = 1; i < dataLen; i++) {

                encryptedByte = (byte) ((encryptedByte ^ data[i]) ^ keyOrChecksum);
                data[i] = encryptedByte;
            }

            return new String(data, "UTF-8"); // 转换为字符串
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    @Override
    public final void onError(Exception exc) {
        CommonUtils.loadingDialog.dismiss();
        // The toast takes its context from the loading dialog.
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(exc), Toast.LENGTH_SHORT).show();
    }
}
