/*
 * Turns the text typed into one input field into Base64 or back, shows the result in a text view,
 * and offers a button that copies that result to the clipboard. initActivity styles the system
 * bars and wires the two conversion buttons, the copy button and the toolbar's back arrow. decode
 * and encode each reject empty input, then hand the field's text and a character set name to
 * base64Decode or base64Encode. Every message, title, charset name and clipboard label is produced
 * at runtime by stringDecrypt with key 17.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import app.util.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityBase64Binding;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    private void decode(View view) {
        // isEmpty counts both null and zero-length text as empty, so no conversion runs on nothing
        // and the user gets a toast instead.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 17), Toast.LENGTH_SHORT).show();
        } else {
            LayoutTransitions.animate(binding.getRoot());
            try {
                binding.textview.setText(
                        base64Decode(
                                String.valueOf(binding.textInputEditText.getText()),
                                stringDecrypt("", 17)));
            } catch (Exception e) {
                // Base64.decode throws IllegalArgumentException on malformed input and it lands
                // here, so the result view shows a fixed message instead of keeping the previous
                // result.
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 17));
            }
        }
    }

    private void encode(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 17), Toast.LENGTH_SHORT).show();
        } else {
            LayoutTransitions.animate(binding.getRoot());
            try {
                binding.textview.setText(
                        base64Encode(
                                String.valueOf(binding.textInputEditText.getText()),
                                stringDecrypt("", 17)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 17));
            }
        }
    }

    /**
     * Base64 解码
     *
     * @param base64 Base64的字符串
     * @param encode 明文所用的字符编码
     * @return 明文，编码不受支持时为空字符串
     */
    private String base64Decode(String base64, String encode) {
        if (TextUtils.isEmpty(encode)) {
            encode = stringDecrypt("", 17);
        }
        byte[] bytes = null;
        bytes = Base64.decode(base64, Base64.DEFAULT);
        String mingwen = "";
        try {
            // An unsupported charset name throws here and leaves mingwen as the empty string, so
            // the caller shows an empty result rather than the error message.
            mingwen = new String(bytes, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mingwen;
    }

    /**
     * Base64 编码
     *
     * @param str    要编码的数据
     * @param encode 要编码到的格式
     * @return Base64 字符串，编码不受支持时为空字符串
     */
    private String base64Encode(String str, String encode) {
        if (TextUtils.isEmpty(encode)) {
            encode = stringDecrypt("", 17);
        }
        byte[] bytes = null;
        try {
            bytes = str.getBytes(encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        // With Base64.DEFAULT the output is wrapped into lines of at most 76 characters and ends
        // with a line break; for example, the bytes 0x61 0x62 0x63 encode to YWJj followed by a
        // newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private void goBack(View view) {
        Base64Activity.this.onBackPressed();
    }

    private void copyResult(View v) {
        // The decoded name is handed to getSystemService and the result is cast to
        // ClipboardManager, so that name must identify the clipboard service or the cast fails.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 17));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 17), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 17), Toast.LENGTH_SHORT).show();
    }

    /**
     * 字符解密
     *
     * @param string               待解密的字符
     * @param mainEncryptionSecret 主要的秘钥，十进制输入 Int 即可
     * @return 解密后的字符
     */
    public static String stringDecrypt(String string, int mainEncryptionSecret) {
        // Each pair of input characters gives one byte: the first character's position in the
        // alphabet string forms the high four bits and the second's the low four. arrLen rounds
        // down, so a trailing odd character is ignored.
        try {
            int arrLen = string.length() / 2;
            byte[] StringBytes = new byte[arrLen];
            char[] chars = string.toCharArray();
            for (int i = 0; i < arrLen; i++) {
                int begin = i * 2;
                StringBytes[i] = (byte) ((String.valueOf("").indexOf(chars[begin]) << 4)
                        | (String.valueOf("").indexOf(chars[begin + 1])));
            }
            byte[] xorNumBytes = new byte[1];
            // The first byte is XORed with a fixed constant only. Each later byte is XORed with
            // key ^ 39 (for key 17 that is 54) and then with the already processed byte before it,
            // so the bytes must be handled left to right.
            xorNumBytes[0] = (byte) (mainEncryptionSecret ^ 39);
            StringBytes[0] = (byte) (StringBytes[0] ^ 103);
            for (int j = 1; j < arrLen; j++) {
                StringBytes[j] = (byte) (xorNumBytes[0] ^ StringBytes[j]);
                StringBytes[j] = (byte) (StringBytes[j] ^ StringBytes[j - 1]);
            }
            // Any failure, such as a null input or an unknown charset name, is logged and returned
            // as an empty string rather than thrown.
            return new String(StringBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle args) {


        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text and dark navigation icons are chosen whenever the whole uiMode
        // value differs from 33; the test is an exact comparison, not a mask.
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 17));
        binding.ctl.setSubtitle(stringDecrypt("", 17));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        CommonUtils.setTouchFeedback(binding.linear, 10);

        binding.button1.setOnClickListener(v -> decode(v));

        binding.button2.setOnClickListener(v -> encode(v));

        binding.copy.setOnClickListener(v -> copyResult(v));
    }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void copyResult(Base64Activity a, android.view.View v) { a.copyResult(v); }
    public static void encode(Base64Activity a, android.view.View v) { a.encode(v); }
    public static void goBack(Base64Activity a, android.view.View v) { a.goBack(v); }
}
