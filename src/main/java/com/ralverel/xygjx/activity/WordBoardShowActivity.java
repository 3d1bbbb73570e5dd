/*
 * Shows the passed text full-screen with the system bars hidden. Text colour, text size and
 * background colour come from int extras, defaulting to opaque white, 120 and opaque black when an
 * extra is absent.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityWordBoardShowBinding;

/**
 * 艺术字显示
 */
public class WordBoardShowActivity extends BaseActivity<ActivityWordBoardShowBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar insetter = ImmersionBar.with(this);
        insetter.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        insetter.fullScreen(true);
        insetter.init();
        binding.txt.setText(getIntent().getStringExtra(stringDecrypt("", 105)));
        binding.txt.setTextColor(getIntent().getIntExtra(stringDecrypt("", 105), -1));
        // The int extra goes to setTextSize(float), which treats the value as sp.
        binding.txt.setTextSize(getIntent().getIntExtra(stringDecrypt("", 105), 120));
        binding.txt.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 105), -16777216));
    }

    /**
     * Same decoding as in WordBoardActivity, except that the first byte is XORed with 0x6d; with k
     * = 105 the key for later bytes is 105 ^ 107 = 2.
     */
    public static String stringDecrypt(String input, int k) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] d = new byte[len];
            for (int i = 0; i < len; i++) {
                d[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                              | "".indexOf(chars[i * 2 + 1]));
            }
            byte byteKey = (byte)(k ^ 107);
            d[0] = (byte)(d[0] ^ 0x6d);
            for (int i = 1; i < len; i++) {
                d[i] = (byte)(d[i] ^ d[i-1] ^ byteKey);
            }
            return new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
