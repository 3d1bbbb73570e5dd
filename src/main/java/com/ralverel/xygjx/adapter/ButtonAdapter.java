/*
 * Binds each list row to a text view. The text comes from one map entry, turned into a string and
 * cut with CommonUtils.substringBetween. A single stringDecrypt result serves as both the map key
 * and the closing delimiter. Every row reports view type 0 and uses ItemButtonBinding.
 */
package com.ralverel.xygjx.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;

public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {


    public ButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /** Shows another list (the IPTV filter result). */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row gets the same type, so the whole list shares one view type regardless of
        // position or item.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding,
                           HashMap<String, Object> item, int position,
                           int viewType, ArrayList<HashMap<String, Object>> bindingAdapter) {
        ((ItemButtonBinding) binding).text.setText(CommonUtils.substringBetween(String.valueOf(item.get(stringDecrypt("", 121))),"",stringDecrypt("", 121)));
    }


    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            int i2 = 0;
            // Two characters make one byte: the index in str2 of the first forms the high nibble,
            // and the index of the second forms the low nibble.
            while (i2 < length) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ((str2.indexOf(charArray[i3 + 1]) | (str2.indexOf(charArray[i3]) << 4)));
                i2++;
            }
            // For i = 121, b = 121 ^ 39 = 94, while byte 0 is XORed with a separate constant.
            byte b = (byte) (i ^ 39);
            bArr[0] = (byte) (bArr[0] ^ 123);
            int i4 = 1;
            while (i4 < length) {
                // Chaining on the previous decoded byte means the bytes must be processed in
                // order.
                bArr[i4] = (byte) (bArr[i4 - 1] ^ (bArr[i4] ^ b));
                i4++;
            }
            // On any exception, the stack trace is printed and str2 is returned.
            return new String(bArr, str2);
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }
}
