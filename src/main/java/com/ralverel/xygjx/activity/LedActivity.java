/*
 * Configures moving text in a view that takes content, text color, background color, size and
 * speed, and previews each setting as it is chosen. The colors live in the textColor and backColor
 * fields. Each picker dialog updates its field together with its swatch and the preview. Typed
 * text reaches the preview at once, but slider changes arrive only when a touch ends. The show
 * button passes the same settings to LedShowActivity as intent extras, keyed by strings from a
 * local XOR-chain decoder.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLedBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import com.google.android.material.slider.Slider;
import app.util.CommonUtils;

public class LedActivity extends BaseActivity<ActivityLedBinding>{
	
	@Override 
    public void initActivity(final Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode on a normal-type device
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",63));
        binding.ctl.setSubtitle(stringDecrypt("",63));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        CommonUtils.setTouchFeedback(binding.linear, (int)10);
        // The preview starts from decoded default text and the color fields. Those fields are
        // already set here because field initializers run when the activity is constructed.
        binding.mv.setContent(stringDecrypt("",63));
        binding.mv.setTextColor(textColor);
        // The preview uses half the size slider's value, so 120 becomes 60. onShowClicked sends
        // the full value instead.
        binding.mv.setTextSize((int)binding.seekbar1.getValue() >>1);
        binding.mv.setTextSpeed(binding.seekbar2.getValue());
        binding.mv.setBackgroundColor(backColor);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {}
				@Override
				public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {}
				@Override
				public void afterTextChanged(Editable _editable) {
					// Each edit replaces the preview content with the whole current text.
					binding.mv.setContent(_editable.toString());
				}});
        binding.selectColor1.setOnClickListener(_view -> onTextColorClicked(_view));
        binding.selectColor2.setOnClickListener(_view -> onBackColorClicked(_view));
        // Slider labels show the value truncated toward zero, so 12.7 appears as 12.
        binding.seekbar1.setLabelFormatter(i -> formatSizeLabel(i));
        binding.seekbar2.setLabelFormatter(i -> formatSpeedLabel(i));
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
				@Override
				public void onStopTrackingTouch(@NonNull Slider value) {
					com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) value;
					// Size is applied only when the finger lifts, halved as in the initial setup,
					// so dragging does not resize the preview at every step.
					binding.mv.setTextSize((int)binding.seekbar1.getValue() >>1);
				}

				@Override
				public void onStartTrackingTouch(@NonNull Slider value) {
					com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) value;

				}
			});
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
				@Override
				public void onStopTrackingTouch(@NonNull Slider value) {
					com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) value;
					// Speed is also applied on release and passed as the raw float, while the show
					// screen receives it truncated to an int.
					binding.mv.setTextSpeed(binding.seekbar2.getValue());
				}

				@Override
				public void onStartTrackingTouch(@NonNull Slider value) {
					com.google.android.material.slider.Slider slider = (com.google.android.material.slider.Slider) value;

				}
			});
        // A second watcher clears the empty-text error from onShowClicked as soon as the user
        // types.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {}
				@Override
				public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
					binding.textInputLayout.setErrorEnabled(false);
				}
				@Override
				public void afterTextChanged(Editable _editable) {}});
        binding.button.setOnClickListener(view -> onShowClicked(view));
	}

	/**
	 * These current colors are shared by the initial preview setup, both picker dialogs and the
	 * intent built in onShowClicked.
	 */
	private int textColor = Color.WHITE;
	private int backColor = Color.BLACK;
	/**
	 * Opens a picker seeded with the current text color, with presets off and the alpha slider on,
	 * so translucent colors can be chosen. A selection updates the field, the swatch and the
	 * preview. Dismissing without a choice changes nothing.
	 */
	private void onTextColorClicked(View v) {
		final ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
		builder.setDialogType(0);
		builder.setAllowPresets(false);
		builder.setColor(textColor);
		builder.setShowAlphaSlider(true);
		final ColorPickerDialog dialog = builder.create();
		dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
				@Override
				public void onColorSelected(int dialogId, int color) {
					textColor = color;
					binding.textColor.setBackgroundColor(color);
					binding.mv.setTextColor(textColor);
				}

				@Override
				public void onDialogDismissed(int dialogId) {
				}
			});
		dialog.show(getSupportFragmentManager(), stringDecrypt("",63));
	}

	/**
	 * Works like onTextColorClicked, but for the background color, its swatch and the preview
	 * background.
	 */
	private void onBackColorClicked(View v) {
		final ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
		builder.setDialogType(0);
		builder.setAllowPresets(false);
		builder.setColor(backColor);
		builder.setShowAlphaSlider(true);
		final ColorPickerDialog dialog = builder.create();
		dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
				@Override
				public void onColorSelected(int dialogId, int color) {
					backColor = color;
					binding.backColor.setBackgroundColor(color);
					binding.mv.setBackgroundColor(backColor);
				}

				@Override
				public void onDialogDismissed(int dialogId) {
				}
			});
		dialog.show(getSupportFragmentManager(), stringDecrypt("",63));
	}

	private void onBackClicked(View v) {
	onBackPressed();
	}

	private static String formatSpeedLabel(float param){
		return String.valueOf((int)param);
    }

    private static String formatSizeLabel(float param){
		return String.valueOf((int)param);
    }

	private void onShowClicked(View v) {
		// Empty text is rejected with an inline error instead of opening the show screen.
		if(TextUtils.isEmpty(binding.textInputEditText.getText())){
			binding.textInputLayout.setError(stringDecrypt("",63));
			binding.textInputLayout.setErrorEnabled(true);
		} else {
			// Sends the text, background color, text color, speed and size. Both slider floats are
			// cast to int, so any fraction is dropped.
			final Intent intent = new Intent(context, LedShowActivity.class);
			intent.putExtra(stringDecrypt("",63), String.valueOf(binding.textInputEditText.getText()));
			intent.putExtra(stringDecrypt("",63), backColor);
			intent.putExtra(stringDecrypt("",63), textColor);
			intent.putExtra(stringDecrypt("",63), (int)binding.seekbar2.getValue());
			intent.putExtra(stringDecrypt("",63), (int)binding.seekbar1.getValue());
			startActivity(intent);
		}
	}

	// Decodes an obfuscated hex string
	public static String stringDecrypt(String str, int letter) {
		// Hex pairs become bytes through a lookup alphabet, and the chain is then undone. The
		// first byte is XORed with 0x1e, and each later byte with the previous output and
		// letter^10. Calls in this class pass 63, which gives a key of 63^10 = 53. Any exception
		// yields an empty string.
		try{int len = str.length()/2;
		char[] chars = str.toCharArray();
		byte[] data = new byte[len];
		String hex;
		int abc=0;
		for(int i = 0; i < len; i++) {
			hex = String.valueOf(chars[i*2])+String.valueOf(chars[i*2+1]);
			data[i] = (byte)("".indexOf(hex.charAt(0))<<4 | "".indexOf(hex.charAt(1)));
		}
		abc^=data[0]^0x1e;
		data[0]=(byte)abc;
		abc^=(byte)(letter^10);
		for(int i=1 ; i < len;i++){
			abc^=data[i];
			data[i]=(byte)abc;
			abc^=(byte)(letter^10);
		}
		return new String(data,"");}catch(Exception Err){Err.printStackTrace();return "";}
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void handleClick(LedActivity a, android.view.View v) { a.onTextColorClicked(v); }
    /**
     * handleSecondaryClick runs the show action, while handleClick opens the text color picker.
     */
    public static void handleSecondaryClick(LedActivity a, android.view.View v) { a.onShowClicked(v); }
    public static void onBackClicked(LedActivity a, android.view.View v) { a.onBackClicked(v); }
    public static void onBackColorClicked(LedActivity a, android.view.View v) { a.onBackColorClicked(v); }
}
