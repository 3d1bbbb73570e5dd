/*
 * Shows each row map as a titled section containing a two-column grid of child entries. Binding
 * pulls a nested list out of the row and normalises it through a Gson round trip. It then hands
 * that list to an XjOneListAdapter whose clicks reach openPlayer and start XjPlayerActivity. The
 * row's go button starts XjListActivity with strings copied from the row instead. Every map key
 * and extra name comes from stringDecrypt.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemXjTwoBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class XjTwoListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public XjTwoListAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    /**
     * Extras are read from _data at position, not from item, so the list and position must match
     * the grid adapter that reported the click; the boolean extra is always false.
     */
    private void openPlayer(ArrayList<HashMap<String, Object>> _data, View _v, HashMap<String, Object> item, int position) {
        Intent intent = new Intent();
        intent.putExtra(
                stringDecrypt("", 89),
                String.valueOf(_data.get((int) position).get(stringDecrypt("", 89))));
        intent.putExtra(
                stringDecrypt("", 89),
                String.valueOf(_data.get((int) position).get(stringDecrypt("", 89))));
        intent.putExtra(stringDecrypt("", 89), false);
        intent.setClass(context, XjPlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hex-decodes content two characters per byte, using each character's index in a digit
     * alphabet, then reverses a chained XOR; any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String content, int salt) {
        try {
            // 将十六进制字符串转换为字节数组
            int length = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[length];
            // A trailing odd character is ignored because length is content.length() / 2.
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte)(("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
            }
            
            // 解密：异或操作
            byte key = (byte) (salt ^ 0x30);
            // With salt 89 the key computed above is 0x59 ^ 0x30 = 0x69; only the first byte uses
            // 0x23 instead of the key.
            byte prevByte = (byte) (bytes[0] ^ 0x23);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                // Each output byte is the previous output ^ input ^ key, so bytes must be
                // processed in order; previous 0x62, input 0x10 and key 0x69 give 0x1B.
                prevByte = (byte) (prevByte ^ bytes[i] ^ key);
                bytes[i] = prevByte;
            }
            
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(
            ViewGroup parent,
            int viewType) {
        return ItemXjTwoBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> _data) {
        ItemXjTwoBinding _viewBinding = (ItemXjTwoBinding) viewBinding;
        
        // Serialising the nested value and parsing it back turns whatever it holds into
        // ArrayList<HashMap<String, Object>>; numbers in the maps come back as Double, and a
        // missing value leaves data null.
        ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(
                item.get(stringDecrypt("", 89))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

        // String.valueOf shows the text "null" when the key is absent.
        _viewBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 89))));
        _viewBinding.go.setOnClickListener(v -> {
            Intent intent = new Intent(context, XjListActivity.class);
            intent.putExtra(
                stringDecrypt("", 89),
                String.valueOf(item.get(stringDecrypt("", 89))));
            intent.putExtra(
                stringDecrypt("", 89),
                String.valueOf(item.get(stringDecrypt("", 89))));
            intent.putExtra(
                stringDecrypt("", 89),
                String.valueOf(item.get(stringDecrypt("", 89))));
            context.startActivity(intent);

        });

        // A new child adapter is built on every bind, so a recycled row shows the current item's
        // list.
        XjOneListAdapter adapter = new XjOneListAdapter(data);
        // The click position indexes data, the same list given to the child adapter.
        adapter.setOnItemClickListener((v, pos, obj) -> {
            openPlayer(data, v, (HashMap<String, Object>) obj, pos);
        });
        _viewBinding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        _viewBinding.rv.setAdapter(adapter);
    }

    @Override
    public int getItemViewType(
            int position,
            HashMap<String, Object> item) {
        // Only one view type exists, so onCreateView always receives viewType 0.
        return 0;
    }

}
