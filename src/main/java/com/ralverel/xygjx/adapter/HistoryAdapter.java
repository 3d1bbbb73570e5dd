/*
 * Binds each history row from a string-keyed map. The picture is loaded as a bitmap through Glide
 * into a HistoryAdapter$1 target, and the time and name texts are filled from map values whose
 * keys come from stringDecrypt. The target is kept in the row's root tag between binds so that a
 * later bind of the same row can clear it first.
 */
package com.ralverel.xygjx.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHistoryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemHistoryBinding itemBinding = ((ItemHistoryBinding) viewBinding);
        // String.valueOf turns a missing map value into the text "null", and that text becomes the
        // load source.
        RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(String.valueOf(itemData.get(stringDecrypt("", 22))));
        // a reused row stops the load of the row it showed before, so that picture cannot land in it
        if (itemBinding.getRoot().getTag() instanceof HistoryAdapter$1) Glide.with(context).clear((HistoryAdapter$1) itemBinding.getRoot().getTag());
        // into returns the target it was given, so the tag holds the live HistoryAdapter$1 for the
        // check above on the next bind.
        itemBinding.getRoot().setTag(load.into(new HistoryAdapter$1(itemBinding)));
        itemBinding.time.setText(String.valueOf(itemData.get(stringDecrypt("", 22))));
        itemBinding.name.setText(String.valueOf(itemData.get(stringDecrypt("", 22))));
    }

    public HistoryAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String cipherText, int tp) {
        try {
            int len = cipherText.length() / 2;
            char[] cipherArray = cipherText.toCharArray();
            byte[] encryptedBytes = new byte[len];
            byte[] defaultKey = new byte[]{29, 27};
            String charList = "";

            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((charList.indexOf(cipherArray[i * 2]) << 4)
                        | charList.indexOf(cipherArray[i * 2 + 1]));
            }

            // The key byte is tp XOR defaultKey[0]. With tp 22 that is 22 ^ 29 = 11.
            byte key = (byte) (tp ^ defaultKey[0]);
            byte previousByte = (byte) (encryptedBytes[0] ^ defaultKey[1]);
            encryptedBytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                // Each byte is undone with the byte decoded just before it, so the loop must run
                // forward from index 1. For example, 0x2A after 0x41 with key 11 gives 0x2A ^ 0x41
                // ^ 0x0B = 0x60.
                previousByte = (byte) (encryptedBytes[i] ^ previousByte ^ key);
                encryptedBytes[i] = previousByte;
            }

            return new String(encryptedBytes, charList);
        } catch (Exception e) {
            // Any exception, including one from the charset lookup in new String, is printed, and
            // the method returns an empty string instead of throwing.
            e.printStackTrace();
        }
        return "";
    }
}
