/*
 * Binds each image entry: Glide loads a map value into the image view, and the row shows a name, a
 * fixed label and a file size formatted from a parsed map value. Keys and the label are rebuilt at
 * bind time by stringDecrypt, which turns character pairs into bytes and unchains them with XOR
 * against a key from its int argument.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.constraintlayout.core.state.LoadHelpers;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffImageAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SniffImageAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        // Returns the position, so each row reports a distinct type while onCreateView still gives
        // the same binding class.
        return (int) position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSniffImageBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        // The image request is built first: asDrawable, center crop, IMMEDIATE priority, then
        // passed through LoadHelpers.crossFade with 300 and true, and the builder that returns is
        // what into(binding.image) targets.
        ItemSniffImageBinding binding = (ItemSniffImageBinding) _viewBinding;
        // Integer.MIN_VALUE：按原始尺寸加载
        LoadHelpers.crossFade(300, true, Glide.with(context).asDrawable().load(String.valueOf(_data.get(stringDecrypt("", 2)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 2))));
        binding.content.setText(stringDecrypt("", 2));
        // The replaced value must parse as a double or the bind throws NumberFormatException;
        // Math.round yields the long that formatFileSize takes.
        binding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 2))).replace(stringDecrypt("", 2), stringDecrypt("", 2))))));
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

            // Key byte: for i = 2, 2 ^ 92 = 94.
            byte b = (byte) (i ^ 92);
            bytes[0] ^= 76; //L

            for (int i3 = 1; i3 < len; ++i3) {
                // Each byte is unmasked with its decoded predecessor and the key, so the loop must
                // run in index order.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Fallback path for any exception, such as too short an input or an unknown charset
            // name.
            e.printStackTrace();
            return "";
        }
    }

}
