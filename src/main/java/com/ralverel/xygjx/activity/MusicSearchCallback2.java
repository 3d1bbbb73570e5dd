/*
 * Receives a response string and parses it into nested maps with Gson, then plays the innermost
 * map in the music search activity. It then binds the download card and play layout to listeners
 * that carry the parsed maps. Each nested level is serialised back to JSON and parsed again with
 * its own type token, so it comes out as a HashMap. JSON syntax errors and null lookups go to
 * onError, which closes the shared loading dialog and toasts the exception.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.view.View;


import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class MusicSearchCallback2 extends BuyerWelfareHolder {
    /**
     * Reached for its musicActivity, whose play method and binding are used after parsing.
     */
    public final MusicSearchActivity$8 owner;
    /**
     * The map from the caller, passed unchanged to the download card listener.
     */
    public final HashMap map;

    @Override
    public final void onSuccess(Object arg) {
        // Anything other than a String throws ClassCastException, which the two catch blocks below
        // do not cover.
        String str = (String) arg;
        MusicSearchActivity$8 outer8 = owner;
        try {
            HashMap searchMap = (HashMap) new Gson().fromJson(str, new com.ralverel.xygjx.activity.MapTypeToken2().getType());
            Gson converter1 = new Gson();
            Object obj1 = searchMap.get(decodeString("4b6b7b7b"));
            // If the key is missing, obj1 is null, toJson gives "null" and fromJson returns null.
            // The next dataMap.get then throws NullPointerException, which the second catch block
            // handles.
            HashMap dataMap = (HashMap) converter1.fromJson(new Gson().toJson(obj1), new com.ralverel.xygjx.activity.MapTypeTokenI().getType());
            Gson converter2 = new Gson();
            Object obj2 = dataMap.get(decodeString("5c726f6760696667"));
            HashMap musicMap = (HashMap) converter2.fromJson(new Gson().toJson(obj2), new com.ralverel.xygjx.activity.MapTypeToken6().getType());
            MusicSearchActivity musicAct = outer8.musicActivity;
            // Playback starts before the listeners are bound, so the buttons are only rebound once
            // parsing has succeeded.
            musicAct.play(musicMap);
            View dlBtn1 = musicAct.binding.downCard;
            // The download card gets both the caller's map and the parsed music map.
            dlBtn1.setOnClickListener(new com.ralverel.xygjx.activity.DialogEditClickListener(this, map, musicMap, 1));
            View playBtn1 = musicAct.binding.playLayout;
            // The play layout gets the middle-level map rather than the caller's map.
            playBtn1.setOnClickListener(new com.ralverel.xygjx.activity.DialogClickListener2(this, dataMap, musicMap, 3));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onError(e);
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            onError(e2);
        }
    }

    public MusicSearchCallback2(MusicSearchActivity$8 owner, HashMap map) {
        super(2);
        this.owner = owner;
        this.map = map;
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String decodeString(String encoded) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored; an input
            // of "ab12" gives two bytes, 0xab and 0x12.
            int len = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] cipherBytes = new byte[len];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                int offset = i * 2;
                // Only lowercase hex digits are matched. Any other character makes indexOf return
                // -1, which alters that byte without throwing.
                int high = hexDigits.indexOf(hexChars[offset]) << 4;
                int low = hexDigits.indexOf(hexChars[offset + 1]);
                cipherBytes[i] = (byte) (high | low);
            }
            byte key = (byte) 0x6E; // 110
            // The first byte is unmasked with a separate constant; an empty input has no byte 0,
            // so the index exception falls to the catch below.
            cipherBytes[0] ^= (byte) 0x2F; // 47
            for (int j = 1; j < len; j++) {
                // Each byte is XORed with the already decoded byte before it and the key. For
                // input "0000", byte 0 becomes 0x00^0x2F = 0x2F and byte 1 becomes 0x00^0x2F^0x6E
                // = 0x41.
                cipherBytes[j] = (byte) (cipherBytes[j]^cipherBytes[j - 1]^key);
            }
            return new String(cipherBytes, "UTF-8");
        } catch (Exception e) {
            // Every failure, including a missing UTF-8 charset, is reduced to a printed stack
            // trace and an empty result.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        // Relies on the shared static CommonUtils.loadingDialog being set; its context is also
        // used for the toast, whose text is the exception's toString.
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }

}
