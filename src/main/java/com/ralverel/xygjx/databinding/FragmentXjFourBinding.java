/*
 * Binds the fragment_xj_four layout: a CoordinatorLayout root holding three MaterialButtons, a
 * MaterialButtonToggleGroup, a SmartRefreshLayout and a RecyclerView. bind looks them up in a
 * fixed order: b1, b2, b3, rv, srl, toggle. It returns a binding only when all six are found;
 * otherwise it throws a NullPointerException naming the first id that is missing. Both inflate
 * overloads go through bind. The message prefix comes from stringDecrypt, which rebuilds bytes
 * from character pairs and reverses a chained XOR.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.R;

public final class FragmentXjFourBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton b1;

    @NonNull
    public final MaterialButton b2;

    @NonNull
    public final MaterialButton b3;

    @NonNull
    public final RecyclerView rv;

    /**
     * Unlike the list layouts, srl here is a child found by id, not the root.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * Found by its own id like the buttons; bind does not link b1 to b3 to it.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggle;

    /**
     * All six views must be non-null by the time bind calls this private constructor.
     */
    private FragmentXjFourBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton b1,
            @NonNull MaterialButton b2, @NonNull MaterialButton b3, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl, @NonNull MaterialButtonToggleGroup toggle) {
        this.rootView = rootView;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.rv = rv;
        this.srl = srl;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached; the view is added to parent only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_xj_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentXjFourBinding bind(@NonNull View rootView) {
            int id;
        // Each lookup runs only if the one before succeeded. So if b2 and rv are both missing,
        // only b2 is reported and rv is never searched for.
        missingId: {
            MaterialButton b1 = ViewBindings.findChildViewById(rootView, R.id.b1);
            if (b1 != null) {
                MaterialButton b2 = ViewBindings.findChildViewById(rootView, R.id.b2);
                if (b2 != null) {
                    MaterialButton b3 = ViewBindings.findChildViewById(rootView, R.id.b3);
                    if (b3 != null) {
                        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
                        if (rv != null) {
                            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, R.id.srl);
                            if (srl != null) {
                                MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
                                if (toggle != null) {
                                    // The root must be a CoordinatorLayout, or this cast throws
                                    // ClassCastException even when every child was found.
                                    return new FragmentXjFourBinding((CoordinatorLayout) rootView, b1,
                                            b2, b3, rv, srl, toggle);
                                }
                                // Reached when the first five views exist but toggle does not;
                                // each break below records the id of the first view that failed.
                                id = R.id.toggle;
                                break missingId;
                            }
                            id = R.id.srl;
                            break missingId;
                        }
                        id = R.id.rv;
                        break missingId;
                    }
                    id = R.id.b3;
                    break missingId;
                }
                id = R.id.b2;
                break missingId;
            }
            // No break is needed here because the block ends right after this line.
            id = R.id.b1;
        }
        // Names the first missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("",91).concat(missingId));
    }

    
      /**
       * Decodes source as two characters per byte and undoes an XOR chain in which each byte uses
       * the decoded byte before it and a key-derived mask. Any exception is printed and an empty
       * string returned.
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
                // Position of the first character of the pair in the lookup alphabet, giving the
                // high 4 bits once shifted.
                high4 = "".indexOf(chars[i << 1]);  //chars[i * 2]  
                high4 = high4 << 4;  //乘以16  
                low4 = "".indexOf(chars[(i << 1) + 1]);  // chars[i * 2 + 1]  
                bytes[i] = (byte) (high4 | low4);  
            }  
  
            //解密  
            int d = key ^ 0x15;  
            byte before = 0x17;  //初始密钥  
            byte temp;  
            bytes[0] = (byte) (before ^ bytes[0]);  //第一个字节的解密  
            // Goes forward from index 1, since each step needs the previous byte already decoded.
            for (int i = 1; i < length; i++) {        //依次解密一下字节  
                temp = bytes[i];  
                bytes[i] = (byte) (temp ^ bytes[i - 1] ^ d);  
            }  
  
            return new String(bytes, "");
        } catch (Exception e) {  
            e.printStackTrace();  
            return "";  
        }  
    }
}
