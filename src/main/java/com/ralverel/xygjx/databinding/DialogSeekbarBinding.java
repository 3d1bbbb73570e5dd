/*
 * Gives typed access to the one slider in the seekbar dialog layout. inflate creates the layout
 * and hands it to bind, which finds the slider by id and fails with a named-resource error if it
 * is absent. stringDecrypt produces the prefix of that error message.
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

import com.google.android.material.slider.Slider;
import com.ralverel.xygjx.R;

public final class DialogSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider seekbar;

  private DialogSeekbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent shape the root's layout params without attaching it; attaching
    // happens only below.
    View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The slider's id is stored before the lookup, so the message below can name it when the block
    // is left early.
    missingId: {
      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new DialogSeekbarBinding((LinearLayoutCompat) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 78).concat(missingId));
  }

    /**
     * Reads the input two characters per byte, then removes a chained XOR mask keyed by partSeed.
     * Any failure prints its trace and returns a fallback.
     */
    public static String stringDecrypt(String obfuscated, int partSeed) {
        try {
            int len = obfuscated.length() / 2;
            char[] chars = obfuscated.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((hi << 4) | lo);
            }
            // Only the low eight bits survive the cast, so partSeed values that differ by 256 give
            // the same key.
            byte seed = (byte) (partSeed ^ 28);
            byte prev = (byte) (35 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // prev carries the last decoded byte forward, so every byte depends on all bytes
                // before it.
                prev = (byte) (prev ^ data[i] ^ seed);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}
