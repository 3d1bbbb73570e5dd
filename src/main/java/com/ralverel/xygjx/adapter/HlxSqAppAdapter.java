/*
 * Binds rows into ItemMusicKwBinding from string-keyed maps. The name is a map value shown as
 * text. The content is another map value, read as milliseconds since the epoch and formatted with
 * a SimpleDateFormat pattern. All keys and the pattern come from stringDecrypt with tp 31.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemMusicKwBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int pos, HashMap<String, Object> data) {
        return pos;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemMusicKwBinding UBinding =
                ((ItemMusicKwBinding) viewBinding);
        UBinding.name.setText(String.valueOf(itemData.get(stringDecrypt("", 31))));
        // The value is printed, parsed as a double and rounded to a long, so 1234.6 becomes 1235
        // ms. A missing key gives "null", which parseDouble rejects with a NumberFormatException
        // that this method does not catch. The formatter is built on each bind and uses the
        // default locale and time zone.
        UBinding.content.setText(new SimpleDateFormat(stringDecrypt("", 31)).
                format(new Date(Math.round(Double.parseDouble(String.valueOf(itemData.get(stringDecrypt("", 31)))))))
                );
    }

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String cipherText, int tp) {
        try {
            int len = cipherText.length() / 2;
            char[] cipherArray = cipherText.toCharArray();
            byte[] encryptedBytes = new byte[len];
            byte[] defaultKey = new byte[]{14, 72};
            String charList = "";

            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((charList.indexOf(cipherArray[i * 2]) << 4)
                        | charList.indexOf(cipherArray[i * 2 + 1]));
            }

            // With tp 31 the key is 31 ^ 14 = 17.
            byte key = (byte) (tp ^ defaultKey[0]);
            byte previousByte = (byte) (encryptedBytes[0] ^ defaultKey[1]);
            encryptedBytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                previousByte = (byte) (encryptedBytes[i] ^ previousByte ^ key);
                encryptedBytes[i] = previousByte;
            }

            return new String(encryptedBytes, charList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
