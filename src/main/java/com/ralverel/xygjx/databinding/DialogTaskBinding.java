/*
 * Gives typed access to the task dialog's two buttons, animation view and two text views. Calling
 * inflate builds the layout and delegates to bind. bind resolves the five children in a fixed
 * order and stops at the first one it cannot find. It then throws an error that names that id,
 * prefixed with text from stringDecrypt. A successful bind stores every reference in final fields,
 * so a binding never holds a null child.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.ralverel.xygjx.R;

public final class DialogTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reachable only from bind, after all five lookups have succeeded.
   */
  private DialogTaskBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params; the
    // attachToParent flag decides separately whether to add the view.
    View root = inflater.inflate(R.layout.dialog_task, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run in a fixed order, each first recording its id, so the first absent child is the
    // one the error reports.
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

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, which the layout's top element must be.
      return new DialogTaskBinding((LinearLayoutCompat) rootView, button1, button2, lottie,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above turns the numeric id into a readable package:type/name string to
    // append.
    throw new NullPointerException(stringDecrypt("", 108).concat(missingId));
  }

    /**
     * Converts character pairs to bytes through a lookup string, then undoes a running XOR mask
     * seeded from partSeed. Exceptions are printed and replaced by a fallback result.
     */
    public static String stringDecrypt(String obfuscated, int partSeed) {
        try {
            int len = obfuscated.length() / 2;
            char[] chars = obfuscated.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                // The high nibble comes from the first character and the low nibble from the
                // second; 0x4 and 0xC give 0x4C.
                data[i] = (byte) ((hi << 4) | lo);
            }
            byte seed = (byte) (partSeed ^ 76);
            // The first byte uses a fixed constant rather than the seed, and it starts the chain.
            byte prev = (byte) (58 ^ data[0]);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                data[i] = prev;
            }
            // A charset name the platform does not support throws here and falls to the catch.
            return new String(data, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}
