/*
 * Shows one image per map entry in the shared two-avatar item layout. The image address is read
 * under a key decoded by the class-local stringDecrypt and loaded with Glide.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemAvatarTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarDetailsAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarDetailsAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own type number, but onCreateView ignores it,
        // so all rows still get the same binding class.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemAvatarTwoBinding holder = (ItemAvatarTwoBinding) viewBinding;
        // Integer.MIN_VALUE in override is Glide's original-size value, so the source is loaded at
        // full size and then centre-cropped into the view.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 100)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(holder.image);
    }






    // Decodes a hex-encoded string with a chained XOR.
    public static String stringDecrypt(String key, int position) {
        try {
            // col is half the key length, the number of bytes that the character pairs encode.
            int col = key.length() / 2, var = position;
            char[] array = key.toCharArray();
            byte[] buff = new byte[col];
            for (int i = 0; i < col; i++) {
                int index = i * 2;
                buff[i] = (byte) (("".indexOf(array[index]) << 4) | "".indexOf(array[index + 1]));
            }
            // The mask is the position XORed with this class's constant, and changing either
            // changes every byte after the first.
            byte xor = (byte) (var ^ 1);
            byte data = (byte) (buff[0] ^ 10);
            buff[0] = data;
            for (int i = 1; i < col; i++) {
                data = (byte) (data ^ buff[i] ^ xor);
                buff[i] = data;
            }
            key = new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends in an empty result after the stack trace is printed.
            key = "";
        }
        return key;
    }

}
