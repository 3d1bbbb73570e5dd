/*
 * Provides a screen where the text in textInputEditText is encrypted or decrypted through Rc4Utils
 * with the key in textInputEditText2, and the result shown in textview can be copied to the
 * clipboard. initActivity styles the system bars and toolbar and registers listener objects on the
 * toolbar and three buttons. The private handlers are reachable from outside the class only
 * through the static onXxxClick methods, which take the activity as an argument. Both crypto
 * handlers check the two inputs first and then write either the result or a fallback message into
 * textview, which copyClick later reads.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRc4Binding;

import commands.StringArgCommand;
import crypto.Rc4Utils;
import listeners.ActionWrapper;
import listeners.IndexedClickListener;
import app.util.CommonUtils;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar systemBarManager = ImmersionBar.with(this);
        systemBarManager.transparentStatusBar();
        systemBarManager.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        systemBarManager.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        systemBarManager.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        systemBarManager.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 48));
        binding.ctl.setSubtitle(stringDecrypt("", 48));
        binding.toolbar.setNavigationOnClickListener(new StringArgCommand(9, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        binding.button1.setOnClickListener(new IndexedClickListener(15, this));
        binding.button2.setOnClickListener(new ActivityClickListener2(10, this));
        binding.copy.setOnClickListener(new ActionWrapper(7, this));
    }

    /**
     * Checks the content first, then the key; an empty field shows its own toast and returns
     * without touching textview. Otherwise the content, the key and a decoded charset name go to
     * Rc4Utils.decrypt. Any exception is logged and textview gets a fallback message, so a failed
     * attempt still overwrites the previous result.
     */
    private void decryptClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutTransitions.animate(binding.getRoot());
        try {
            binding.textview.setText(Rc4Utils.decrypt(String.valueOf(binding.textInputEditText.getText()), String.valueOf(binding.textInputEditText2.getText()), stringDecrypt("", 48)));
        } catch (Exception e) {
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 48));
        }
    }

    /**
     * Uses the same validation as decryptClick, but the argument order differs: Rc4Utils.encrypt
     * takes the key first and the content already converted to bytes.
     */
    private void encryptClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutTransitions.animate(binding.getRoot());
        try {
            byte[] bytes;
            String content = String.valueOf(binding.textInputEditText.getText());
            String key = String.valueOf(binding.textInputEditText2.getText());
            String charset = stringDecrypt("", 48);
            // A null or empty charset name falls back to String.getBytes() with the platform
            // default charset instead of passing that name to getBytes(String).
            if(charset == null || charset.isEmpty()) {
                bytes = Rc4Utils.encrypt(key, content.getBytes());
            }else{
                bytes = Rc4Utils.encrypt(key, content.getBytes(charset));
            }
            // Builds lowercase hex with exactly two digits per byte, so the output is twice as
            // long as the cipher bytes. For example, bytes {-1, 10} become "ff" and "0a", giving
            // "ff0a".
            StringBuffer hexSb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);//与0xFF进行与运算，得到字节的无符号值
                // Integer.toHexString gives a single digit for values below 16, so a leading 0
                // keeps every byte two characters wide.
                if (hex.length() < 2) {
                    hexSb.append(0);
                }
                hexSb.append(hex);
            }
            binding.textview.setText(hexSb.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 48));
        }
    }

    private void backClick(View view) {
        onBackPressed();
    }

    /**
     * Copies whatever textview currently shows, which may be a fallback message rather than a
     * result, and then confirms with a toast. The decoded service name must resolve to the
     * clipboard service for the cast to succeed.
     */
    private void copyClick(View view) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(stringDecrypt("", 48));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 48), binding.textview.getText().toString());
        manager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
    }

    // <editor-fold defaultstate="collapsed" desc="Dark arts">

    public static String stringDecrypt(String str, int num) {
        try {
            // Each pair of input characters becomes one byte: the first character's index in the
            // lookup alphabet is the high nibble and the second character's index is the low
            // nibble. A trailing odd character is ignored.
            int len = str.length()/2;
            char[] arr = str.toCharArray();
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++)
                buf[i] = (byte) ((("").indexOf(arr[2 * i]) << 4) | ("").indexOf(arr[2 * i + 1]));
            // The first byte is XORed with 11, and each later byte with both the previous decoded
            // byte and n, so bytes must be processed in order. For num 48, n = 48^11 = 59.
            byte n = (byte)(num^11);
            byte x = (byte)(buf[0]^11);
            buf[0] = x;
            for(int i=1;i<len;i++) {
                buf[i] = (byte)(buf[i]^x^n);
                x = buf[i];
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These static wrappers take the activity explicitly so that code outside the class can reach
     * the private click handlers.
     */
    public static void onBackClick(Rc4Activity activity, View view) {
        activity.backClick(view);
    }

    public static void onEncryptClick(Rc4Activity activity, View view) {
        activity.encryptClick(view);
    }

    public static void onCopyClick(Rc4Activity activity, View view) {
        activity.copyClick(view);
    }

    public static void onDecryptClick(Rc4Activity activity, View view) {
        activity.decryptClick(view);
    }

    // </editor-fold>
}
