/*
 * Binds each row map from the list fragment to an ItemVideoBinding: one field, read as HTML, fills
 * the text view, and another is loaded with Glide as an image URL. Every position uses one view
 * type and one binding class, and the position label is hidden. Field names come from
 * stringDecrypt, which uses the fragment's pair-to-byte and XOR-chain scheme with its own
 * constants.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public CgwOneListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int itemType, ArrayList<HashMap<String, Object>> data2) {
        ItemVideoBinding temp = (ItemVideoBinding) binding;
        // String.valueOf turns a missing field into the text "null"; flag 63 is
        // HtmlCompat.FROM_HTML_MODE_COMPACT, which separates block elements with single line
        // breaks.
        temp.text.setText(HtmlCompat.fromHtml(String.valueOf(data.get(stringDecrypt("", 15))), 63));
        temp.position.setVisibility(View.GONE);
        // The image is loaded at its original size instead of being downsampled to the view,
        // cropped to fill the view, given immediate priority and shown with a 300 ms cross-fade.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 15)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(temp.image);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 15 gives the mask 15 ^ 7 = 8, and the first byte is XORed with 0x73.
            byte mask = (byte) (key ^ 7);
            byte value = (byte) (bytes[0] ^ 0x73);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int itemType) {
        // Every item type inflates this same binding class.
        return ItemVideoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Every row reports view type 0, so all rows share one layout.
        return 0;
    }
}
