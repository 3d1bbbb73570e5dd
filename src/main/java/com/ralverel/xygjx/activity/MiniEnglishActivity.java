/*
 * Converts typed text into a transformed string and lets the user copy it. The input is
 * upper-cased, then run through a fixed chain of string replacements, and the result is shown in
 * textview. The clear, convert, copy and back actions are wired to buttons in initActivity; the
 * static helpers at the end forward to them. Every label and replacement pair comes from
 * stringDecrypt.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import java.util.Locale;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityMiniEnglishBinding;

import app.util.CommonUtils;

//迷你小英文
public class MiniEnglishActivity extends BaseActivity<ActivityMiniEnglishBinding> {
	
	@Override
	public void initActivity(Bundle bundle){
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// As in the wheel screen, dark bar icons are used unless uiMode is exactly night-yes plus
		// normal type (33).
		immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode==
		33));
		immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode==
		33));
		immersionBar.init();
		
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 61));
		binding.ctl.setSubtitle(stringDecrypt("", 61));
		binding.toolbar.setNavigationOnClickListener(this::返回);
		CommonUtils.setTouchFeedback(binding.linear,10);
		binding.button1.setOnClickListener(this::清空);
		binding.button2.setOnClickListener(this::开始加密);
		binding.copy.setOnClickListener(this::复制);
		
		
	}
	
	
	private void 清空(View p1) {
		// LayoutTransitions.animate is called on the root before the input is cleared.
		LayoutTransitions.animate(binding.getRoot());
		binding.textInputEditText.setText("");
	}
	
	private void 开始加密(View p1) {
		// Empty input only shows a short toast (duration 0 is LENGTH_SHORT) and leaves the
		// previous result in textview.
		if(TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context,stringDecrypt("", 61),0).show();
		}else {
			LayoutTransitions.animate(binding.getRoot());
			// Upper-casing with Locale.ROOT runs first, so the replacements match upper-case text
			// the same way in every device locale. The replacements run in order on the growing
			// result, so a later pair also rewrites text produced by an earlier one, and
			// reordering them can change the output.
			binding.textview.setText(binding.textInputEditText.getText().toString()
			.toUpperCase(Locale.ROOT).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)).replace(stringDecrypt("", 61),stringDecrypt("", 61)));
		}
	}
	
	private void 返回(View p1) {
		onBackPressed();
	}
	
	private void 复制(View p1) {
		((android.content.ClipboardManager)context.getSystemService(stringDecrypt("", 61))).setPrimaryClip(android.content.ClipData.newPlainText(stringDecrypt("", 61),binding.textview.getText().toString()));
		Toast.makeText(context,stringDecrypt("", 61),0).show();
	}
	
	
	/**
	 * Uses the same scheme as LuckyWheelActivity.stringDecrypt, but the first byte is XORed with
	 * 37 and later bytes use (70 ^ key).
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] bytes = new byte[str.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) (("".indexOf(str.toCharArray()[i * 2]) << 4) | "".indexOf(str.toCharArray()[i * 2 + 1]));
			}
			byte prevKey = (byte) (70 ^ key);
			byte preNext = (byte) (bytes[0] ^ 37);
			bytes[0] = preNext;
			for (int i = 1; i < bytes.length; i++) {
				preNext = (byte) (preNext ^ bytes[i] ^ prevKey);
				bytes[i] = preNext;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void clearInput(MiniEnglishActivity a, android.view.View v) { a.清空(v); }
    /**
     * Each helper calls the private handler directly, so the empty-input check and toast still
     * apply.
     */
    public static void convertText(MiniEnglishActivity a, android.view.View v) { a.开始加密(v); }
    public static void copyResult(MiniEnglishActivity a, android.view.View v) { a.复制(v); }
    public static void navigateBack(MiniEnglishActivity a, android.view.View v) { a.返回(v); }
}
