/*
 * Binds each audio entry into one item binding with a name from the map, a fixed label, and a size
 * made by parsing a map value as a number and formatting it with CommonUtils.formatFileSize. Keys
 * and the label come from stringDecrypt at bind time, which rebuilds bytes from character pairs
 * and unchains them with XOR.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemSniffAudioBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffAudioAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SniffAudioAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        // Each position is its own view type; onCreateView ignores the type and returns one
        // binding class for all.
        return (int) position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSniffAudioBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        ItemSniffAudioBinding binding = (ItemSniffAudioBinding) _viewBinding;
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 61))));
        binding.content.setText(stringDecrypt("", 61));
        // After replace, the value must parse as a double or parseDouble throws out of onBindView;
        // Math.round then gives a long, e.g. 2048.6 becomes 2049.
        binding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 61))).replace(stringDecrypt("", 61), stringDecrypt("", 61))))));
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

            // Key byte: for i = 61, 61 ^ 81 = 108.
            byte b = (byte) (i ^ 81); //Q
            bytes[0] ^= 5;

            for (int i3 = 1; i3 < len; ++i3) {
                // Each byte is XORed with the already decoded byte before it and the key, so order
                // matters.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // On any exception, including input under two characters or a bad charset name, the
            // stack trace is printed and the fallback literal returned.
            e.printStackTrace();
            return "";
        }
    }

}
