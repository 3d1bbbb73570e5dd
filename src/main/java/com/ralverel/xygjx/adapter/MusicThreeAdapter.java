/*
 * Binds each map to a music item: the name text view gets one value, and the content text view
 * gets a joined string built from a list of maps held in another value. getItemViewType returns
 * the position, yet onCreateView returns one binding class, so every row uses the same layout.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemMusicThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class MusicThreeAdapter extends BaseAdapter<HashMap<String,Object>>{
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int type, ArrayList<HashMap<String, Object>> datas) {
        ItemMusicThreeBinding binding=(ItemMusicThreeBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",90))));
        // Round-trips the value through JSON to read it as a typed list.
        Gson jsonConverter=new Gson();
        TypeToken<ArrayList<HashMap<String, Object>>> typeReference=new TypeToken<ArrayList<HashMap<String, Object>>>(){};
        // Gson may hold nested values as its own map types, so serialising and parsing again
        // yields an ArrayList of HashMaps. A null value parses to null, and the next line then
        // throws NullPointerException.
        ArrayList<HashMap<String, Object>> array=jsonConverter.fromJson(jsonConverter.toJson(data.get(stringDecrypt("",90))),typeReference.getType());
        // The first element starts the text without a separator. An empty list makes get(0) throw,
        // so the value must hold at least one map.
        StringBuilder content= new StringBuilder(String.valueOf(array.get(0).get(stringDecrypt("",90))));
        for(int j=1;j<array.size();j++){
            // Each further element adds the decoded separator and then its field, so elements A,
            // B, C give A, separator, B, separator, C.
            content.append(stringDecrypt("",90)).append(array.get(j).get(stringDecrypt("",90)));
        }
        binding.content.setText(content);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicThreeBinding.class;
    }

    public MusicThreeAdapter(ArrayList<HashMap<String, Object>> list){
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
            byte pk = (byte)(version ^ 0x4c), pp = (byte)(bytes[0] ^ 0x66);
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
