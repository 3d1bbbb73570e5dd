/*
 * Handles responses to the form request in ExpressActivity.getVideoUrl. onSuccess dismisses the
 * shared loading dialog. If the response contains a marker string, it removes one decoded string
 * and splits the rest, starting one thread per piece with LinkInfoRunnable. Otherwise, or when
 * anything in that path throws, it hides the activity's linear area with an auto transition and
 * shows a toast. onError dismisses the dialog and shows the exception as a toast.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class ExpressSuccessCallback extends ExpressActivity$2 {

    /**
     * Activity whose binding and context the handlers update.
     */
    public final ExpressActivity expressActivity;

    public ExpressSuccessCallback(ExpressActivity expressActivity) {
        super(expressActivity);
        this.expressActivity = expressActivity;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSuccess(Object data) {
        String string = (String) data;
        ExpressActivity expressActivity = this.expressActivity;
        CommonUtils.loadingDialog.dismiss();
        try {
            if (string.contains(stringDecrypt(""))) {
                Context context = expressActivity.context;
                for (String str : CommonUtils.replace(string, stringDecrypt(""), "").split(stringDecrypt(""))) {
                    // Each piece gets its own thread; the runnable receives this callback and the
                    // piece.
                    new Thread(new androidx.core.content.res.LinkInfoRunnable(2, this, str)).start();
                }
            } else {
                TransitionManager.beginDelayedTransition(expressActivity.binding.getRoot(), new AutoTransition());
                // INVISIBLE keeps the area's layout space, so nearby views do not shift during the
                // transition.
                expressActivity.binding.linear.setVisibility(View.INVISIBLE);
                Toast.makeText(expressActivity.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TransitionManager.beginDelayedTransition(expressActivity.binding.getRoot(), new AutoTransition());
            expressActivity.binding.linear.setVisibility(View.INVISIBLE);
            Toast.makeText(expressActivity.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    // Decodes a hex-style encoded string with a rolling XOR
    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(charArray[index]) << 4;
                bytes[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
            }
            byte mask = (byte) 42;
            byte current = (byte) (bytes[0] ^ 4);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        // The toast takes its context from the loading dialog rather than from the activity field.
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }

}
