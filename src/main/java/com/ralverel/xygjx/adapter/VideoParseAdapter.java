/*
 * Binds parsed-video rows into one item binding, setting a title and a Glide image from map
 * values. All rows use view type 0. Keys are rebuilt at bind time by stringDecrypt, which turns
 * character pairs into bytes and unchains them with XOR against a key from its int argument.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemImageOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoParseAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> map, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        ItemImageOneBinding binding = (ItemImageOneBinding) _viewBinding;
        // A missing entry shows as the text null rather than throwing.
        binding.title.setText(String.valueOf(map.get(stringDecrypt("", 13))));
        // Center crop with IMMEDIATE priority and no override, so Glide sizes to the image view;
        // the request passes through LoadHelpers.crossFade before into().
        LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 13)))).centerCrop().priority(Priority.IMMEDIATE)).into(binding.image);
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

            // Key byte: for i = 13, 13 ^ 58 = 55.
            byte b = (byte) (i ^ 58);
		//:
            bytes[0] ^= 65; // A

            for (int i3 = 1; i3 < len; ++i3) {
                // Each byte is unmasked with its already decoded predecessor and the key, so steps
                // run front to back.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input too short for bytes[0] or a bad charset name, returns the
            // fallback literal.
            e.printStackTrace();
            return "";
        }
    }
}
