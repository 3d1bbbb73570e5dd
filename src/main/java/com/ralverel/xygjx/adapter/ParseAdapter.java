/*
 * Shows each item map as an image, video or audio row chosen by markers found in one field.
 * getItemViewType picks the type, onCreateView maps the type to a binding class, and onBindView
 * casts to that same class, so the three methods must keep the numbers 0, 1 and 2 in step. Image
 * rows load with Glide. Video rows fetch a frame on a background thread and post it back to the UI
 * thread, guarded by the row's tag. Every row formats a numeric size field through
 * CommonUtils.formatFileSize.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemSniffAudioBinding;
import com.ralverel.xygjx.databinding.ItemSniffImageBinding;
import com.ralverel.xygjx.databinding.ItemSniffVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.util.CommonUtils;

public class ParseAdapter extends BaseAdapter<HashMap<String, Object>> {
    public ParseAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The checks run in order and the first marker found wins, so a value matching both the
        // first and second marker is an image row.
        if (String.valueOf(item.get(stringDecrypt("",79))).contains(stringDecrypt("",79))) {
            return 0;
        }
        if (String.valueOf(item.get(stringDecrypt("",79))).contains(stringDecrypt("",79))) {
            return 1;
        }
        if (String.valueOf(item.get(stringDecrypt("",79))).contains(stringDecrypt("",79))) {
            return 2;
        }
        // A value matching no marker falls back to the image layout.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Any type outside 0 to 2 also gets the image binding, which keeps the cast in
        // onBindView's first branch valid.
        return viewType == 0 ? ItemSniffImageBinding.class : viewType == 1 ? ItemSniffVideoBinding.class : viewType == 2 ? ItemSniffAudioBinding.class : ItemSniffImageBinding.class;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        if (viewType == 0) {
            ItemSniffImageBinding binding = (ItemSniffImageBinding) viewBinding;
            // Integer.MIN_VALUE for both sides asks Glide for the original size; asDrawable keeps
            // animated sources as drawables.
            androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true, Glide.with(context).asDrawable().load(String.valueOf(item.get(stringDecrypt("",79)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
            binding.content.setText(stringDecrypt("",79));
            binding.name.setText(String.valueOf(item.get(stringDecrypt("",79))));
            // The size text must parse as a double once the replacement is applied, or parseDouble
            // throws; Math.round turns a value such as 1536.6 into 1537.
            binding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",79))).replace(stringDecrypt("",79), stringDecrypt("",79))))));
        }
        if (viewType == 1) {
            ItemSniffVideoBinding binding2 = (ItemSniffVideoBinding) viewBinding;
            // Load the video thumbnail off the main thread, then show it on the UI thread if the row still shows this item
            binding2.getRoot().setTag(item);
            // A new cached pool is created on every bind of a video row, and frame extraction runs
            // on it rather than on the main thread.
            Executors.newCachedThreadPool().execute(() -> {
                Bitmap bitmap = CommonUtils.extractVideoFrame(String.valueOf(item.get(stringDecrypt("",79))));
                ((Activity) context).runOnUiThread(() -> { if (binding2.getRoot().getTag() == item) showVideoBitmap(binding2, bitmap); });
            });
            binding2.content.setText(stringDecrypt("",79));
            binding2.name.setText(String.valueOf(item.get(stringDecrypt("",79))));
            // The same parse rule as for image rows applies here, so a non-numeric size also
            // throws during bind.
            binding2.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",79))).replace(stringDecrypt("",79), stringDecrypt("",79))))));
        }
        if (viewType == 2) {
            ItemSniffAudioBinding binding3 = (ItemSniffAudioBinding) viewBinding;
            binding3.name.setText(String.valueOf(item.get(stringDecrypt("",79))));
            binding3.content.setText(stringDecrypt("",79));
            // The audio layout shows only text rows with no image, using the same size formatting.
            binding3.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",79))).replace(stringDecrypt("",79), stringDecrypt("",79))))));
        }
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String hexStr, int key) {
        try {
            // Pairs of characters become bytes; a single leftover character is discarded.
            int byteLen = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int pos = i * 2;
                byte high =  (byte)( "".indexOf(hexChars[pos])<<4);
                byte low = (byte)( "".indexOf(hexChars[pos+1]));
                bytes[i] = (byte)(high | low);
            }
            // Key 79 produces a mask of 0x4F ^ 0x0C = 0x43.
            byte keyByte = (byte) (key ^ 0xc);
            bytes[0] = (byte) (bytes[0] ^ 0x18);
            byte prevByte = bytes[0];
            for (int i = 1; i < byteLen; i++) {
                // Each step XORs with the prior decoded byte, so the order cannot change.
                bytes[i] =(byte)( prevByte ^ bytes[i] ^ keyByte);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On failure the trace is printed and the empty string returned, which a contains
            // check then matches against.
            e.printStackTrace();
        }
        return "";
    }

    public static void showVideoBitmap(final ItemSniffVideoBinding itemSniffVideoBinding, final Bitmap bitmap) {
        // Only called from the UI-thread callback after the tag check; a null bitmap clears the
        // image view.
        itemSniffVideoBinding.image.setImageBitmap(bitmap);
    }

}
