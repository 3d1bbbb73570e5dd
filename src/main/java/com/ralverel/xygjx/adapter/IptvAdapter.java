/*
 * Binds channel groups, each row showing a title and a nested RecyclerView of buttons built by
 * ButtonAdapter from a list held in the row map. That list goes through a Gson round trip before
 * the nested adapter receives it. Each nested adapter gets a ChannelClickListener for item clicks.
 */
package com.ralverel.xygjx.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemIptvBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>> {
    public IptvAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    private static void onRowClick(View v, HashMap<String, Object> item, int pos) {
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> element) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemElement, int viewType, int position, ArrayList<HashMap<String, Object>> data) {
        ItemIptvBinding binding = (ItemIptvBinding) viewBinding;
        binding.title.setText(String.valueOf(itemElement.get(stringDecrypt("", 40))));
        // Serialising the field to JSON and parsing it back with the TypeToken turns whatever list
        // it holds into an ArrayList of HashMaps. Under Gson's default handling, numbers inside
        // the maps come back as Double, so 3 becomes 3.0.
        BaseAdapter<HashMap<String, Object>> baseAdapter =
                new ButtonAdapter(new Gson().
                        fromJson(new Gson().
                                        toJson(itemElement.get(stringDecrypt("", 40))),
                                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                        }
                                        .
                                                getType()));
        baseAdapter.setOnItemClickListener(new androidx.constraintlayout.core.ChannelClickListener());
        // Keeps up to 999 off-screen child views cached in the nested list, so scrolling back to
        // them needs no rebind.
        binding.rv.setItemViewCacheSize(999);
        // A new nested adapter is built on every bind and replaces the previous one.
        binding.rv.setAdapter(baseAdapter);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIptvBinding.class;
    }

    // Decodes a hex-encoded string and undoes its chained XOR with the given key.
    public static String stringDecrypt(String src, int key) {
        try {
            // Same hex-pair and chained-XOR decoding as the other adapters, with this class's own
            // fixed characters; failures are printed and give an empty string.
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] srcBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                srcBytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            byte spr2 = (byte) (key ^ '>');
            srcBytes[0] = (byte) (srcBytes[0] ^ '~');
            for (int i = 1; i < srcBytes.length; i++) {
                srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ spr2);
            }
            return new String(srcBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
