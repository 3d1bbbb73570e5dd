/*
 * Binds rows of a list of maps: onBindView casts the generic binding to the live-one item binding,
 * fills two text views from map values, and loads an image URL from the map through Glide, with
 * every map key produced by stringDecrypt. One view type and one binding class serve every row.
 */
package com.ralverel.xygjx.adapter;

import com.ralverel.xygjx.R;
import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemLiveOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveOneAdapter extends BaseAdapter<HashMap<String,Object>>{

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object>data, int position,int type, ArrayList<HashMap<String, Object>> datas) {
        ItemLiveOneBinding binding= (ItemLiveOneBinding) viewBinding;
        binding.text.setText(String.valueOf(data.get(stringDecrypt("",116))));
        binding.position.setText(data.get(stringDecrypt("",116))+stringDecrypt("",116));
        // Integer.MIN_VALUE in override is Glide's original-size marker, and the launcher icon
        // shows until the load ends. The request is passed to LoadHelpers.crossFade with 300 and
        // true, and its result is then loaded into the image view.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true,
                Glide.with(context).load(String.valueOf(data.get(stringDecrypt("",116)))).centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemLiveOneBinding.class;
    }

    public LiveOneAdapter(ArrayList<HashMap<String, Object>> list){
        super(list);
    }
    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from version.
    public static String stringDecrypt(String key, int version) {
        try {
            int len = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++)
                bytes[i] = (byte)((("").indexOf(chars[i * 2]) << 4) | ("").indexOf(chars[i * 2 + 1]));
            // pk is version XOR 0x2f, so version 116 gives 0x5b. The first byte stays as read from
            // hex (XOR 0), and each later byte becomes its hex value XOR the previous output byte
            // XOR pk, so every byte is chained to the one before it.
            byte pk = (byte)(version ^ 0x2f), pp = (byte)(bytes[0] ^ 0);
            bytes[0] = pp;
            for (int i = 1; i < len; i++) {
                pp = (byte)(bytes[i] ^ pp ^ pk);
                bytes[i] = pp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
