/*
 * Binds the fragment_ww_list layout, a SmartRefreshLayout root that also serves as srl, with a
 * RecyclerView rv. Inflation always passes through bind. bind looks up rv and either builds the
 * binding or throws a NullPointerException naming the missing id. The prefix of that message comes
 * from stringDecrypt. stringDecrypt rebuilds bytes from pairs of characters and reverses a chained
 * XOR before making a String.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.R;

public final class FragmentWwListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Holds the same reference as rootView, obtained by casting the root.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * Private, so a binding exists only once bind has found rv.
     */
    private FragmentWwListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWwListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWwListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached; attachToParent only decides whether addView runs afterwards.
        View root = inflater.inflate(R.layout.fragment_ww_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWwListBinding bind(@NonNull View rootView) {
            int id;
        // If rv is missing, its id is kept and control jumps past the return to the error path.
        missingId: {
            RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
            if (rv == null) {
                id = R.id.rv;
                break missingId;
            }

            // Needs the layout root to be a SmartRefreshLayout; the refresh layout is not searched
            // for as a child.
            SmartRefreshLayout srl = (SmartRefreshLayout) rootView;
            return new FragmentWwListBinding((SmartRefreshLayout) rootView, rv, srl);
        }
        // getResourceName gives the full resource name used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",96).concat(missingId));
    }

    
      /**
       * Builds one byte from each pair of characters using two looked-up 4-bit values, then undoes
       * an XOR chain. Length is half of source's, so an odd last character is ignored. Any failure
       * returns an empty string.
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
            int d = key ^ 0x23;  
            byte before = 0x28;  //初始密钥  
            byte temp;  
            bytes[0] = (byte) (before ^ bytes[0]);  //第一个字节的解密  
            for (int i = 1; i < length; i++) {        //依次解密一下字节  
                temp = bytes[i];  
                // Each result depends on the previous decoded byte, so one wrong byte changes
                // every byte after it.
                bytes[i] = (byte) (temp ^ bytes[i - 1] ^ d);  
            }  
  
            return new String(bytes, "");
        } catch (Exception e) {  
            e.printStackTrace();  
            return "";  
        }  
    }
}
