/*
 * Gives typed access to the views of the save-file dialog layout. inflate builds the layout and
 * passes its root to bind, or a caller can pass an existing root to bind directly. bind looks up
 * six children by id and creates the binding only if every one is found, so each public field is
 * always set. If a child is missing, stringDecrypt provides the start of the error message.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.xygjx.R;

public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LinearProgressIndicator jdt;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private DialogSaveFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull LinearProgressIndicator jdt, @NonNull LinearLayoutCompat linear,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.jdt = jdt;
    this.linear = linear;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, but parent still supplies
    // layout params for the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Every lookup writes its id before searching, so a break leaves the first missing child's id
    // in id for the message; later lookups are skipped.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.jdt;
      LinearProgressIndicator jdt = ViewBindings.findChildViewById(rootView, id);
      if (jdt == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogSaveFileBinding((LinearLayoutCompat) rootView, button1, button2,
          jdt, linear, textInputEditText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the stringDecrypt result followed by the full resource name.
    throw new NullPointerException(stringDecrypt("", 108).concat(missingId));
  }

    /**
     * Each pair of input characters becomes one byte, the bytes are chain-unmasked with XOR, and
     * the result is decoded with a named charset. Any exception is printed, and a fallback string
     * is returned.
     */
    public static String stringDecrypt(String obfuscated, int partSeed) {
        try {
            // Only whole pairs are read, so an odd-length input loses its last character.
            int len = obfuscated.length() / 2;
            char[] chars = obfuscated.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // The position of each character in the lookup string gives four bits, with the
                // first character high; positions 3 and 10 give (3 << 4) | 10 = 58.
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((hi << 4) | lo);
            }
            byte seed = (byte) (partSeed ^ 73);
            // An input shorter than two characters leaves data empty, so this read throws and the
            // catch returns the fallback.
            byte prev = (byte) (67 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // Each output byte is the previous output XOR the current byte XOR seed, so the
                // loop must run left to right; prev 0x10, byte 0x05 and seed 0x01 give 0x14.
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
