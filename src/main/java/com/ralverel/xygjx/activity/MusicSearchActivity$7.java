/*
 * Request callback for the music search screen. On success it dismisses the loading dialog and
 * parses the JSON string response into a map. It takes one entry from that map, re-parses it as a
 * list, and shows the list in a two-column staggered grid through HomeMusicAdapter. On error it
 * dismisses the dialog and shows the exception in a toast.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.annotation.SuppressLint;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralverel.xygjx.adapter.HomeMusicAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityMusicSearchBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicSearchActivity$7 extends BuyerWelfareHolder
{

    public final MusicSearchActivity musicActivity;

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object obj)
    {
        // The cast throws ClassCastException for a non-String result, and that exception is not
        // caught below.
        obj = (String)obj;
        MusicSearchActivity musicsearchactivity = musicActivity;
        // The dialog is closed first, so it goes away even when parsing fails.
        CommonUtils.loadingDialog.dismiss();
        Object obj1;
        try
        {
            obj = (HashMap)(new Gson()).fromJson(((String) (obj)), (new StringMapTypeToken()).getType());
            // Gson parses the nested entry as untyped maps and lists; serialising it back and
            // parsing it with the list token yields the typed list the adapter needs.
            obj1 = (new Gson()).fromJson((new Gson()).toJson(((HashMap) (obj)).get(decryptString(""))), (new MusicListTypeToken()).getType());
            ((ActivityMusicSearchBinding)musicsearchactivity.binding).rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            obj = new HomeMusicAdapter(((ArrayList) (obj1)));
            ((BaseAdapter) (obj)).setOnItemClickListener(new MusicSearchItemClickListener(this, ((BaseAdapter) (obj))));
            ((ActivityMusicSearchBinding)musicsearchactivity.binding).rv.setAdapter(((BaseAdapter) (obj)));
            // Returns early so the catch blocks run only on failure.
            return;
        }
        catch (JsonSyntaxException e)
        {
            // Malformed JSON is only logged; the user sees no message.
            e.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            // A NullPointerException raised in the parsing or setup steps is only logged as well.
            nullpointerexception.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        CommonUtils.loadingDialog.dismiss();
        // Shows the exception's string form briefly, using the loading dialog's context.
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(exception), Toast.LENGTH_SHORT).show();
    }

    public MusicSearchActivity$7(MusicSearchActivity musicsearchactivity)
    {
        // Passes 2 to the base class and keeps the activity whose binding receives the results.
        super(2);
        musicActivity = musicsearchactivity;
    }

    /**
     * Same nibble-pair and chained-XOR scheme as MovieSearchActivity.stringDecrypt, but with a
     * fixed key of 44 and 0x11 applied to the first byte. On any exception it prints the stack
     * trace and returns a fixed fallback.
     */
    public static String decryptString(String s){
        try {
            byte data[] = new byte[s.length() / 2];
            char achar[] = s.toCharArray();
            for (int i = 0; i < s.length() / 2; i++)
                data[i] = (byte) ((byte) "".indexOf(achar[i * 2]) << 4 | (byte) "".indexOf(achar[i * 2 + 1]));
            byte key = 44;
            data[0] = (byte) (0x11 ^ data[0]);
            for (int j = 1; j < data.length; j++)
                data[j] = (byte) (data[j] ^ data[j - 1] ^ key);
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
