/*
 * Binds each item map to an ItemPanOneBinding row. A nested value of the item is turned into a
 * list of maps through a Gson round trip, and the first entry of that list supplies the name. The
 * content line is built from one item field after several substitutions, followed by a second
 * field. Every key and fixed text comes from this class's own stringDecrypt constants.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemPanOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PanOneAdapter extends BaseAdapter<HashMap<String, Object>> {
    public PanOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The view type is the adapter position itself, so row 7 reports type 7; onCreateView
        // ignores the value and always returns the same binding class.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPanOneBinding.class;
    }

    @Override
    @SuppressLint({""})
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemPanOneBinding binding = (ItemPanOneBinding) viewBinding;
        // Writing the raw value out with toJson and reading it back with a TypeToken turns
        // whatever shape the map holds into a concrete ArrayList of HashMap, which the unchecked
        // cast relies on.
        ArrayList<HashMap<String, Object>> entries = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("",15))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The list needs at least one entry, because get(0) on an empty list throws;
        // String.valueOf shows a missing value as the text "null".
        binding.name.setText(String.valueOf(entries.get(0).get(stringDecrypt("",15))));
        // The three replace calls run in order, so a later pattern also sees text produced by an
        // earlier replacement; the separator and second field are appended after all
        // substitutions.
        binding.content.setText(String.valueOf(item.get(stringDecrypt("",15))).replace(stringDecrypt("",15),stringDecrypt("",15)).replace(stringDecrypt("",15),stringDecrypt("",15)).replace(stringDecrypt("",15),stringDecrypt("",15)) + stringDecrypt("",15) + item.get(stringDecrypt("",15)));
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String hexStr, int key) {
        try {
            // Two input characters make one byte, and integer division drops an odd trailing
            // character, so 9 characters give 4 bytes.
            int byteLen = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                // The first character's index in the lookup string forms the high four bits and
                // the second character's index forms the low four bits.
                byte high =  (byte)( "".indexOf(hexChars[pos])<<4);
                byte low = (byte)( "".indexOf(hexChars[pos+1]));
                bytes[i] = (byte)(high | low);
            }
            // With key 15 the per-byte mask is 0x0F ^ 0x62 = 0x6D.
            byte keyByte = (byte) (key ^ 0x62);
            bytes[0] = (byte) (bytes[0] ^ 0x1b);
            byte prevByte = bytes[0];
            // Each byte is undone with the previously decoded byte as well as the mask, so
            // decoding must run left to right, and changing one input byte alters every later
            // output byte.
            for (int i = 1; i < byteLen; i++) {
                bytes[i] =(byte)( prevByte ^ bytes[i] ^ keyByte);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
