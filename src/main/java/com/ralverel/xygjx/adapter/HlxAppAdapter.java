/*
 * Binds app rows from string-keyed maps into ItemVxatApkBinding. An image is loaded from a map
 * value through Glide into the row's image view, and a name is shown as is. A content line is
 * built by joining two map values with two literal pieces. Every key and literal comes from
 * stringDecrypt with tp 119.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemVxatApkBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> data) {
        // Each position reports its own index as its view type, so no two positions share a type.
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVxatApkBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemVxatApkBinding itemBinding = ((ItemVxatApkBinding) viewBinding);
        // The request crops to fill the view and asks for Integer.MIN_VALUE in both dimensions,
        // which Glide treats as the source image's own size. It runs at IMMEDIATE priority.
        // LoadHelpers.crossFade receives it with 300 and true, and the builder it returns loads
        // into image.
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true,
                        (RequestBuilder<Drawable>)
                                (Glide.with(context).
                                load(String.valueOf(itemData.get(stringDecrypt("", 119)))).centerCrop())
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .priority(Priority.IMMEDIATE))
                .into(itemBinding.image);
        itemBinding.name.setText(String.valueOf(itemData.get(stringDecrypt("", 119))));
        // String concatenation turns a missing map value into the text "null" rather than failing.
        itemBinding.content.setText(itemData
                .get(stringDecrypt("", 119)) +
                stringDecrypt("", 119) + itemData.get(stringDecrypt("", 119)) + stringDecrypt("", 119));
    }

    public HlxAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String cipherText, int tp) {
        try {
            int len = cipherText.length() / 2;
            char[] cipherArray = cipherText.toCharArray();
            byte[] encryptedBytes = new byte[len];
            byte[] defaultKey = new byte[]{28, 41};
            String charList = "";

            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((charList.indexOf(cipherArray[i * 2]) << 4)
                        | charList.indexOf(cipherArray[i * 2 + 1]));
            }

            // With tp 119 the key is 119 ^ 28 = 107.
            byte key = (byte) (tp ^ defaultKey[0]);
            byte previousByte = (byte) (encryptedBytes[0] ^ defaultKey[1]);
            encryptedBytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                previousByte = (byte) (encryptedBytes[i] ^ previousByte ^ key);
                encryptedBytes[i] = previousByte;
            }

            // The second argument is taken as a charset name; any exception on the way is printed,
            // and an empty string is returned.
            return new String(encryptedBytes, charList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
