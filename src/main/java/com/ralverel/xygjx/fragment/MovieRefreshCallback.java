/*
 * Handles the first-page response for MovieFragment's refresh listener. On success it ends the
 * refresh indicator and parses the body into a list of row maps. It stores the list in the
 * fragment with setListmap, then builds a fresh MovieOneAdapter over the list read back with
 * getListmap. On error it only reports a failed refresh, and the old list and adapter stay in
 * place. decryptText supplies the key of the list entry in the response.
 */
package com.ralverel.xygjx.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.MovieOneAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentMovieBinding;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.BuyerWelfareHolder;

public final  class MovieRefreshCallback extends MovieFragment$2 {
    private final MovieFragment fragment;
    private final FragmentMovieBinding binding;

    MovieRefreshCallback(MovieFragment fragment,FragmentMovieBinding binding) {
        super(fragment);
        this.fragment = fragment;
        this.binding=binding;
    }

    @Override
    public void onSuccess(Object result) {
        // Finishing before parsing means a malformed body still stops the refresh indicator.
        binding.getRoot().finishRefresh(true);
        String responseStr = (String) result;

        try {
            HashMap<String, Object> map=new Gson().fromJson(responseStr, new MovieRefreshMapType().getType());
            // Parses the entry to a typed list by a JSON round trip and replaces the fragment's
            // list with it. Load-more later appends to this list.
            MovieFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))),new MovieRefreshListType().getType()));
            // Started before setAdapter so the layout change is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter adapter = new MovieOneAdapter(MovieFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new com.google.android.material.search.ListItemDispatcher(5, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same pair-to-byte and chained XOR scheme as MovieFragment.stringDecrypt, but with
     * 0x3a for the first byte and a fixed key of 53. Any exception is printed and the method
     * returns an empty string.
     */
    public static String decryptText(String str) {
        try {
            byte[] bys = new byte[str.length() / 2];
            char[] chs = str.toCharArray();
            for (int i = 0; i < bys.length; i++) {
                bys[i] = (byte) (("" .indexOf(chs[i << 1])) << 4 | ("" .indexOf(chs[(i << 1) + 1])));
            }
            byte key = (byte) 53;
            byte temp = (byte) (bys[0] ^ 0x3a);
            bys[0] = temp;
            for (int i = 1; i < bys.length; i++) {
                byte be = (byte)(temp^bys[i]);
                temp = (byte) (be ^ key);
                bys[i] = temp;
            }
            return new String(bys, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onError(Exception err) {
        // Only the indicator is ended, so the previous list and adapter remain.
        binding.getRoot().finishRefresh(false);
    }
}
