/*
 * Lets the user enter text, pick a text colour and a background colour, and set a size on a
 * slider, then opens a full-screen preview with those values as intent extras. The two colours
 * live in fields that the colour dialogs and the static setters update and that openPreview reads.
 * The static methods near the end expose the private handlers to the listener objects created in
 * initActivity, each of which receives this activity. An empty text field blocks the preview and
 * shows an error until the user types again.
 */
package com.ralverel.xygjx.activity;

import com.google.android.material.internal.ViewUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityWordBoardBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import insets.InsetsCallback;
import listeners.ActionWrapper;
import listeners.IndexedClickListener;
import listeners.StringArgCommand;

import app.util.CommonUtils;

public class WordBoardActivity extends BaseActivity<ActivityWordBoardBinding> {

    /**
     * Text colour as ARGB; -1 is opaque white, the same default the preview screen uses.
     */
    private int textColor = -1;
    /**
     * Background colour as ARGB; -16777216 is 0xFF000000, opaque black.
     */
    private int backColor = -16777216;

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar insetter = ImmersionBar.with(this);
        insetter.transparentStatusBar();
        insetter.titleBar(binding.toolbar);
        // Dark bar icons are chosen whenever the whole uiMode value is not 33. Because the full
        // bit field is compared, a configuration that differs in any other mode bit also gets dark
        // icons.
        insetter.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        insetter.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        insetter.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 49));
        binding.ctl.setSubtitle(stringDecrypt("", 49));
        binding.toolbar.setNavigationOnClickListener(new IndexedClickListener(21, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);
        ViewUtils.doOnApplyWindowInsets(
                binding.fab,
                new InsetsCallback(13, this)
        );
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears the error that openPreview sets for an empty field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.selectColor1.setOnClickListener(new ActionWrapper(14, this));
        binding.selectColor2.setOnClickListener(new ActivityClickListener(17, this));
        binding.seekbar1.setLabelFormatter(new androidx.appcompat.graphics.drawable.WholeNumberLabelFormatter());
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
            }
        });
        binding.fab.setOnClickListener(new StringArgCommand(11, this));
    }

    /**
     * Opens a colour picker seeded with the current text colour. Alpha is allowed, so the chosen
     * colour may be translucent. A choice updates the field and the swatch view, and dismissing
     * the dialog without a choice keeps the old colour.
     */
    private void pickTextColor(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowPresets(false);
        builder.setColor(textColor);
        builder.setShowAlphaSlider(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new com.jaredrummler.android.colorpicker.ColorPickerDialogListener() {
            @Override
            public void onDialogDismissed(int i) {
            }

            @Override
            public void onColorSelected(int i, int i1) {
                WordBoardActivity.this.textColor = i1;
                binding.textColor.setBackgroundColor(i1);
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 49));
    }

    /**
     * Same flow as pickTextColor, but for the background colour and its swatch.
     */
    private void pickBackColor(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowPresets(false);
        builder.setColor(backColor);
        builder.setShowAlphaSlider(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new com.jaredrummler.android.colorpicker.ColorPickerDialogListener() {
            @Override
            public void onDialogDismissed(int i) {

            }

            @Override
            public void onColorSelected(int i, int i1) {
                backColor = i1;
                binding.backColor.setBackgroundColor(i1);
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 49));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Gives the FAB a 20 dp margin on every side and adds the bottom system-window inset to the
     * bottom margin. For example, at density 2 with a 48 px inset the bottom margin is 40 + 48 =
     * 88 px. The insets are returned as received.
     */
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding insetsCalculator) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20)
        );
        return insets;
    }

    /**
     * Truncates toward zero, so 12.9 becomes "12" and -0.5 becomes "0".
     */
    private static String formatLabel(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Checks the field first: empty text shows the error and does not start the preview. Otherwise
     * it puts the text, background colour, text colour and slider value as extras, in that order,
     * with the slider value cut to an int, so 64.7 sends 64.
     */
    private void openPreview(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 49));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            Intent intent = new Intent(context, WordBoardShowActivity.class);
            intent.putExtra(stringDecrypt("", 49), String.valueOf(binding.textInputEditText.getText()));
            intent.putExtra(stringDecrypt("", 49), backColor);
            intent.putExtra(stringDecrypt("", 49), textColor);
            intent.putExtra(stringDecrypt("", 49), (int) binding.seekbar1.getValue());
            startActivity(intent);
        }
    }

    /**
     * Static entry points that take the activity explicitly, giving outside listener classes
     * access to its private handlers and colour fields.
     */
    public static WindowInsetsCompat onApplyInsets(WordBoardActivity host, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding insetsCalculator) { return host.applyInsets(v, insets, insetsCalculator); }
    public static void onTextColorClicked(WordBoardActivity host, View v) { host.pickTextColor(v); }
    public static void setTextColor(WordBoardActivity host, int color) { host.textColor = color; }
    public static String formatSliderLabel(float value) { return formatLabel(value); }
    public static void setBackColor(WordBoardActivity host, int color) { host.backColor = color; }
    public static void onBackColorClicked(WordBoardActivity host, View v) { host.pickBackColor(v); }
    public static void onShowClicked(WordBoardActivity host, View v) { host.openPreview(v); }
    public static void onNavigationClicked(WordBoardActivity host, View v) { host.navigateBack(v); }

    /**
     * Reads the input as character pairs, each pair giving a high and a low nibble from positions
     * in a lookup alphabet. The first byte is XORed with 0x4b, and each later byte with the
     * previous decoded byte and the key k ^ 107, which is 90 for the k of 49 used here. Input
     * under two characters, or any other failure, yields an empty string.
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
            d[0] = (byte)(d[0] ^ 0x4b);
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
