/*
 * Turns text typed by the user into a picture loaded through Glide, shows it, and can save the
 * shown picture to storage. One button starts the Glide load, built from a decoded prefix plus the
 * input text, with a loading dialog that the load target closes. The other button saves the
 * current ImageView bitmap on a worker thread, then scans the file, broadcasts its URI and toasts
 * the path. Both background flows share the static CommonUtils.loadingDialog.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPlacardBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import app.util.FileUtils;
import app.util.CommonUtils;

public class PlacardActivity extends BaseActivity<ActivityPlacardBinding> {
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		//状态栏相关
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status bar text and navigation icons are used unless uiMode is exactly 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 3));
		binding.ctl.setSubtitle(stringDecrypt("", 3));
		binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
		CommonUtils.setTouchFeedback(binding.linear, 10);
		
		//点击图片保存
		binding.button1.setOnClickListener((v) -> {
			// Only a BitmapDrawable can be saved, because saveImageToGallery() casts to it.
			// Otherwise the click does nothing and no dialog opens.
			if (!(binding.img.getDrawable() instanceof BitmapDrawable)) return;
			CommonUtils.showLoadingDialog(PlacardActivity.this.context);
			// Writing happens off the main thread, and saveImageToGallery() closes the dialog on
			// every path.
			new Thread(() -> saveImageToGallery()).start();  
		});
		binding.button2.setOnClickListener((p1) -> {
			//验证输入是否为空
			if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
				Toast.makeText(PlacardActivity.this.context, stringDecrypt("", 3), Toast.LENGTH_SHORT).show();
			} else {
				CommonUtils.showLoadingDialog(context);
				// The model Glide loads is a decoded prefix followed by the input text. The bitmap
				// result goes to the ImageView through this target.
				Glide.with(context).asBitmap().load(PlacardActivity.this.stringDecrypt("", 3) + ((ActivityPlacardBinding)PlacardActivity.this.binding).textInputEditText.getText()).into(new BitmapImageViewTarget(((ActivityPlacardBinding)PlacardActivity.this.binding).img){
						public final void setResource(Bitmap resource) {
							// The dialog is dismissed and the image shown only when a non-null
							// bitmap arrives.
							if (resource != null) {
								CommonUtils.loadingDialog.dismiss();
								((ActivityPlacardBinding)PlacardActivity.this.binding).img.setImageBitmap(resource);
							}
						}

						public final void onLoadFailed(Drawable errorDrawable) {
							// Calling super keeps the target's default failure handling, and the
							// dialog is closed after it.
							super.onLoadFailed(errorDrawable);
							CommonUtils.loadingDialog.dismiss();
						}
					});
			}
		});
		binding.textInputEditText.addTextChangedListener(new TextWatcher(){
				//TextWatcher beforeTextChanged
				public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

				}

				//TextWatcher onTextChanged
				public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
					// Any edit clears the error state on the layout.
					binding.textInputLayout.setErrorEnabled(false);
				}

				//TextWatcher afterTextChanged
				public final void afterTextChanged(Editable editable) {
				}
			});
	}
	private void saveImageToGallery() {
		// Saves the bitmap currently displayed, named with the app name and a timestamp the same
		// way as the watermark screen.
		String fileName = CommonUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
													   stringDecrypt("", 3) + getString(R.string.app_name) + stringDecrypt("", 3),
													   stringDecrypt("", 3) + new SimpleDateFormat(stringDecrypt("", 3)).format(new Date()) + stringDecrypt("", 3));
		if (!(fileName == null)) {
			MediaScannerConnection.scanFile(context, new String[]{fileName}, null, (path, uri) -> {
				Intent intent = new Intent(stringDecrypt("", 3));
				intent.setData(uri);
				context.sendBroadcast(intent);
				CommonUtils.loadingDialog.dismiss();
				runOnUiThread(() -> showMessage(fileName));
			});
		} else {
			// A null name means the save failed, so only the dialog is dismissed.
			CommonUtils.loadingDialog.dismiss();
		}
	}
	//显示保存完成的消息
	private void showMessage(String filePath) {
		Toast.makeText(context,
					   stringDecrypt("", 3) + CommonUtils.replace(filePath, FileUtils.getExternalStoragePath(), ""),
					   Toast.LENGTH_SHORT).show();
	}

	//解码字符串
	public static String stringDecrypt(String data, int key) {
		try {
			// Each character pair maps to one byte through its positions in the lookup string,
			// high nibble first.
			int length = data.length() / 2;
			char[] chars = data.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int charIndex = index * 2;
				int high = "".indexOf(chars[charIndex]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
			}
			// Same chained XOR as the watermark screen but with different constants, so strings
			// made for one class do not decode in the other. For key 3 the mask is 0x03 ^ 0x4a =
			// 0x49.
			byte mask = (byte) (key ^ 0x4a);
			byte current = (byte) (bytes[0] ^ 0x79);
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
    public static void goBack(PlacardActivity a, android.view.View v) { a.onBackPressed(); }
    /**
     * performClick runs button2's listener, including the empty-input check.
     */
    public static void onGenerateClicked(PlacardActivity a, android.view.View v) { a.binding.button2.performClick(); }
    // Same steps as the scan callback in saveImageToGallery().
    public static void onSaveComplete(PlacardActivity a, String fileName, String path, android.net.Uri uri) {
        // Mirrors the scan callback in saveImageToGallery() for an activity passed in from
        // outside.
        Intent intent = new Intent(stringDecrypt("", 3));
        intent.setData(uri);
        a.context.sendBroadcast(intent);
        CommonUtils.loadingDialog.dismiss();
        a.runOnUiThread(() -> a.showMessage(fileName));
    }
}
