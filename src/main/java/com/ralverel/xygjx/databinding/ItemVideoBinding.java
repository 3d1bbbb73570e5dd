/*
 * Binds the item_video layout, a MaterialCardView root holding a nested card, an image and two
 * text views. Here bind does not cast the root first: it finds the card_view, image, position and
 * text children in turn and casts the root only when it builds the binding. The position id is
 * read from the ConstraintLayout library's R class instead of the app's R. Both inflate overloads
 * finish in bind, and stringDecrypt only supplies the prefix of the error message.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.xygjx.R;

public final class ItemVideoBinding implements ViewBinding {

    /**
     * A child card found by id, a different object from rootView.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView position;

    /**
     * The outer card, set by a cast inside bind and not found by id.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView text;

    private ItemVideoBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView position, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.position = position;
        this.text = text;
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the exception after the nested ifs names
        // whichever view was missing.
        int id = R.id.card_view;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
        if (materialCardView != null) {
            id = R.id.image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = androidx.constraintlayout.widget.R.id.position;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.text;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root is cast only here, after all four lookups succeed, so a root
                        // that is not a card shows up as a ClassCastException only when every
                        // child exists.
                        return new ItemVideoBinding((MaterialCardView) view, materialCardView, appCompatImageView, appCompatTextView, textView);
                    }
                }
            }
        }
        // Thrown when a lookup returned null, with the resource name of the id held at that
        // moment.
        throw new NullPointerException(stringDecrypt("", 83).concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so viewGroup only supplies layout params; addView attaches on
        // request, and a true flag needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.item_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Pairs of characters are packed into bytes by their positions in a lookup string, and the
     * bytes are then unmasked one after another.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) ("".indexOf(charArray[charIndex + 1]) | ("".indexOf(charArray[charIndex]) << 4));
            }
            // With the key 83 from bind, mask is 83 ^ 111 = 60.
            byte mask = (byte) (key ^ 111);
            // The first byte uses its own constant, 76, and not mask; from index 1 on, each byte
            // is XORed with the previous result and with mask.
            byte previous = (byte) (bytes[0] ^ 76);
            bytes[0] = previous;
            int index = 1;
            while (index < length) {
                byte current = (byte) ((previous ^ bytes[index]) ^ mask);
                bytes[index] = current;
                index++;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and the result becomes an empty string, so bind's exception
            // keeps only the resource name.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the outer card, not the child held in cardView.
        return this.rootView;
    }
}
