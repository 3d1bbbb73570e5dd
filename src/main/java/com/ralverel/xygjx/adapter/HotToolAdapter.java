/*
 * Binds tool cards whose image is loaded with Glide from an address stored in the row map. The
 * bitmap is then handed to Palette, whose result goes to a UiEventDispatcher together with the
 * binding. Each card's root reports its mask rectangle as it changes, and applySlideOffset slides
 * and fades the inner layout by that rectangle's left edge.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemHotToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.UiEventDispatcher;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.google.android.material.animation.AnimationUtils;

public class HotToolAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The position doubles as view type, so each row gets its own holder pool.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> element) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHotToolBinding.class;
    }

    public HotToolAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemElement, int viewType, int position, ArrayList<HashMap<String, Object>> data) {
        ItemHotToolBinding binding = (ItemHotToolBinding) viewBinding;
        binding.title.setText(String.valueOf(itemElement.get(stringDecrypt("", 125))));
        binding.subTitle.setText(String.valueOf(itemElement.get(stringDecrypt("", 125))));
        // The image is requested as a Bitmap rather than a Drawable, because Palette needs a
        // Bitmap.
        RequestBuilder<Bitmap> bitmapTypeRequest = Glide.with(context)
                .asBitmap().load(String.valueOf(itemElement.get(stringDecrypt("", 125))));
        // The CustomTarget is raw, so the resource arrives as Object and is cast back to Bitmap.
        // Delivery happens later, after onBindView has returned.
        bitmapTypeRequest.into(new CustomTarget() {
            @Override
            public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap bit = (Bitmap) resource;
                binding.image.setImageBitmap(bit);
                // Palette.generate with a listener runs off the main thread and passes the result
                // to the dispatcher.
                Palette.from(bit).generate(new UiEventDispatcher(11, binding));
            }

            // Nothing is cleared here, so the image view keeps the last bitmap when Glide releases
            // the request.
            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });


        // Each new mask rectangle from the root feeds its left edge into the slide and fade below.
        binding.getRoot().setOnMaskChangedListener(rect -> applySlideOffset(binding, rect));
    }

    /**
     * Moves the layout right by offset.left pixels and fades it linearly. AnimationUtils.lerp
     * returns 1 for a left of 0 or less, 0 for 80 or more, and 1 - left/80 in between, so a left
     * of 40 gives alpha 0.5.
     */
    private static void applySlideOffset(ItemHotToolBinding binding, RectF offset) {
        binding.layout.setTranslationX(offset.left);
        binding.layout.setAlpha(AnimationUtils.lerp(1f, 0f, 0, 80f, offset.left));
    }

    // Decodes a hex-encoded string and undoes its chained XOR with the given key.
    public static String stringDecrypt(String src, int key) {
        try {
            // Same hex-pair, chained-XOR scheme as the other adapters, with its own pair of fixed
            // characters; failures are printed and give an empty string.
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] srcBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                srcBytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            byte spr2 = (byte) (key ^ '\"');
            srcBytes[0] = (byte) (srcBytes[0] ^ '\u001e');
            for (int i = 1; i < srcBytes.length; i++) {
                srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ spr2);
            }
            return new String(srcBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
