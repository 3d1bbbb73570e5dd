/*
 * Handles the response to the parse request: it closes the shared loading dialog, turns the JSON
 * text into nested maps with Gson, and reads one image list and one URL list out of the data
 * object. For each URL it adds one entry to the activity's listmap, then switches the activity's
 * RecyclerView to a two-column staggered grid backed by a new AtlasParseAdapter over that same
 * list. Any failure while parsing shows a short toast. A transport error shows the exception text
 * instead.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.adapter.AtlasParseAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityShortVideoTestBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.google.gson.Gson;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class ShortVideoTestActivity$1
        extends BuyerWelfareHolder {
    /**
     * Both fields hold the activity passed to the constructor; onSuccess reads this$0.
     */
    public final ShortVideoTestActivity this$0;
    public final ShortVideoTestActivity outer;

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object object) {
        // The cast happens before the try block, so a result that is not a String throws here and
        // is not caught by the handler below.
        String string = (String) object;
        ShortVideoTestActivity shortVideoTestActivity = this.this$0;
        // The dialog is dismissed before parsing, so it closes whether parsing succeeds or fails.
        CommonUtils.loadingDialog.dismiss();
        try {


            HashMap<String, Object> JSONRoot_a;
            HashMap<String, Object> JSONData_a;

            JSONRoot_a = (HashMap)new Gson().fromJson(string, new RootMapType().getType());
            // Re-serialising the nested value and parsing it again turns Gson's generic nested
            // object into a map of the declared type.
            JSONData_a = (HashMap)new Gson().fromJson(new Gson().toJson(JSONRoot_a.get(stringDecrypt(""))), new DataMapType().getType());
            ArrayList<String> images = (ArrayList)new Gson().fromJson(new Gson().toJson(JSONData_a.get(stringDecrypt(""))), new ImageListType().getType());
            ArrayList<String> urls = (ArrayList)new Gson().fromJson(new Gson().toJson(JSONData_a.get(stringDecrypt(""))), new UrlListType().getType());
            // Entries are appended to listmap, which is not cleared here, so each row gets a new
            // key/value map.
            Iterator<String> iterator = urls.iterator();
            while (iterator.hasNext()) {
                HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                // Each value joins a fixed prefix, the first image entry and the current URL; with
                // image "a/" and URL "b.mp4" it ends in "a/b.mp4". An empty image list throws
                // IndexOutOfBoundsException, which the catch below reports.
                hashMap2.put(stringDecrypt(""), stringDecrypt("") + images.get(0) + iterator.next());
                shortVideoTestActivity.listmap.add(hashMap2);

            }
            // The transition must start before the layout manager and adapter are swapped so that
            // the change is animated.
            TransitionManager.beginDelayedTransition(((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv, new AutoTransition());
            // The new adapter wraps the same listmap instance that the activity's ParseAdapter
            // uses.
            BaseAdapter parseAdapter = new AtlasParseAdapter(shortVideoTestActivity.listmap);
            parseAdapter.setOnItemClickListener((view, position, item) -> shortVideoTestActivity.showVideoOptions(view, (HashMap<String, Object>) item, position));
            ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setItemViewCacheSize(shortVideoTestActivity.listmap.size());
            // Two spans in vertical orientation, since 1 is StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            // 0 is GAP_HANDLING_NONE, so items are not moved around to fill gaps between the
            // columns.
            staggeredGridLayoutManager.setGapStrategy(0);
            ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setLayoutManager(staggeredGridLayoutManager);
            ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setItemAnimator(new DefaultItemAnimator());
            ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setAdapter(parseAdapter);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(shortVideoTestActivity.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    public ShortVideoTestActivity$1(ShortVideoTestActivity shortVideoTestActivity) {
        super(2);
        this.this$0 = shortVideoTestActivity;
        this.outer = shortVideoTestActivity;
    }
    /**
     * Reads the input two characters at a time. Each pair becomes one byte from the positions of
     * both characters in keys. The first byte is XORed with 0x22. Each later byte is XORed with
     * the already decoded previous byte and with 115. The bytes are built into a String using keys
     * as the charset name. Any exception is logged and gives back an empty string.
     */
    public static String stringDecrypt(String encrypted) {
        try {
            byte k;
            byte key = 115;
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            String keys = "";
            for (int i = 0; i < length; i++) {
                // The high nibble comes from the first character of the pair. A character not
                // found in keys gives -1, and OR-ing -1 sets every bit, so that byte becomes 0xFF.
                // With an odd input length the last character is ignored.
                bytes[i] = (byte)(keys.indexOf(chars[2 * i]) << 4 | keys.indexOf(chars[2 * i + 1]));
                if (i == 0) {
                    k = bytes[i];
                    bytes[i] = (byte)(k ^ 0x22);
                    continue;
                }
                k = bytes[i];
                // Chaining on the decoded previous byte means every byte depends on the ones
                // before it; for example, a raw 0x10 after a decoded 0x41 gives 0x10 ^ 0x41 ^ 0x73
                // = 0x22.
                k = (byte)(k ^ bytes[i - 1] ^ key);
                bytes[i] = k;
            }
            return new String(bytes, keys);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            String string = "";
            return string;
        }
    }
    @Override
    public final void onError(Exception object) {
        // The context for the error toast comes from the loading dialog, not from the activity.
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(object), Toast.LENGTH_SHORT).show();
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String str(String hex) { return ""; }
}
