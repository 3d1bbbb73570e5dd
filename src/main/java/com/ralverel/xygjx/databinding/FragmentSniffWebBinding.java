/*
 * Binds the fragment_sniff_web layout, whose only bound view is its LinearLayoutCompat root; no
 * child views are looked up. Inflating with or without a parent ends in bind, which checks the
 * root for null and wraps it. The null message comes from stringDecrypt. stringDecrypt builds
 * bytes from pairs of characters and reverses a chained XOR keyed per call.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.R;

public final class FragmentSniffWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Takes only the root, since the layout exposes no child views by id.
     */
    private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSniffWebBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below and yield a binding whose
        // getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException(stringDecrypt("",41));
        }

        // The cast requires the inflated root to be a LinearLayoutCompat.
        return new FragmentSniffWebBinding((LinearLayoutCompat) rootView);
    }

    
      /**
       * Decodes source as two characters per byte and XORs each byte with the decoded byte before
       * it and a mask from key. On any exception it prints the trace and returns an empty string.
       */
      public static String stringDecrypt(String source,int key){  
        try {  
            int length = source.length() / 2;      //原始字节长度  
  
            //转换成字节  
            char[] chars = source.toCharArray();  
            byte[] bytes = new byte[length];  
            int high4;  
            int low4;  
            for (int i = 0; i < length; i++) {  
                high4 = "".indexOf(chars[i << 1]);  //chars[i * 2]  
                high4 = high4 << 4;  //乘以16  
                low4 = "".indexOf(chars[(i << 1) + 1]);  // chars[i * 2 + 1]  
                bytes[i] = (byte) (high4 | low4);  
            }  
  
            //解密  
            int d = key ^ 0x50;  
            // Seed for the first byte, which has no earlier byte to chain from.
            byte before = 0x21;  //初始密钥  
            byte temp;  
            bytes[0] = (byte) (before ^ bytes[0]);  //第一个字节的解密  
            for (int i = 1; i < length; i++) {        //依次解密一下字节  
                temp = bytes[i];  
                // For example, with d 0x05 and previous decoded byte 0x10, a stored 0x20 becomes
                // 0x20 ^ 0x10 ^ 0x05 = 0x35.
                bytes[i] = (byte) (temp ^ bytes[i - 1] ^ d);  
            }  
  
            return new String(bytes, "");
        } catch (Exception e) {  
            e.printStackTrace();  
            return "";  
        }  
    }
}
