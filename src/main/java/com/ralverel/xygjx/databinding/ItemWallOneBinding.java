/*
 * Binds the item_wall_one layout, a MaterialCardView root with a single AppCompatImageView child
 * whose id is image. bind casts the root and looks up that child, and with only one candidate it
 * passes R.id.image straight to both the lookup and the error message. The root card is kept as
 * both rootView and cardview1, and inflate always routes through bind.
 */
package com.ralverel.xygjx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.xygjx.R;

public final class ItemWallOneBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView cardview1;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Same object as cardview1; returned by getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    private ItemWallOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.cardview1 = cardview1;
        this.image = image;
    }

    @NonNull
    public static ItemWallOneBinding bind(@NonNull View view) {
        // A root that is not a MaterialCardView throws ClassCastException here, before the lookup.
        MaterialCardView materialCardView = (MaterialCardView) view;
        // findChildViewById searches below the root; a view with this id that is not an
        // AppCompatImageView throws ClassCastException.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (appCompatImageView != null) {
            // The root card fills both rootView and cardview1.
            return new ItemWallOneBinding(materialCardView, materialCardView, appCompatImageView);
        }
        // Reached only when no image child was found; the message ends with the resource name of
        // R.id.image.
        throw new NullPointerException(stringDecrypt("", 11).concat(view.getResources().getResourceName(R.id.image)));
    }

    @NonNull
    public static ItemWallOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWallOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params because attachToRoot is false; addView attaches on
        // request and then needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.item_wall_one, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Pairs of characters become bytes through their positions in a lookup string, and the bytes
     * are unmasked in order, each using the one before it.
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
            // bind passes 11, so mask is 11 ^ 73 = 66.
            byte mask = (byte) (key ^ 73);
            // The first byte is XORed with 71 alone and seeds the chain for every later byte.
            byte previous = (byte) (bytes[0] ^ 71);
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
            // Any exception is printed and gives an empty string, so bind still throws with the
            // resource name alone.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the root card, the same object as cardview1.
        return this.rootView;
    }
}
