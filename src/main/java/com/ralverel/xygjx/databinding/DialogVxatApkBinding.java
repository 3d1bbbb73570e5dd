/*
 * Gives typed access to the card-rooted apk dialog, which has a subtitle text view and a chip
 * group. inflate builds the layout and passes it to bind. bind checks both children by id and
 * builds the binding only if both exist; otherwise it throws an error naming the missing id. The
 * prefix of that error message comes from stringDecrypt.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.ralverel.xygjx.R;

/**
 * Unlike the dialogs with a linear root, this binding's root and getRoot type are
 * MaterialCardView.
 */
public final class DialogVxatApkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final ChipGroup switchGroup;

  private DialogVxatApkBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView subTitle, @NonNull ChipGroup switchGroup) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.switchGroup = switchGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVxatApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.dialog_vxat_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVxatApkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // subTitle is checked before switchGroup, so if both are missing the error names subTitle.
    missingId: {
      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      ChipGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is a MaterialCardView.
      return new DialogVxatApkBinding((MaterialCardView) rootView, subTitle, switchGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The appended name comes from getResourceName, so the message identifies the exact missing
    // view.
    throw new NullPointerException(stringDecrypt("", 97).concat(missingId));
  }

    /**
     * Decodes the input two characters per byte, then reverses a chained XOR keyed by partSeed. On
     * any exception it prints the trace and returns a fallback.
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
            // Each class uses its own constant here, so the same partSeed gives a different key in
            // each class.
            byte seed = (byte) (partSeed ^ 42);
            byte prev = (byte) (55 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // Each step XORs in the previous decoded byte, so the bytes can only be recovered
                // in order from the first.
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
