/*
 * Binds each HashMap row to an ItemWallOneBinding whose only content is an image. Glide loads it
 * from a map value joined to a suffix, and both the key and the suffix come from stringDecrypt
 * with 108. The image is scaled to fit inside the view at its original resolution and is requested
 * at immediate priority.
 */
package com.ralverel.xygjx.adapter;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemWallOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String host, int length) {
        try {
            // Convert hex-encoded string to byte array
            byte[] bytes = new byte[host.length() / 2];
            char[] chars = host.toCharArray();

            for (int i = 0; i < bytes.length; i++) {
                // The high four bits come from the first character's position in the alphabet and
                // the low four from the second's.
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }

            // Decrypt
            byte key = (byte)(length ^ 1);

            // The first byte is XORed with 3 alone because it has no decoded predecessor; the loop
            // below feeds each decoded byte into the next.
            bytes[0] ^= 3;

            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= key ^ bytes[i - 1];
            }

            // Any exception from the conversion or the charset is printed and the method returns
            // an empty string.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup _viewGroup, int _type) {
        return ItemWallOneBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> object) {
        // Returning the position gives every row a distinct type value.
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> object, int position, int viewHolderType, ArrayList<HashMap<String, Object>> listArr) {
        var binding = (ItemWallOneBinding) viewBinding;
        androidx.constraintlayout.core.state.LoadHelpers.crossFade(300, true,
                Glide.with(context)
                        .load(object.get(stringDecrypt("", 108)) + (stringDecrypt("", 108)))
                        .fitCenter()
                        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)
        ).into(binding.image);
    }
}
