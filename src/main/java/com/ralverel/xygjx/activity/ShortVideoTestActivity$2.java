/*
 * Handles the response to the search request. If the response text contains a marker, it switches
 * the activity's RecyclerView to a vertical list with the activity's ParseAdapter. It then narrows
 * the text between markers, splits it into pieces and starts one new thread per piece running a
 * SniffRunnable that is given this callback. Without the marker, or on any exception, it shows a
 * toast; a transport error shows the exception text.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralverel.xygjx.databinding.ActivityShortVideoTestBinding;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class ShortVideoTestActivity$2
        extends BuyerWelfareHolder {
    public final ShortVideoTestActivity this$0;

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object object) {
        // The cast sits outside the try, so a non-String result is not turned into a toast.
        String string = (String) object;
        ShortVideoTestActivity shortVideoTestActivity = this.this$0;
        // Dismissing first means the loading dialog closes on every outcome of this method.
        CommonUtils.loadingDialog.dismiss();
        try {
            // The layout change and the thread start only happen when the marker is present;
            // otherwise only the toast is shown.
            if (string.contains(stringDecrypt(""))) {
                ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setLayoutManager(new LinearLayoutManager(shortVideoTestActivity.context));
                ((ActivityShortVideoTestBinding)shortVideoTestActivity.binding).rv.setAdapter(shortVideoTestActivity.parseAdapter);
                Context context = shortVideoTestActivity.context;
                // The inner call cuts the response between two markers. The outer call then cuts
                // that result starting after a third marker.
                String finalResult = CommonUtils.substringBetween(CommonUtils.substringBetween(string, stringDecrypt(""), stringDecrypt("")), stringDecrypt(""), "");
                // Each piece produced by the split gets its own SniffRunnable, and there is no
                // limit on how many are started.
                for (String s : finalResult.split(stringDecrypt(""))) {
                    // The threads run at the same time as each other and as the UI thread; each
                    // gets this callback and the piece, with 0 as the third argument.
                    new Thread(new SniffRunnable(this, s, 0)).start();
                }
            }
            else {
                Toast.makeText(shortVideoTestActivity.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(shortVideoTestActivity.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the activity so onSuccess can reach its binding, context and parseAdapter.
     */
    public ShortVideoTestActivity$2(ShortVideoTestActivity shortVideoTestActivity) {
        super(2);
        this.this$0 = shortVideoTestActivity;
    }
    /**
     * Same scheme as the parse callback's decoder, but the first byte is XORed with 0x68 and later
     * bytes use 54 as the constant. Pairs of characters become bytes through their positions in
     * keys, which is also the charset name. An exception gives an empty string.
     */
    public static String stringDecrypt(String encrypted) {
        try {
            byte k;
            byte key = 54;
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            String keys = "";
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte)(keys.indexOf(chars[2 * i]) << 4 | keys.indexOf(chars[2 * i + 1]));
                if (i == 0) {
                    k = bytes[i];
                    bytes[i] = (byte)(k ^ 0x68);
                    continue;
                }
                k = bytes[i];
                // For example, a raw 0x10 after a decoded 0x41 becomes 0x10 ^ 0x41 ^ 0x36 = 0x67.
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
        // The error toast shows String.valueOf of the exception, so a null exception is shown as
        // the text "null".
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(object), Toast.LENGTH_SHORT).show();
    }

}
