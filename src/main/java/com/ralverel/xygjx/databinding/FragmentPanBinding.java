/*
 * Binds fragment_pan to typed references. inflate turns the layout into views, and bind finds the
 * RecyclerView with id rv under the root, then keeps it with the root SmartRefreshLayout, exposed
 * both as getRoot and as srl. If rv cannot be found, bind throws NullPointerException carrying
 * stringDecrypt's output followed by the id's resource name.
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

public final class FragmentPanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Private, so instances exist only after bind has located rv.
   */
  private FragmentPanBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the layout root, not the parent, is returned. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(com.ralverel.xygjx.R.layout.fragment_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.ralverel.xygjx.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The same view as rootView, cast once here and again in the constructor call. A root of any
      // other type throws ClassCastException.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentPanBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    // Reached only when rv was not found. id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                        12).concat(missingId));
  }


/**
 * Hex-style decoding followed by a chained XOR, where keyByte comes from key and a fixed mask, so
 * the same input decodes differently per key. Failures are printed and yield an empty string.
 */
public static String stringDecrypt(String input, int key){
    try {
        //1. 将字符串转换成byte数组
        byte[] result = new byte[input.length() / 2];
        char[] chars =  input.toCharArray();
        String hexStr = "";
        // result has length/2 slots, so any trailing odd character is ignored and the loop never
        // reads past the input.
        for (int i = 0, j = 0; j < result.length; i += 2, j++) {
            hexStr = "" + chars[i] + chars[i + 1];
            result[j] = (byte) ((("".indexOf(hexStr.charAt(0)) << 4) | "".indexOf(hexStr.charAt(0 + 1))));
        }
        
       //2. 获取秘钥，获取秘钥的异或值
        byte keyByte = (byte) (key ^ 0x25);
        //3. 循环异或解密数据
        //temp 标志解密后的前一字节
        byte temp = (byte) (result[0]^0x17);
        result[0] = temp;
        for (int i = 1; i < result.length; i++) {
            byte temp2 = temp;
            temp = result[i];
            // Each stored byte is XORed with the previous decoded byte and keyByte. For example, a
            // stored 0x20 after a decoded 0x21 gives 0x01 ^ keyByte.
            result[i] = (byte) (temp ^ temp2 ^ keyByte);
            temp =  result[i];
        }
        return new String(result, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
    return "";
}

}
