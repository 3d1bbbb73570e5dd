/*
 * Gives typed access to the avatar screen: a RecyclerView and a SmartRefreshLayout inside a
 * FrameLayout root. inflate builds the layout and delegates to bind. bind finds both children by
 * id and stops at the first one missing. In that case it throws, naming that id after a prefix
 * produced by stringDecrypt.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.R;

/**
 * Its child fields match the app-list binding, but the root type is FrameLayout.
 */
public final class FragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentAvatarBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes parent supply only layout params; adding the view to parent is left to
    // the attachToParent check.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so after an early break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws.
      return new FragmentAvatarBinding((FrameLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its full resource name before it is joined to the prefix.
    throw new NullPointerException(stringDecrypt("", 54).concat(missingId));
  }

    /**
     * Turns character pairs into bytes, then reverses a running XOR that depends on partSeed.
     * Exceptions print a trace and give back a fallback value.
     */
    public static String stringDecrypt(String obfuscated, int partSeed) {
        try {
            // Integer division drops an unpaired last character.
            int len = obfuscated.length() / 2;
            char[] chars = obfuscated.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((hi << 4) | lo);
            }
            byte seed = (byte) (partSeed ^ 81);
            // The first byte is unmasked with a fixed constant alone, and it starts the chain.
            byte prev = (byte) (42 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                // Each decoded byte is stored in place, so the array finally holds the decoded
                // bytes.
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}
