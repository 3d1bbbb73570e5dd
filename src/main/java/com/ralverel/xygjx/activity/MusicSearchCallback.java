/*
 * Receives the result of a song lookup. On error it closes the shared loading dialog and toasts
 * the exception. On success it goes two levels into the JSON reply, starts playback of the inner
 * song map, and wires the download card and the play layout to listeners that hold that song.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.listeners.DialogClickListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class MusicSearchCallback extends BuyerWelfareHolder {
    public final HashMap map;
    public final MusicSearchActivity$7 activity;

    @Override
    public void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        final String response = (String) object;
        final MusicSearchActivity$7 activity = this.activity;
        try {
            // Each nested value is serialized back to JSON and parsed again, so it comes out as a
            // HashMap rather than the map type Gson produced for the nested node.
            HashMap list = (HashMap) new Gson().fromJson(
                    response, new MapTypeTokenH().getType()
            );
            HashMap songs = (HashMap) new Gson().fromJson(
                    new Gson().toJson(list.get(stringDecrypt(""))), new DataMapTypeToken().getType()
            );
            HashMap song = (HashMap) new Gson().fromJson(
                    new Gson().toJson(songs.get(stringDecrypt(""))), new HashMapTypeTokenA().getType()
            );
            MusicSearchActivity activity2 = activity.musicActivity;
            activity2.play(song);
            activity2.binding.downCard.setOnClickListener(new DialogClickListener(this, map, song, 1));
            activity2.binding.playLayout.setOnClickListener(new DialogButtonClickListener2(this, songs, song, 0));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public MusicSearchCallback(MusicSearchActivity$7 activity, HashMap map) {
        super(2);
        this.activity = activity;
        this.map = map;
    }

    /**
     * Reads the input as character pairs, each pair forming one byte from high and low nibbles
     * taken from positions in a lookup alphabet. The first byte is XORed with 5, and each later
     * byte with the previous decoded byte and 24. Input under two characters, or any other
     * failure, yields an empty string.
     */
    public static String stringDecrypt(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] d = new byte[len];
            for (int i = 0; i < len; i++) {
                d[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                              | "".indexOf(chars[i * 2 + 1]));
            }
            byte byteKey = (byte) 24;
            d[0] = (byte)(d[0] ^ 5);
            for (int i = 1; i < len; i++) {
                d[i] = (byte)(d[i] ^ d[i-1] ^ byteKey);
            }
            return new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) { return ""; }
}
