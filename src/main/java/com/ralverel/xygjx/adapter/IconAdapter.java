/*
 * Binds a list of icons, each row showing a title and an SVG image parsed from markup stored as a
 * string in the row map. Every row shares one layout and one view type.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemIconBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconAdapter extends BaseAdapter<HashMap<String, Object>> {

  public IconAdapter(ArrayList<HashMap<String, Object>> data) {
    super(data);
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> element) {
    return 0;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemElement,
      int viewType, int position, ArrayList<HashMap<String, Object>> data) {
    ItemIconBinding binding = (ItemIconBinding) viewBinding;
    binding.title.setText(String.valueOf(itemElement.get(stringDecrypt("", 22))));
    try {
      // AndroidSVG parses the whole markup on every bind. A missing key becomes the text "null",
      // which fails to parse.
      SVG action = SVG.getFromString(String.valueOf(itemElement.get(stringDecrypt("", 22))));
      binding.img.setSVG(action);
    } catch (SVGParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    return ItemIconBinding.class;
  }

  // Decodes a hex-encoded string and undoes its chained XOR with the given key.
  public static String stringDecrypt(String src, int key) {
    try {
      // Same hex-pair and chained-XOR decoding as the other adapters, differing only in the two
      // fixed characters; any exception yields an empty string.
      int len = src.length() / 2;
      char[] chars = src.toCharArray();
      byte[] srcBytes = new byte[len];
      for (int i = 0; i < len; i++) {
        int high = "".indexOf(chars[i * 2]) << 4;
        srcBytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
      }
      byte spr2 = (byte) (key ^ '^');
      srcBytes[0] = (byte) (srcBytes[0] ^ 'q');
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
