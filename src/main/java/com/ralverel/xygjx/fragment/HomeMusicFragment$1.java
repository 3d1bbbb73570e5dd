/*
 * Callback for a music list request made by HomeMusicFragment. It parses the JSON body into a map,
 * takes the list under one key and shows it through a new HomeMusicAdapter on the fragment's
 * RecyclerView. The click listener is given this callback and the adapter. A failed request and a
 * body that cannot be parsed both leave the view unchanged.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;

import com.ralverel.xygjx.adapter.HomeMusicAdapter;
import com.ralverel.xygjx.base.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listeners.ItemClickListener;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeMusicFragment$1 extends BuyerWelfareHolder {

    /**
     * Gives access to the fragment's binding when the response arrives on this callback.
     */
    public final HomeMusicFragment fragment;

    public HomeMusicFragment$1(HomeMusicFragment homeMusicFragment) {
        super(2);
        this.fragment = homeMusicFragment;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public final void onSuccess(Object o) {
        String body = (String) o;
        try {
            HashMap<String, Object> map = (HashMap<String, Object>) new Gson().fromJson(body, new MusicMapTypeToken().getType());
            // The value is serialized back to JSON and parsed again with the list type, so the
            // adapter gets a list of row maps.
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new ListTypeToken().getType());

            BaseAdapter adapter = new HomeMusicAdapter(list);
            // The listener holds both this callback and the adapter.
            adapter.setOnItemClickListener(new ItemClickListener(2, this, adapter));
            this.fragment.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
    }

    /**
     * Each character pair becomes one byte from the positions of its characters in S, as high and
     * low 4 bits. The first byte is XORed with 106, each later byte with 21 and the previous
     * restored byte: a previous byte 0x41 and a stored 0x10 give 0x10 ^ 0x15 = 0x05, then 0x05 ^
     * 0x41 = 0x44.
     */
    public static String stringDecrypt(String key) {
        try {
            String S = "";
            int len = key.length();
            //将字符串转换成字节数组
            byte[] data = new byte[len/2];
            for (int i = 0; i < len/2; i++) {
                int highByte = S.indexOf(key.charAt(i*2)) << 4;
                data[i] = (byte)(highByte | S.indexOf(key.charAt(i*2+1)));
            }
            //解密
            byte c;
            byte ds = (byte) 21;
            data[0] = (byte) (data[0] ^ 106);
            for(int i=1; i < data.length; i++) {
                c = (byte) (data[i] ^ ds);
                data[i] = (byte)((c) ^ data[i-1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
