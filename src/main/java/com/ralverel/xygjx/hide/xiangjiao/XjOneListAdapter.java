/*
 * Shows each video map as one cell that holds a cover image and a title, all cells using one
 * layout type.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemRalverelVideoListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** A grid of xiangjiao videos: cover and title. */
public class XjOneListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public XjOneListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Every row is the same layout, so the view type is always 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Returns the binding class, not an instance; BaseAdapter does the inflating.
        return ItemRalverelVideoListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemRalverelVideoListBinding binding = (ItemRalverelVideoListBinding) viewBinding;
        // String.valueOf turns a missing value into the text "null", so a map without the field
        // still binds without throwing.
        Glide.with(context).load(String.valueOf(data.get(XjOneFragment$1.decryptText("")))).centerCrop().into(binding.image);
        binding.text.setText(String.valueOf(data.get(XjOneFragment$1.decryptText(""))));
    }
}
