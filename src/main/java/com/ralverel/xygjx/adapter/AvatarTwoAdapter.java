/*
 * Binds each list row to an image view: every view type maps to ItemAvatarTwoBinding, and
 * onBindView reads one map entry as a string, builds a Glide request from it and passes that
 * request through a cross-fade helper before loading it into the row's image. The static
 * stringDecrypt turns a hex-pair string and an integer key into the text used as the map key.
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

public class AvatarTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returns the position itself, so every row has a distinct type value; onCreateView
        // ignores it and always names the same binding class.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> bindingAdapter) {
        ItemAvatarTwoBinding binding2 = (ItemAvatarTwoBinding) binding;
        // Load the image at its original size (Integer.MIN_VALUE) through the shared request helper
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true,
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 49)))).fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)
        ).into(binding2.image);
    }


    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            // Each pair of characters yields one byte: the index of the first character in str2
            // gives the high four bits, and the index of the second gives the low four bits.
            while (i2 < length) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ((str2.indexOf(charArray[i3 + 1]) | (str2.indexOf(charArray[i3]) << 4)));
                i2++;
            }
            // For i = 49, b = 49 ^ 118 = 71; the first byte gets its own fixed mask instead.
            byte b = (byte) (i ^ 118);
            bArr[0] = (byte) (bArr[0] ^ 107);
            int i4 = 1;
            while (i4 < length) {
                // Each byte is XORed with b and with the byte before it, which is already decoded,
                // so the loop must run upward from index 1.
                bArr[i4] = (byte) (bArr[i4 - 1] ^ (bArr[i4] ^ b));
                i4++;
            }
            // str2 is also the charset name passed to new String; any exception is printed, and
            // str2 is returned.
            return new String(bArr, str2);
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }
}
