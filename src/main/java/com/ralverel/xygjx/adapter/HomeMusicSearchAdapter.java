/*
 * Binds music search results into ItemMusicKwBinding from string-keyed maps, with name and content
 * taken from map values under keys produced by stringDecrypt with tp 46. One row at a time can be
 * marked through setSelection, which triggers a rebind in which onBindView gives the matching row
 * a different card colour. The text colour is the same on every row.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class HomeMusicSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> data) {
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemMusicKwBinding itemBinding = ((ItemMusicKwBinding) viewBinding);
        itemBinding.name.setText(String.valueOf(itemData.get(stringDecrypt("", 46))));
        itemBinding.content.setText(String.valueOf(itemData.get(stringDecrypt("", 46))));
        // A row is highlighted only while its position equals selected. Positions start at 0, so
        // the starting -1 leaves every row on the second colour.
        if (selected == position) {
            itemBinding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903350, 2131035134));
        } else {
            itemBinding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903363, 2131035139));
        }
        itemBinding.name.setTextColor(MaterialColors.getColor(context, 2130903318, 2131035067));
        itemBinding.content.setTextColor(MaterialColors.getColor(context, 2130903318, 2131035067));
    }

    public HomeMusicSearchAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    /**
     * Holds the highlighted position; it changes only through setSelection.
     */
    private int selected = -1;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int location) {
        selected = location;
        // Rebinding every row repaints the previously highlighted row as well as the new one.
        notifyDataSetChanged();
    }

    public static String stringDecrypt(String cipherText, int tp) {
        try {
            int len = cipherText.length() / 2;
            char[] cipherArray = cipherText.toCharArray();
            byte[] encryptedBytes = new byte[len];
            byte[] defaultKey = new byte[]{7, 17};
            String charList = "";

            for (int i = 0; i < len; i++) {
                // Each byte comes from two characters: the position of the first in charList gives
                // the high four bits, and the second gives the low four. An absent first character
                // makes the high four bits all ones, and an absent second one makes the whole byte
                // 0xFF.
                encryptedBytes[i] = (byte) ((charList.indexOf(cipherArray[i * 2]) << 4)
                        | charList.indexOf(cipherArray[i * 2 + 1]));
            }

            // With tp 46 the key is 46 ^ 7 = 41.
            byte key = (byte) (tp ^ defaultKey[0]);
            byte previousByte = (byte) (encryptedBytes[0] ^ defaultKey[1]);
            encryptedBytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                previousByte = (byte) (encryptedBytes[i] ^ previousByte ^ key);
                encryptedBytes[i] = previousByte;
            }

            return new String(encryptedBytes, charList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
