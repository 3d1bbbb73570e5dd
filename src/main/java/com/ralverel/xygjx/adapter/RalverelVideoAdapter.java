/*
 * Fills an ItemMusicKwBinding row with two texts taken from an item map. Both keys come from
 * stringDecrypt with this class's XOR constants, and onCreateView always returns that one binding
 * class.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class RalverelVideoAdapter extends BaseAdapter<HashMap<String, Object>> {
    public RalverelVideoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The position doubles as the view type, but only one layout is ever created.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;
        // String.valueOf shows a missing field as "null" instead of throwing.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("",49))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("",49))));
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String hexStr, int key) {
        try {
            // Two characters form one byte, and an odd trailing character is left out.
            int byteLen = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                byte high =  (byte)( "".indexOf(hexChars[pos])<<4);
                byte low = (byte)( "".indexOf(hexChars[pos+1]));
                bytes[i] = (byte)(high | low);
            }
            // Key 49 yields a mask of 0x31 ^ 0x13 = 0x22.
            byte keyByte = (byte) (key ^ 0x13);
            bytes[0] = (byte) (bytes[0] ^ 0x4f);
            byte prevByte = bytes[0];
            for (int i = 1; i < byteLen; i++) {
                // Each decoded byte feeds the next step, so all bytes after the first depend on
                // their predecessors.
                bytes[i] =(byte)( prevByte ^ bytes[i] ^ keyByte);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // A failure is printed and turned into an empty-string result.
            e.printStackTrace();
        }
        return "";
    }

}
