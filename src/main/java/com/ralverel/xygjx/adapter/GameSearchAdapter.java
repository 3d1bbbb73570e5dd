/*
 * Fills each grid cell from one search-result map: Glide loads a center-cropped cover into the
 * image, and the name goes into the text view. Both values are read from the map by keys computed
 * through GameSearchActivity.stringDecrypt.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.ralverel.xygjx.activity.GameSearchActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemGameSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Grid of games found by the game search: cover and name. */
public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public GameSearchAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder across positions; every type still inflates the same binding.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemGameSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemGameSearchBinding binding = (ItemGameSearchBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null", which Glide then tries to load
        // instead of failing here.
        Glide.with(context).load(String.valueOf(data.get(GameSearchActivity.stringDecrypt("", 64)))).centerCrop().into(binding.image);
        binding.name.setText(String.valueOf(data.get(GameSearchActivity.stringDecrypt("", 64))));
    }
}
