/*
 * Shows a single image per item map in an ItemWallpaperThreeBinding row, loaded with Glide from
 * one field. All rows share view type 0. The field key is produced by stringDecrypt from hex text
 * through an XOR chain seeded with this class's constants.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemWallpaperThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameImageAdapter extends BaseAdapter<HashMap<String, Object>> {
    public SgameImageAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A constant type lets every row recycle any other row's view.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemWallpaperThreeBinding binding = (ItemWallpaperThreeBinding) viewBinding;
        // Integer.MIN_VALUE for width and height loads the image at its original size, and
        // centerCrop then fills the view. The request passes through LoadHelpers.crossFade with
        // 300 and true before into.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",56)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String hexStr, int key) {
        try {
            // Half the input length, rounded down, gives the number of bytes.
            int byteLen = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                byte high =  (byte)( "".indexOf(hexChars[pos])<<4);
                byte low = (byte)( "".indexOf(hexChars[pos+1]));
                bytes[i] = (byte)(high | low);
            }
            // Key 56 gives a mask of 0x38 ^ 0x0C = 0x34.
            byte keyByte = (byte) (key ^ 0xc);
            bytes[0] = (byte) (bytes[0] ^ 0x4c);
            byte prevByte = bytes[0];
            for (int i = 1; i < byteLen; i++) {
                // The running previous byte makes every result depend on the bytes before it.
                bytes[i] =(byte)( prevByte ^ bytes[i] ^ keyByte);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Exceptions end in a printed trace and an empty-string return.
            e.printStackTrace();
        }
        return "";
    }

}
