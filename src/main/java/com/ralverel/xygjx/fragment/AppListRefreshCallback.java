/*
 * Handles a refresh response for the app list. The JSON string is parsed, one list is taken out by
 * a decoded key, and it is stored as the fragment's list. A new AppListAdapter is built over that
 * list, and its item clicks open app details. Refresh replaces the whole adapter instead of
 * notifying inserts. Load-more later appends to the list stored here through getListmap. A parse
 * error or null value finishes the refresh as failed.
 */
package com.ralverel.xygjx.fragment;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

import com.ralverel.xygjx.adapter.AppListAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentAppListBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListRefreshCallback extends BuyerWelfareHolder {
    public final AppListRefreshHolder holder;
    public AppListRefreshCallback(AppListRefreshHolder holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        FragmentAppListBinding binding = holder.binding;
        AppListFragment fragment = holder.fragment;
        try {

            AppListFragment.setMap(fragment,new Gson().<HashMap<String, ArrayList<HashMap<String, Object>>>>fromJson(data, new TypeToken<HashMap<String, ArrayList<HashMap<String, Object>>>>() {
            }.getType()));
            // The entry goes through toJson/fromJson into an ArrayList<HashMap<String, Object>>. A
            // missing key produces null, which fails later as a NullPointerException when the
            // adapter uses the list.
            AppListFragment.setListmap(fragment,new Gson().<ArrayList<HashMap<String, Object>>>fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(decode("110b0716"))), new ListTypeToken17().getType()));

            TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
            // Create and set the adapter
            BaseAdapter appAdapter = new AppListAdapter(AppListFragment.getListmap(fragment));
            // The clicked row's AppId opens the app detail; any failure is only logged.
            appAdapter.setOnItemClickListener((view, position, item) -> {
                try {
                    CommonUtils.actionOpenAppDetail(fragment.context, String.valueOf(((HashMap<?, ?>) item).get("AppId")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Setting a new adapter drops the previous one, so each refresh rebuilds the visible
            // list from scratch.
            binding.rv.setAdapter(appAdapter);
            // Success is reported only after the adapter is in place.
            binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
        }
    }

    /**
     * Turns each pair of hex digits into one byte, so an 8-digit input gives 4 bytes and an odd
     * trailing digit is ignored. It then XOR-decodes the bytes as a chain seeded from the first
     * byte. An empty input makes bytes[0] throw, and the catch turns that into an empty result.
     */
    public static String decode(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] array = encoded.toCharArray();
            byte[] bytes = new byte[len];
            
            for (int i = 0; i < len; i++) {
                byte b1 = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
                bytes[i] = b1;
            }
            
            // XOR 解密
            bytes[0] ^= 0x65;
            byte key = 0x1A;
            for (int i = 1; i < len; i++) {
                byte b = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                bytes[i] = b;
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        // A failed request ends the refresh as failed and keeps the current adapter.
        holder.binding.srl.finishRefresh(false);
    }
}
