package com.ralverel.xygjx.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.ralverel.xygjx.databinding.ItemHistoryBinding;

import listeners.PaletteListener;

import ufeabufecdu630u635.u628ufe99u630u646_2;

import ufeadufe9du641ufee9.ufeb5ufeb1ufeedu639_2;

public final class HistoryAdapter$1
extends u628ufe99u630u646_2 {
    public final ItemHistoryBinding itemBinding;

    public HistoryAdapter$1(ItemHistoryBinding itemHistoryBinding) {
        this.itemBinding = itemHistoryBinding;
    }

    @Override
    public final void ﻭﻍﺫﻉ(@Nullable Drawable drawable) {
    }

    @Override
    public final void فمضﺝ(@NonNull Object object, @Nullable ufeb5ufeb1ufeedu639_2 transition) {
        object = (Bitmap)((Object)object);
        ItemHistoryBinding itemHistoryBinding = this.itemBinding;
        itemHistoryBinding.image.setImageBitmap((Bitmap)object);
        Palette.from((Bitmap)object).generate(new PaletteListener(9, itemHistoryBinding));
    }
}
