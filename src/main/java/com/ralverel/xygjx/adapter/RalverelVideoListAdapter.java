/*
 * Binds rows from a list of string-to-object maps into one item binding, setting a text label and
 * a Glide image from map values. Map keys are rebuilt at bind time by the static stringDecrypt,
 * which turns pairs of characters into bytes and unchains them with XOR. Every row reports view
 * type 0.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemRalverelVideoListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class RalverelVideoListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public RalverelVideoListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemRalverelVideoListBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        ItemRalverelVideoListBinding binding = (ItemRalverelVideoListBinding) _viewBinding;
        // String.valueOf turns a missing entry into the text "null" instead of throwing.
        binding.text.setText(String.valueOf(_data.get(stringDecrypt("", 67))));
        // Integer.MIN_VALUE：按原始尺寸加载
        LoadHelpers.crossFade(300, true, Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 67)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    /**
     * Reads s two characters at a time, each looked up in a table string for a high and a low
     * 4-bit value, so an odd trailing character is dropped; a character absent from the table
     * yields -1 and forces bits on in that byte.
     */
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

            // Key byte from the caller's number: for i = 67, 67 ^ 79 = 12.
            byte b = (byte) (i ^ 79);
            bytes[0] ^= 78; // 'N'

            for (int i3 = 1; i3 < len; ++i3) {
                // bytes[i3 - 1] was already rewritten on the previous pass, so each byte is
                // unmasked with the decoded byte before it plus the key, and the loop must run
                // front to back.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
