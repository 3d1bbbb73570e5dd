/*
 * Binds each video entry: name, fixed label and formatted size are set on the calling thread while
 * a thumbnail is fetched in the background. The bind gives the adapter, map and binding to a
 * ThumbnailRunnable on a new cached thread pool; fetchThumbnail reads a frame with
 * CommonUtils.extractVideoFrame and posts an ActionWrapper to the UI thread through the adapter's
 * context, and applyThumbnail sets a bitmap on the image view. Public static bridges expose the
 * private fetch and apply steps to other classes.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemSniffVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import runnables.ActionWrapper;
import runnables.ThumbnailRunnable;

public class SniffVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SniffVideoAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> _data) {
        // Every position is its own view type; the binding class is the same for all.
        return (int) position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSniffVideoBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding _viewBinding, HashMap<String, Object> _data, int _position, int getItemViewType, ArrayList<HashMap<String, Object>> _list) {
        ItemSniffVideoBinding binding = (ItemSniffVideoBinding) _viewBinding;
        // 在后台线程加载缩略图
        ThumbnailRunnable thumbnailTask = new ThumbnailRunnable(this, _data, binding, 1);
        // A new cached pool is made on every bind, so the task starts on a fresh thread and the
        // text below is set without waiting for it.
        Executors.newCachedThreadPool().execute(thumbnailTask);
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 26))));
        binding.content.setText(stringDecrypt("", 26));
        // The replaced value must parse as a double or onBindView throws; e.g. 512.4 rounds to 512
        // before formatting.
        binding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 26))).replace(stringDecrypt("", 26), stringDecrypt("", 26))))));
    }

    public static String stringDecrypt(String s, int i) {
        try {
            int len = s.length() / 2;
            char[] ac = s.toCharArray();
            byte[] bytes = new byte[len];

            for (int i1 = 0; i1 < len; ++i1) {
                int i2 = ""
                        .indexOf(ac[i1 * 2])
                        << 4
                        | ""
                        .indexOf(ac[i1 * 2 + 1]);
                bytes[i1] = (byte) i2;
            }

            // Key byte: for i = 26, 26 ^ 62 = 36.
            byte b = (byte) (i ^ 62);
		//>
            bytes[0] ^= 80; //P

            for (int i3 = 1; i3 < len; ++i3) {
                // Chained XOR: each byte uses the previous byte after its own decoding, so steps
                // run front to back.
                bytes[i3] ^= bytes[i3 - 1] ^ b;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, including input under two characters, ends here with the fallback
            // literal.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Does the frame extraction on whatever thread calls it and only posts the result back;
     * context must be an Activity or the cast throws ClassCastException.
     */
    private void fetchThumbnail(HashMap map, ItemSniffVideoBinding binding) {
        Bitmap thumbnail = CommonUtils.extractVideoFrame(String.valueOf(map.get(stringDecrypt("", 26))));
        // 在UI线程更新
        ((Activity) context).runOnUiThread(new ActionWrapper(2, binding, thumbnail));
    }

    private static void applyThumbnail(ItemSniffVideoBinding binding, Bitmap bmp) {
        // Touches a view, so it must run on the UI thread; a null bmp clears the image.
        binding.image.setImageBitmap(bmp);
    }

    // 供任务类调用
    public static void runFetchThumbnail(SniffVideoAdapter adapter, HashMap map, ItemSniffVideoBinding binding) {
        // Lets code outside the class reach the private instance method; adapter must be non-null.
        adapter.fetchThumbnail(map, binding);
    }

    // 供任务类调用
    public static void runApplyThumbnail(ItemSniffVideoBinding binding, Bitmap bitmap) {
        applyThumbnail(binding, bitmap);
    }

}
