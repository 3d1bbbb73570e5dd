/*
 * Gives typed access to the views of the item_vxat_apk layout: a MaterialCardView root with
 * content and name text views, an icon card and an image. Inflating calls bind, which casts the
 * root and searches for the four children one by one, throwing a NullPointerException that names
 * the first one absent. The root card serves both as rootView and as the public cardview.
 * stringDecrypt exists only to produce the opening of that exception's message.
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

public final class ItemVxatApkBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView cardview;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Same object as cardview; handed out by getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Private, so only bind builds instances and every field holds a view that was found.
     */
    private ItemVxatApkBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.content = content;
        this.iconCard = iconCard;
        this.image = image;
        this.name = name;
    }

    @NonNull
    public static ItemVxatApkBinding bind(@NonNull View view) {
        // A root of any other type fails here with ClassCastException before any child is
        // searched.
        MaterialCardView materialCardView = (MaterialCardView) view;
        // id always holds the view being looked up, so a missing view is named in the error
        int id = R.id.content;
        // A null from findChildViewById means no view below the root has this id, and the nested
        // checks stop there.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.icon_card;
            MaterialCardView iconCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (iconCardView != null) {
                id = R.id.image;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.name;
                    AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (nameView != null) {
                        // All four lookups succeeded; the root card fills both rootView and
                        // cardview.
                        return new ItemVxatApkBinding(materialCardView, materialCardView, appCompatTextView, iconCardView, appCompatImageView, nameView);
                    }
                }
            }
        }
        // id holds the lookup that failed, so getResourceName names the missing view at the end of
        // the message.
        throw new NullPointerException(stringDecrypt("", 6).concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemVxatApkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVxatApkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false; attaching is done separately by addView, which needs a
        // non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.item_vxat_apk, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws with the view already added to
        // viewGroup.
        return bind(viewInflate);
    }

    /**
     * Each two characters become one byte through their positions in a lookup string, and each
     * byte is then unmasked using the one decoded before it.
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
            // bind passes 6, so mask is 6 ^ 67 = 69.
            byte mask = (byte) (key ^ 67);
            // Only the first byte is XORed with the constant 66; the loop feeds each decoded byte
            // into the next step, so changing one input byte alters all later output.
            byte previous = (byte) (bytes[0] ^ 66);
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
            // Decoding errors are printed and yield an empty string, leaving the resource name as
            // the whole message.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the root card, the same object as cardview.
        return this.rootView;
    }
}
