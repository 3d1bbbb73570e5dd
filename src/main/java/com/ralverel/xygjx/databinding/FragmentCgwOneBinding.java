/*
 * Gives typed access to a screen that pairs a TabLayout with a ViewPager2 under a
 * LinearLayoutCompat root. inflate creates the layout and passes its root to bind. bind resolves
 * tab and then view_pager and returns a binding only when both are present. Otherwise it throws an
 * error naming the missing id, prefixed with text from stringDecrypt.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralverel.xygjx.R;

public final class FragmentCgwOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tab;

  /**
   * Bound from the view_pager id; the field name is its camel-case form.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCgwOneBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCgwOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set the root's layout params, and the flag below
    // decides on attaching.
    View root = inflater.inflate(R.layout.fragment_cgw_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCgwOneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // tab is checked before view_pager, so if both are missing the error reports tab.
    missingId: {
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat at the top of the layout.
      return new FragmentCgwOneBinding((LinearLayoutCompat) rootView, tab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the stringDecrypt prefix with the resolved resource name appended.
    throw new NullPointerException(stringDecrypt("", 6).concat(missingId));
  }

    /**
     * Converts the input two characters per byte, then removes a chained XOR keyed by partSeed and
     * this class's constant. Any exception is printed, and a fallback is returned.
     */
    public static String stringDecrypt(String obfuscated, int partSeed) {
        try {
            int len = obfuscated.length() / 2;
            char[] chars = obfuscated.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                // The first character of the pair gives the upper four bits and the second the
                // lower; 0x7 and 0x2 give 0x72.
                data[i] = (byte) ((hi << 4) | lo);
            }
            byte seed = (byte) (partSeed ^ 85);
            byte prev = (byte) (72 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                // Decoding keeps the order; changing one input byte changes every output byte
                // after it.
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}
