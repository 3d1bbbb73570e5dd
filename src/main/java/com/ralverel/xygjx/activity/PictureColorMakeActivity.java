/*
 * Builds a picture of a single colour. The colour comes from a ColorPickerDialog and the width and
 * height from two text fields; make fills a bitmap of that size and saves it through
 * PictureTools.save on a background thread. The color field is shared by the picker callback, the
 * preview swatch and make.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureColorMakeBinding;

/** Solid-colour picture: choose a colour and a size, save a PNG filled with that colour. */
public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {
    /**
     * Starts as white, the same colour the swatch is painted with in initActivity.
     */
    private int color = Color.WHITE;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(6, this));
        binding.color.setBackgroundColor(color);
        binding.textInputEditText1.setText("1080");
        binding.textInputEditText2.setText("1920");
        binding.selectColor.setOnClickListener(new com.google.android.material.search.ClickDispatcher(7, this));
        binding.button1.setOnClickListener(v -> make());
    }

    private void selectColor() {
        // Presets are off and the alpha slider is shown, so the chosen colour may be translucent;
        // the ARGB_8888 bitmap keeps that alpha.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setColor(color).setShowAlphaSlider(true).create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int selected) {
                color = selected;
                binding.color.setBackgroundColor(selected);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), "color");
    }

    /**
     * Empty text and text that does not parse as an int both give the fallback; any parsed number
     * is trimmed first and clamped to 1..8192. So " 720 " gives 720, "0" or "-5" gives 1, "10000"
     * gives 8192 and "abc" gives the fallback.
     */
    private static int size(CharSequence text, int fallback) {
        try {
            return TextUtils.isEmpty(text) ? fallback : Math.max(1, Math.min(8192, Integer.parseInt(text.toString().trim())));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void make() {
        int width = size(binding.textInputEditText1.getText(), 1080);
        int height = size(binding.textInputEditText2.getText(), 1920);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel to the chosen colour, alpha included.
        bitmap.eraseColor(color);
        new Thread(() -> PictureTools.save(this, bitmap)).start();
    }

    // Static entry points for the click and scan listener classes that dispatch to this screen.
    public static void onSelectClick(PictureColorMakeActivity activity, View view) {
        activity.selectColor();
    }

    public static void goBack(PictureColorMakeActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onSaveComplete(PictureColorMakeActivity activity, String path, String scannedPath, Uri uri) {
        // Only the saved path is passed on; scannedPath and uri are not used.
        PictureTools.announce(activity, path);
    }
}
