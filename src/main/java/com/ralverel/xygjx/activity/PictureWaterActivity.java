/*
 * Lets the user pick an image from the device, overlay text on it as a watermark, preview the
 * result, and save it as a new file. The toggle group, text field, colour picker and three sliders
 * each call setWater(), which rebuilds the watermark settings and redraws the preview from the
 * unmarked `bitmap` field. Saving writes whatever the ImageView currently shows on a worker
 * thread. It then runs a media scan, broadcasts the resulting URI and posts a toast back to the UI
 * thread. The static methods at the end repeat these same steps for callers outside the instance.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.LayoutTransitions;

import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureWaterBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.util.FileUtils;
import app.util.CommonUtils;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
	/**
	 * Rebuilt on every refresh, so it only ever holds the settings of the latest preview.
	 */
	private watermarkbean.WatermarkText watermarkText;
	/**
	 * Starts as white and is changed only by the colour picker. It is also the colour the picker
	 * opens on.
	 */
	private int selectedColor = Color.WHITE;
	/**
	 * Holds the last composed watermark text. If no toggle button matches in setWater(), this
	 * previous value is reused.
	 */
	private String string = "";
	/**
	 * Mutable ARGB_8888 copy of the picked image, null until a pick succeeds. It is the unmarked
	 * base that every refresh draws on.
	 */
	private Bitmap bitmap = null;
	@Override
	public void initActivity(Bundle savedInstanceState) {
		//状态栏相关
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status bar text and navigation icons are used unless uiMode is exactly 33; any
		// other value gives dark ones.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 86));
		binding.ctl.setSubtitle(stringDecrypt("", 86));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		CommonUtils.setTouchFeedback(binding.linear, 10);
		
		binding.button1.setOnClickListener(v -> openGallery());
		
		binding.button2.setOnClickListener(v -> {
			// Saving is refused with a toast until an image has been picked. Otherwise the loading
			// dialog opens first, and saveImage() closes it on every path.
			if (bitmap == null) {
				Toast.makeText(context, stringDecrypt("", 86), Toast.LENGTH_SHORT).show();
			} else {
				CommonUtils.showLoadingDialog(context);
				new Thread(() -> saveImage()).start();
			}
		});
		
		binding.selectColor.setOnClickListener((v) -> {
			showColorPickerDialog();
		});
		
		// Every editing control funnels into setWater(), so the preview follows each change
		// immediately.
		binding.toggle.addOnButtonCheckedListener((g, c, isChecked) -> setWater());
		binding.textInputEditText.addTextChangedListener(new TextWatcher(){
				public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
					// The error is cleared before each edit; setWater() turns it back on if the
					// text ends up empty.
					binding.textInputLayout.setErrorEnabled(false);
				}

				//TextWatcher onTextChanged
				public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
					setWater();
				}

				//TextWatcher afterTextChanged
				public final void afterTextChanged(Editable editable) {
				}
			});
		
		// Slider labels drop the fraction, e.g. 12.7 shows as "12".
		binding.seekbar1.setLabelFormatter(PictureWaterActivity::formatLabelPlain);
		binding.seekbar2.setLabelFormatter(PictureWaterActivity::formatLabelRounded);
		binding.seekbar3.setLabelFormatter(PictureWaterActivity::formatLabelInt);
		binding.seekbar1.addOnChangeListener((slider, value, fromUser) -> setWater());
		binding.seekbar2.addOnChangeListener((slider, value, fromUser) -> setWater());
		binding.seekbar3.addOnChangeListener((slider, value, fromUser) -> setWater());
	}
	ActivityResultLauncher<String> launcher = registerForActivityResult(
        new ActivityResultContracts.GetContent(),
        new ActivityResultCallback<Uri>() {
			public final void onActivityResult(Uri uri) {
				// GetContent delivers a null URI when the user backs out of the picker, and
				// nothing changes in that case.
				if (uri != null) {
					LayoutTransitions.animate(binding.getRoot());
					binding.constraint.setVisibility(View.VISIBLE);
					//根据URI获取路径，再获取bitmap
					Bitmap picked = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, uri));
					if (picked == null) return;
					// The copy is mutable and in a fixed 32-bit format. It is kept as the unmarked
					// base while the ImageView shows rendered versions.
					bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);
					binding.img.setImageBitmap(bitmap);
					setWater();
				}
			}
		});
	//打开相册代码
    private void openGallery() {
        launcher.launch(stringDecrypt("", 86));
    }

	/**
	 * All three formatters are identical: the int cast truncates toward zero.
	 */
	private static String formatLabelPlain(float value) {
        return String.valueOf((int) value);
    }

	private static String formatLabelRounded(float value) {
        return String.valueOf((int) value);
    }

	private static String formatLabelInt(float value) {
        return String.valueOf((int) value);
    }

	//设置水印颜色
	private void showColorPickerDialog() {
     ColorPickerDialog.Builder listener = ColorPickerDialog.newBuilder();
     listener.setDialogType(0);
     listener.setAllowPresets(false);
     listener.setColor(selectedColor);
     // With the alpha slider on, the chosen colour int carries alpha, and that alpha reaches the
     // watermark's textColor.
     listener.setShowAlphaSlider(true);
     ColorPickerDialog dialog = listener.create();
     dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
           @Override
			public final void onColorSelected(int i, int i2) {
				// The second argument is the chosen colour. The swatch and the preview update
				// together.
				selectedColor = i2;
				binding.color.setBackgroundColor(i2);
				setWater();
			}

			@Override
			public final void onDialogDismissed(int i) {
			}
       });
     dialog.show(getSupportFragmentManager(), stringDecrypt("", 86));
	 }
	//保存
	private void saveImage() {
		// Saves the bitmap shown in the ImageView, which is the watermarked render, not the
		// `bitmap` field. The folder name is built around the app name and the file name around
		// the current time. This runs on the worker thread.
		String fileName = CommonUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
													   stringDecrypt("", 86) + getString(R.string.app_name) + stringDecrypt("", 86),
													   stringDecrypt("", 86) + new SimpleDateFormat(stringDecrypt("", 86)).format(new Date()) + stringDecrypt("", 86));
		if (!(fileName == null)) {
			MediaScannerConnection.scanFile(context, new String[]{fileName}, null, (path, uri) -> {
				Intent intent = new Intent(stringDecrypt("", 86));
				intent.setData(uri);
				this.context.sendBroadcast(intent);
				CommonUtils.loadingDialog.dismiss();
				// The toast is posted with runOnUiThread because it is shown from inside the scan
				// callback.
				runOnUiThread(() -> showSaveMessage(fileName));
			});
		} else {
			// A null name means the save failed, so only the dialog is closed and no message
			// appears.
			CommonUtils.loadingDialog.dismiss();
		}
	}
	//显示保存完成的消息
	private void showSaveMessage(String name) {
		Toast.makeText(context,
					   stringDecrypt("", 86) + CommonUtils.replace(name, FileUtils.getExternalStoragePath(), ""),
					   Toast.LENGTH_SHORT).show();
	}
	
	//刷新水印
	private void setWater() {
		// With empty text the error is shown and the preview falls back to the unmarked bitmap.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			binding.textInputLayout.setError(stringDecrypt("", 86));
			binding.textInputLayout.setErrorEnabled(true);
			binding.img.setImageBitmap(bitmap);
		} else {if(binding.toggle.getCheckedButtonId() == R.id.textFontTypes1){
			    string = String.valueOf(binding.textInputEditText.getText());
			} else if(binding.toggle.getCheckedButtonId() == R.id.textFontTypes2){
				string = binding.textInputEditText.getText() + stringDecrypt("", 86);
			} else if(binding.toggle.getCheckedButtonId() == R.id.textFontTypes3) {
				string = binding.textInputEditText.getText() + stringDecrypt("", 86);
			}
			watermarkText = new watermarkbean.WatermarkText(string);
			watermarkText.textColor = selectedColor;
			// seekbar3 sets the rotation, truncated to int; seekbar2 sets the alpha, widened to
			// double; seekbar1 sets the text size as a float.
			watermarkText.rotation = (int) binding.seekbar3.getValue();
			double alpha = (double) binding.seekbar2.getValue();  
			watermarkText.style.alpha = alpha;
			watermarkText.textSize = binding.seekbar1.getValue();
			// Renders a fresh output from the unmarked `bitmap` each time, so successive refreshes
			// never stack watermarks.
			watermark.WatermarkRenderer addSignatureTask = new watermark.WatermarkRenderer(this, bitmap, new ArrayList<>(), watermarkText, new ArrayList<>(), true);  
			binding.img.setImageBitmap(addSignatureTask.outputBitmap);
		}
	}

	//解码字符串
	public static String stringDecrypt(String data, int key) {
		try {
			// Each pair of input characters becomes one byte: the first character's position in
			// the lookup string gives the high nibble, the second's the low nibble.
			int length = data.length() / 2;
			char[] chars = data.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int charIndex = index * 2;
				int high = "".indexOf(chars[charIndex]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
			}
			// Chained XOR: the first byte is XORed with a fixed constant, and each later byte with
			// the previous decoded byte and a key-derived mask. For key 86 the mask is 0x56 ^ 0x30
			// = 0x66.
			byte mask = (byte) (key ^ 0x30);
			byte current = (byte) (bytes[0] ^ 0x7d);
			bytes[0] = current;
			for (int index = 1; index < length; index++) {
				current = (byte) (current ^ bytes[index] ^ mask);
				bytes[index] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void handleClick(PictureWaterActivity a, android.view.View v) { a.showColorPickerDialog(); }
    /**
     * Launches the given launcher with the same input openGallery() uses.
     */
    public static void handleLauncherClick(androidx.activity.result.ActivityResultLauncher launcher, View v) { launcher.launch(stringDecrypt("", 86)); }
    // Same steps as the launcher's result callback above.
    public static void handlePickedImage(PictureWaterActivity a, Uri uri) {
        // Mirrors the launcher callback for an activity passed in from outside.
        if (uri != null) {
            LayoutTransitions.animate(a.binding.getRoot());
            a.binding.constraint.setVisibility(View.VISIBLE);
            Bitmap picked = BitmapFactory.decodeFile(FileUtils.getPathFromUri(a.context, uri));
            if (picked == null) return;
            a.bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);
            a.binding.img.setImageBitmap(a.bitmap);
            a.setWater();
        }
    }
    // Same steps as the scan callback in saveImage().
    public static void onImageSaved(PictureWaterActivity a, String fileName, String path, Uri uri) {
        // Mirrors the scan callback in saveImage().
        Intent intent = new Intent(stringDecrypt("", 86));
        intent.setData(uri);
        a.context.sendBroadcast(intent);
        CommonUtils.loadingDialog.dismiss();
        a.runOnUiThread(() -> a.showSaveMessage(fileName));
    }
    /**
     * performClick runs button2's own listener, so the null-bitmap check and the background save
     * still apply.
     */
    public static void onSaveClicked(PictureWaterActivity a, android.view.View v) { a.binding.button2.performClick(); }
}
