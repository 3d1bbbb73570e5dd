/*
 * Handles the reply to a first-page list request. It stops the refresh indicator and cuts the
 * payload out from between two markers. It then decrypts the payload with a Base64-decoded key and
 * IV, and stores a nested list from the JSON as the fragment's listmap. A new adapter over that
 * list replaces the RecyclerView's adapter, and the fragment's load-more callback later appends to
 * that same list and adapter.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.util.Base64;

import com.ralverel.xygjx.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.ActionDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.CommonUtils;
import app.util.BuyerWelfareHolder;
import com.google.gson.reflect.TypeToken;

public final class CgwOneListFragment$2 extends BuyerWelfareHolder {
  public final CgwOneListFragment fragment;

  public CgwOneListFragment$2(CgwOneListFragment fragment) {
    super(2);
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object arg0) {
    String result = (String) arg0;
    final CgwOneListFragment fragment = this.fragment;
    // The refresh is marked finished before parsing, so the indicator stops even when the body
    // fails to decode.
    fragment.binding.srl.finishRefresh(true);
    try {
      byte[] keybyte = Base64.decode(stringDecrypt(""), Base64.DEFAULT);
      byte[] vibyte = Base64.decode(stringDecrypt(""), Base64.DEFAULT);
      fragment.data = CgwActivity.decrypt(CommonUtils.substringBetween(result, stringDecrypt(""),
          stringDecrypt("")), keybyte, vibyte);
      // The same decrypted text is also kept in fragment.data.
      HashMap<String, Object> map = new Gson().fromJson(fragment.data,
          new TypeToken<HashMap<String, Object>>() {
          }.getType());
      // Gson reads a nested object as a generic map, so writing it back to JSON and parsing it
      // again gives a HashMap.
      HashMap<String, Object> map1 = new Gson().fromJson(
          new Gson().toJson(map.get(stringDecrypt(""))),
          new TypeToken<HashMap<String, Object>>() {
          }.getType());
      // This assigns a new list object, so category in the fragment keeps the argument entries.
      CgwOneListFragment.setListmap(fragment, new Gson().fromJson(
          new Gson().toJson(map1.get(stringDecrypt(""))),
          new TypeToken<ArrayList<HashMap<String, Object>>>() {
          }.getType()));
      BaseAdapter adapter = new CgwOneListAdapter(CgwOneListFragment.getListmap(fragment));
      adapter.setOnItemClickListener(new ActionDispatcher(7, this));
      fragment.binding.rv.setAdapter(adapter);
    } catch (JsonSyntaxException | NullPointerException e) {
      e.printStackTrace();
    }
  }

  // Decodes a hex string and undoes the chained XOR obfuscation.
  public static String stringDecrypt(String s) {
    try {
      int len = s.length() / 2;
      char[] chars = s.toCharArray();
      byte[] bytes = new byte[len];
      for (int j = 0; j < len; j++) {
        int pos = j * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      byte key = (byte) 74;
      // With raw bytes 0x29 and 0x4B, the first becomes 0x29^0x28 = 0x01 and the second becomes
      // 0x01^0x4B^74 = 0x00. Each byte depends on the result before it.
      byte prev = (byte) (bytes[0] ^ 0x28);
      bytes[0] = prev;
      for (int j = 1; j < len; j++) {
        prev = (byte) (prev ^ bytes[j] ^ key);
        bytes[j] = prev;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public final void onError(Exception arg0) {
     // A failed request still closes the refresh indicator, marked unsuccessful, and leaves the
     // current list and adapter as they were.
     fragment.binding.srl.finishRefresh(false);
  }
}
