/*
 * Glide bitmap target for one history row. When the image arrives, it is shown in the row's image
 * view and then handed to Palette, whose result is delivered later to a PaletteListener built with
 * 9 and the same binding.
 */
package com.ralverel.xygjx.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.ralverel.xygjx.databinding.ItemHistoryBinding;

import listeners.PaletteListener;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class HistoryAdapter$1
extends CustomTarget {
    public final ItemHistoryBinding itemBinding;

    public HistoryAdapter$1(ItemHistoryBinding itemHistoryBinding) {
        this.itemBinding = itemHistoryBinding;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Object object, @Nullable Transition transition) {
        // The raw CustomTarget passes the resource as Object. It is the Bitmap that HistoryAdapter
        // requests with asBitmap.
        object = (Bitmap)((Object)object);
        ItemHistoryBinding itemHistoryBinding = this.itemBinding;
        itemHistoryBinding.image.setImageBitmap((Bitmap)object);
        Palette.from((Bitmap)object).generate(new PaletteListener(9, itemHistoryBinding));
    }
}
