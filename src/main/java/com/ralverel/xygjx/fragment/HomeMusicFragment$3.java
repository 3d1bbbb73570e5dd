/*
 * Callback for a music search request. It parses the body, takes the list under one key and
 * replaces the RecyclerView adapter with a HomeMusicSearchAdapter behind an AutoTransition. The
 * click listener is a DispatchLambda holding this callback and the adapter. Unlike
 * HomeMusicFragment$1, it gets the binding passed in directly rather than through the fragment.
 * Failed requests change nothing on screen.
 */
package com.ralverel.xygjx.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.HomeMusicSearchAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentHomeMusicBinding;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.callbacks.DispatchLambda;
import app.util.BuyerWelfareHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeMusicFragment$3 extends BuyerWelfareHolder {

    public final HomeMusicFragment fragment;
    /**
     * Binding captured when the search request is made, used to reach the RecyclerView.
     */
    public final FragmentHomeMusicBinding binding;

    public HomeMusicFragment$3(HomeMusicFragment homeMusicFragment, FragmentHomeMusicBinding fragmentHomeMusicBinding) {
        super(2);
        this.fragment = homeMusicFragment;
        this.binding = fragmentHomeMusicBinding;
    }

    @Override
    public final void onSuccess(Object o) {
        String body = (String) o;
        try {
            HashMap<String, Object> map = (HashMap<String, Object>) new Gson().fromJson(body, new MusicSearchMapTypeToken().getType());
            // The value is serialized back to JSON and parsed again with the list type so each row
            // is a map.
            ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new IntArgCommand().getType());

            // The transition is started before setAdapter so the swap from old to new results is
            // animated.
            TransitionManager.beginDelayedTransition(this.binding.rv, new AutoTransition());
            BaseAdapter adapter = new HomeMusicSearchAdapter(list);
            adapter.setOnItemClickListener(new DispatchLambda(4, this, adapter));
            this.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
    }

    /**
     * Character pairs become bytes through their positions in S; the first byte is XORed with 106,
     * each later byte with 78 and the previous restored byte. A previous byte 0x41 and a stored
     * 0x10 give 0x10 ^ 0x4E = 0x5E, then 0x5E ^ 0x41 = 0x1F.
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
            byte ds = (byte) 78;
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
