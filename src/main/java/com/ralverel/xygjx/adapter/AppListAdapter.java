/*
 * Fills an app-list row from a string-keyed map with a name that has one substring stripped, a
 * size, an optional description, a status view shown only when a value contains a marker, and an
 * icon loaded through Glide from a prefix plus a map value. Every key and fixed text comes from
 * stringDecrypt, a class-local decoder whose constants differ from the other adapters' copies.
 */
package com.ralverel.xygjx.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemAppListBinding holder = (ItemAppListBinding) viewBinding;
        // replace removes every occurrence of the decoded substring, not only the first.
        holder.name.setText(String.valueOf(item.get(stringDecrypt("", 100))).replace(stringDecrypt("", 100), ""));
        // The stored value must be a CharSequence or null, because a number kept under this key
        // would throw ClassCastException at the cast.
        holder.size.setText(((CharSequence) (item.get(stringDecrypt("", 100)))));
        // The content text is written only when the value differs from the decoded comparison
        // string; otherwise the view keeps whatever text it already had.
        if (!String.valueOf(item.get(stringDecrypt("", 100))).equals(stringDecrypt("", 100))) {
            holder.content.setText(String.valueOf(item.get(stringDecrypt("", 100))));
        }
        // Visibility is set in both branches so a reused row never keeps the previous item's
        // state.
        if (String.valueOf(item.get(stringDecrypt("", 100))).contains(stringDecrypt("", 100))) {
            holder.st.setVisibility(View.VISIBLE);
        } else {
            holder.st.setVisibility(View.GONE);
        }
        // Integer.MIN_VALUE is Glide's original-size value, so the image is fetched at full size
        // before the centre crop. The address is the decoded prefix joined to the map value.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).load(stringDecrypt("", 100) + item.get(stringDecrypt("", 100))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(holder.imageview1);
    }










    // Decodes a hex-encoded string with a chained XOR.
    public static String stringDecrypt(String key, int position) {
        try {
            int col = key.length() / 2, var = position;
            char[] array = key.toCharArray();
            byte[] buff = new byte[col];
            for (int i = 0; i < col; i++) {
                int index = i * 2;
                buff[i] = (byte) (("".indexOf(array[index]) << 4) | "".indexOf(array[index + 1]));
            }
            // The mask combines the caller's position with this class's constant, so equal keys
            // decode differently per position.
            byte xor = (byte) (var ^ 111);
            byte data = (byte) (buff[0] ^ 66);
            buff[0] = data;
            for (int i = 1; i < col; i++) {
                data = (byte) (data ^ buff[i] ^ xor);
                buff[i] = data;
            }
            key = new String(buff, "");
        } catch (Exception e) {
            // Any exception is logged and an empty string is returned in place of the decoded
            // text.
            e.printStackTrace();
            key = "";
        }
        return key;
    }
}
