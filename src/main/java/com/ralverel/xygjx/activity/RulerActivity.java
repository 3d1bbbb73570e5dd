/*
 * Shows a full-screen ruler whose scale the user calibrates with a slider, and stores that scale.
 * initActivity hides the system bars, sets the ruler's unit type to 1, and loads a saved float, by
 * default 2.54, into both rulerView and seekbar. While the slider moves, each value goes straight
 * to rulerView. The value is written to SharedPreferences only when the finger lifts, so dragging
 * updates the display live but saves once per gesture.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRulerBinding;


public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar systemBarManager = ImmersionBar.with(this);
        systemBarManager.fullScreen(true);
        systemBarManager.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        systemBarManager.init();
        binding.rulerView.setUnitType(1);
        // The ruler and the slider start from the same stored value, so they agree before the user
        // touches anything; with nothing saved, both use 2.54F.
        binding.rulerView.setPixelsPerUnit(getSharedPreferences(stringDecrypt("", 119), MODE_PRIVATE).getFloat(stringDecrypt("", 119), 2.54F));
        binding.seekbar.setValue(getSharedPreferences(stringDecrypt("", 119), MODE_PRIVATE).getFloat(stringDecrypt("", 119), 2.54F));
        Slider seekbar = binding.seekbar;
        // The listener is added after setValue, so the initial value does not pass through it; the
        // ruler was already set directly above.
        Slider.OnChangeListener changeListener = (slider, value, fromUser) -> binding.rulerView.setPixelsPerUnit(value);
        seekbar.addOnChangeListener(changeListener);
        binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStopTrackingTouch(@NonNull Slider _param1) {
                Slider slider = (Slider) _param1;
                String prefsName = decodeText("");
                getSharedPreferences(prefsName, MODE_PRIVATE).edit().putFloat(decodeText(""), slider.getValue()).apply();
            }

            // Uses the same chained XOR decoding as stringDecrypt with fixed constants: 75 for the
            // first byte and 117 for the rest.
            public static String decodeText(String str) {
                try {
                    int len = str.length()/2;
                    char[] arr = str.toCharArray();
                    byte[] buf = new byte[len];
                    for (int i = 0; i < len; i++)
                        buf[i] = (byte) ((("").indexOf(arr[2 * i]) << 4) | ("").indexOf(arr[2 * i + 1]));
                    byte n = (byte) 117;
                    byte x = (byte)(buf[0]^75);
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

            @Override
            public void onStartTrackingTouch(@NonNull Slider _param1) {
                Slider slider = (Slider) _param1;
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Dark arts">

    public static String stringDecrypt(String str, int num) {
        try {
            int len = str.length()/2;
            char[] arr = str.toCharArray();
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++)
                buf[i] = (byte) ((("").indexOf(arr[2 * i]) << 4) | ("").indexOf(arr[2 * i + 1]));
            // num is XORed with 56 before use; for num 119 this gives n = 119^56 = 79.
            byte n = (byte)(num^56);
            byte x = (byte)(buf[0]^49);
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

    // </editor-fold>

}
