/*
 * Binds each map to a music item with an image: a name text view, a content text view showing a
 * list of strings from the map in bracketed form, and an image loaded by Glide from a URL in the
 * map. Map keys are decoded with stringDecrypt, and each position is its own view type, but all
 * share one binding class.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemMusicTwoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String,Object>>{
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int type, ArrayList<HashMap<String, Object>> datas) {
        ItemMusicTwoBinding binding=(ItemMusicTwoBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",111))));
        // Round-trips the value through JSON to read it as a typed list.
        Gson jsonConverter=new Gson();
        TypeToken<ArrayList<String>> typeReference=new TypeToken<ArrayList<String>>(){};
        // Converting to JSON and back turns whatever list object the map holds into an ArrayList
        // of String. A missing value becomes null, and toArray on the next line then throws.
        ArrayList<String> array=jsonConverter.fromJson(jsonConverter.toJson(data.get(stringDecrypt("",111))),typeReference.getType());
        // Arrays.toString wraps the items in brackets and separates them with commas, so the
        // strings x and y show as [x, y].
        binding.content.setText(Arrays.toString(array.toArray(new String[0])));
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true,
                Glide.with(context).load(String.valueOf(data.get(stringDecrypt("",111)))).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> list){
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
            // pk is version XOR 0x5, so version 111 (0x6f) gives 0x6a. The first byte is XORed
            // with 0, so it stays as read from hex.
            byte pk = (byte)(version ^ 0x5), pp = (byte)(bytes[0] ^ 0);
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
