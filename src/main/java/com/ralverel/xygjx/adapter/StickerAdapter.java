/*
 * Binds sticker rows by loading an image with Glide into one item binding. The URL is a decoded
 * prefix joined to a map value, and two more map values set the decode size. Keys and the prefix
 * come from stringDecrypt, which rebuilds bytes from character pairs and unchains them with XOR.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemImageStickerBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        // Each position reports its own view type; onCreateView returns one binding class
        // regardless.
        return (int) position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageStickerBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        ItemImageStickerBinding binding = (ItemImageStickerBinding) _viewBinding;
        // A missing map value turns into the text null in the URL; width and height are parsed and
        // rounded to int, e.g. 127.5 becomes 128, and a value that is not a number throws out of
        // the bind.
        LoadHelpers.crossFade(300, true, Glide.with(context).load(stringDecrypt("", 71) + _data.get(stringDecrypt("", 71))).centerCrop().override((int) Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 71))))), (int) Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 71)))))).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    public static String stringDecrypt(String s, int i) {
        try {
            int len = s.length() / 2;
            char[] ac = s.toCharArray();
            byte[] bytes = new byte[len];

            for (int i1 = 0; i1 < len; ++i1) {
                int i2 = ""
                        .indexOf(ac[i1 * 2])
                        << 4
                        | ""
                        .indexOf(ac[i1 * 2 + 1]);
                bytes[i1] = (byte) i2;
            }

            // Key byte: for i = 71, 71 ^ 126 = 57.
            byte b = (byte) (i ^ 126);
		//~
            bytes[0] ^= 71; //G

            for (int i3 = 1; i3 < len; ++i3) {
                // Each byte is XORed with the decoded byte before it and the key, so order
                // matters.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Catches any failure, such as input too short for bytes[0], and returns the fallback
            // literal.
            e.printStackTrace();
            return "";
        }
    }
}
