/*
 * Wraps the item_tik_tok layout, whose root FrameLayout holds a TikTokView child with id
 * tiktok_view. bind casts the root, looks up that single child and throws if it is absent. Both
 * inflate overloads end in bind, and the root frame is stored both as rootView and as the public
 * container field.
 */
package com.ralverel.xygjx.databinding;

import com.ralverel.xygjx.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralverel.xygjx.widget.TikTokView;

public final class ItemTikTokBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * Same object as container; returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TikTokView tiktokView;

    private ItemTikTokBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TikTokView tiktokView) {
        this.rootView = rootView;
        this.container = container;
        this.tiktokView = tiktokView;
    }

    @NonNull
    public static ItemTikTokBinding bind(@NonNull View view) {
        // A root that is not a FrameLayout fails here with ClassCastException, before the lookup.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.tiktok_view;
        TikTokView tikTokView = (TikTokView) ViewBindings.findChildViewById(view, id);
        if (tikTokView != null) {
            // The root frame fills both rootView and container.
            return new ItemTikTokBinding(frameLayout, frameLayout, tikTokView);
        }
        // Reached only when no view with id tiktok_view was found below the root; the resource
        // name of that id ends the message.
        throw new NullPointerException(stringDecrypt("", 53).concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemTikTokBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTikTokBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView, which needs a
        // non-null viewGroup when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.item_tik_tok, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each two characters become one byte through their positions in a lookup string, and the
     * bytes are then unmasked in a chain; any failure is printed and gives an empty string.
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
            // bind passes 53, so mask is 53 ^ 78 = 123.
            byte mask = (byte) (key ^ 78);
            byte previous = (byte) (bytes[0] ^ 47);
            bytes[0] = previous;
            int index = 1;
            while (index < length) {
                // Each byte depends on the one decoded just before it, so the loop must run
                // strictly from left to right.
                byte current = (byte) ((previous ^ bytes[index]) ^ mask);
                bytes[index] = current;
                index++;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root frame, the same object as container.
        return this.rootView;
    }
}
