/*
 * Binds string-keyed maps from the home feed into video item cards. onCreateView names the item
 * binding class, and onBindView fills its text, an optional position label and a cover image from
 * the map's values. Every item shares one view type. stringDecrypt turns encoded constants into
 * the map keys read here.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public WwOneListAdapter(ArrayList<HashMap<String, Object>> passed) {
        super(passed);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Returns the binding class, not an instance; onBindView casts the binding back to
        // ItemVideoBinding, so the two must stay the same type.
        return ItemVideoBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding passedBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> boundList) {
        ItemVideoBinding binding = ((ItemVideoBinding) passedBinding);
        // String.valueOf turns a missing key's null into the text "null" rather than throwing.
        binding.text.setText(String.valueOf(data.get(stringDecrypt("", 126))));
        // The position label is shown only when the map has its key; otherwise GONE hides it so it
        // takes no space in the card.
        if (data.containsKey(stringDecrypt("", 126))) {
            binding.position.setVisibility(View.VISIBLE);
            binding.position.setText(String.valueOf(data.get(stringDecrypt("", 126))));
        } else {
            binding.position.setVisibility(View.GONE);
        }
        // Loads the image URL from the map, centre-cropped at immediate priority;
        // Integer.MIN_VALUE for both sides is Glide's original-size value, so the source is not
        // downscaled before cropping.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 126)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        // Every item uses the same layout, so position and bean are ignored.
        return 0;
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String input, int key2) {
        // Each pair of characters gives one byte: the first character's index in the lookup string
        // becomes the high four bits and the second's the low four; an odd trailing character is
        // dropped.
        try {
            int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }
            // The running key is 0x1E ^ key2; with key2 = 126 (0x7E) that is 0x60.
            byte key = (byte)(0x1E ^ key2);
            // The first byte is only XORed with 0x19; each later byte is XORed with the previous
            // decoded byte and the key, so the bytes must be decoded in order.
            byte last = (byte) (bytes[0] ^ 0x19);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Input shorter than two characters leaves bytes empty, so bytes[0] throws and this
            // returns the fallback string; a bad charset name also ends here.
            e.printStackTrace();
            return "";
        }
    }
}
