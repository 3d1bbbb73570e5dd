/*
 * Binds item maps to ItemPanTwoBinding rows. Each row gets an image loaded with Glide from one
 * field, and two text views rendered from HTML in other fields. Keys come from stringDecrypt,
 * which turns hex text into a string through an XOR chain seeded by this class's constants.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemPanTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PanTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    public PanTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returns the position as the view type; onCreateView disregards it and inflates one
        // layout for every row.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPanTwoBinding.class;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemPanTwoBinding binding = (ItemPanTwoBinding) viewBinding;
        // Integer.MIN_VALUE is Glide's original-size marker, so the image is fetched unscaled
        // before centerCrop. The built request goes through LoadHelpers.crossFade with 300 and
        // true before being attached to the image view.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",66)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
        // Flag value 63 combines all six separator flags, which is HtmlCompat's compact mode, so
        // block elements are split by single line breaks.
        binding.name.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("",66))), 63));
        binding.content.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("",66))), 63));
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String hexStr, int key) {
        try {
            // Every pair of characters yields one byte, and an odd last character is ignored.
            int byteLen = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                byte high =  (byte)( "".indexOf(hexChars[pos])<<4);
                byte low = (byte)( "".indexOf(hexChars[pos+1]));
                bytes[i] = (byte)(high | low);
            }
            // Key 66 gives a mask of 0x42 ^ 0x4D = 0x0F, which is applied to every byte after the
            // first.
            byte keyByte = (byte) (key ^ 0x4d);
            bytes[0] = (byte) (bytes[0] ^ 0x33);
            byte prevByte = bytes[0];
            for (int i = 1; i < byteLen; i++) {
                // The previous decoded byte chains into the next, so the bytes depend on strict
                // left-to-right order.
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
