/*
 * Runs a lucky-wheel screen whose wheel labels come from one delimited string stored in
 * SharedPreferences and split into the shared `list` field. initActivity styles the bars and
 * toolbar, wires the buttons and loads the labels into rotatePan. The floating button opens an
 * edit dialog; its buttons are wired only in EditDialogShowListener.onShow, so
 * ConfirmClickListener can refuse empty input, then re-split, redraw and save the text. startSpin
 * animates the pan from its current angle to a random angle snapped within a sector. The static
 * helpers at the end build the same inner listeners and run them directly.
 */
package com.ralverel.xygjx.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLuckyWheelBinding;
import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.widget.LuckPanLayout;
import com.ralverel.xygjx.widget.PanAnimationListener;
import com.ralverel.xygjx.widget.PanUpdateListener;
import com.ralverel.xygjx.widget.RotatePan;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class LuckyWheelActivity extends BaseActivity<ActivityLuckyWheelBinding> {
	//存放项
	private ArrayList<String> list=new ArrayList<>();
	
	@SuppressLint({"ResourceAsColor","RestrictedApi"})
	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(LuckyWheelActivity.this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and navigation icons are used unless uiMode equals exactly 33,
		// which is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01); night mode with any
		// other type bits still gets dark icons.
		immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode==
		33));
		immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode==
		33));
		immersionBar.init();
		binding.toolbar.setTitle(stringDecrypt("", 103));
		binding.toolbar.setSubtitle(stringDecrypt("", 103));
		setSupportActionBar(binding.toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(this::finishActivity);
		binding.go.setOnClickListener(this::startSpin);
		CommonUtils.setTouchFeedback(binding.linear,10);
		//给悬浮按钮留出底部系统栏的距离
		ViewUtils.doOnApplyWindowInsets(binding.fab, (view, windowInsets, initialPadding) -> {
						((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
								(int) ViewUtils.dpToPx(context, 20),
								(int) ViewUtils.dpToPx(context, 20),
								(int) ViewUtils.dpToPx(context, 20),
								windowInsets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
						// The margins are recomputed every time insets arrive (bottom = system-bar
						// inset + 20dp), and the insets are returned unconsumed so other views
						// still receive them.
						return windowInsets;
				});
		binding.fab.setOnClickListener(this::showEditDialog);
		//动画结束时不做处理
		binding.luckPanLayout.setAnimationEndListener(position -> {});
		
		// Mode 0 is MODE_PRIVATE. String.split drops trailing empty pieces, and wrapping in
		// ArrayList makes the list resizable, which Arrays.asList alone is not.
		binding.rotatePan.setNames(list=new ArrayList<>(Arrays.asList(getSharedPreferences(stringDecrypt("", 103),0).getString(stringDecrypt("", 103),stringDecrypt("", 103)).split(stringDecrypt("", 103)))));
		
		
	}
	
	//结束
	private void finishActivity(View p1) {
		finish();
	}
	
	//弹出编辑项目的输入框
	private void showEditDialog(View p1) {
		DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
		// Both buttons get null listeners here on purpose; the real ones are attached in onShow so
		// the positive button does not dismiss on its own.
		AlertDialog dialog = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("", 103), null)
				.setNegativeButton(stringDecrypt("", 103), null).create();
		dialog.setTitle(stringDecrypt("", 103));
		dialog.setMessage(stringDecrypt("", 103));
		dialog.setView(editBinding.getRoot());
		editBinding.textInputLayout.setHint(stringDecrypt("", 103));
		// Prefilled with the saved string, so the user edits the current list rather than retyping
		// it.
		editBinding.textInputEditText.setText(getSharedPreferences(stringDecrypt("", 103),0).getString(stringDecrypt("", 103),stringDecrypt("", 103)));
		// Input type 1 is InputType.TYPE_CLASS_TEXT, plain single-line text.
		editBinding.textInputEditText.setInputType(1);
		editBinding.textInputEditText.addTextChangedListener(new ClearErrorWatcher(editBinding));
		dialog.setOnShowListener(new EditDialogShowListener(LuckyWheelActivity.this, dialog, editBinding));
		dialog.show();
	}
	
	
	
	//输入框确定按钮监听器
	class ConfirmClickListener implements View.OnClickListener {
		private LuckyWheelActivity activity;
		
		private AlertDialog dialog;
		
		private DialogEditBinding binding;
		
		public ConfirmClickListener(LuckyWheelActivity activity, DialogEditBinding dialogEditBinding, AlertDialog alertDialog) {
			this.activity=activity;
			this.binding=dialogEditBinding;
			this.dialog=alertDialog;
		}
		
		@Override
			public void onClick(View view) {
			// Only non-empty text is split, shown and saved; empty text keeps the dialog open with
			// an error, and ClearErrorWatcher hides that error on the next edit.
			if (!TextUtils.isEmpty(binding.textInputEditText.getText())) {
				dialog.dismiss();
				// This assigns the outer activity's list field, not a copy local to the listener.
				list=new ArrayList<>(Arrays.asList(String.valueOf(binding.textInputEditText.getText()).split(stringDecrypt("", 103))));
				// The field named binding here is the dialog's binding and shadows the activity's,
				// so the wheel must be reached through activity.binding.
				activity.binding.rotatePan.setNames(list);
				activity.getSharedPreferences(stringDecrypt("", 103),0).edit().putString(stringDecrypt("", 103), binding.textInputEditText.getText().toString()).apply();
			} else {
				binding.textInputLayout.setError(stringDecrypt("", 103));
				binding.textInputLayout.setErrorEnabled(true);
			}
		}
	}
	
	//输入框取消按钮监听器
	class ClickActionListener2 implements View.OnClickListener {
		private AlertDialog dialog;
		
		public ClickActionListener2(AlertDialog dialog) {
			super();
			this.dialog=dialog;
		}
		
		@Override
			public void onClick(View view) {
			dialog.dismiss();
		}
	}
	
	//输入框显示时设置按钮监听
	class EditDialogShowListener implements DialogInterface.OnShowListener {
		private AlertDialog dialog;
		private DialogEditBinding binding;
		private LuckyWheelActivity activity;
		
		public EditDialogShowListener(LuckyWheelActivity activity, AlertDialog dialog, DialogEditBinding binding)  {
			this.dialog = dialog;
			this.binding = binding;
			this.activity = activity;
		}
		
		@Override
		public void onShow(DialogInterface p1) {
			// AlertDialog only has its buttons once shown, which is why they are fetched in onShow
			// rather than when the dialog is built.
			View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			
			// This replaces the builder's null listener, so the dialog stays open until
			// ConfirmClickListener dismisses it.
			positiveButton.setOnClickListener(new ConfirmClickListener(LuckyWheelActivity.this,binding,dialog));
			negativeButton.setOnClickListener(new ClickActionListener2(dialog));
			}
	}
	
	
	//输入框监听
	class ClearErrorWatcher implements TextWatcher {
		private DialogEditBinding binding;
		
		public ClearErrorWatcher(DialogEditBinding binding) {
			this.binding = binding;
		}
		
		@Override
		public void afterTextChanged(Editable editable) {}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			binding.textInputLayout.setErrorEnabled(false);
		}
	}

	
	//监听开始旋转按钮
	private void startSpin(View p1) {
		LuckPanLayout luckPanLayout=binding.luckPanLayout;
		RotatePan cinemaPan = luckPanLayout.rotatePan;
		int currentAngle = cinemaPan.currentAngle;
		// rounds falls in 4..15 and extraAngle in 0..359.
		int rounds = ((int) (Math.random() * 12)) + 4;
		int extraAngle = (int) (Math.random() * 360);
		// extraAngle / 360 is integer division and is 0 for every value 0..359, so duration is
		// rounds * 500 ms, 2000 to 7500 ms.
		long duration = (extraAngle / 360 + rounds) * 500L;
		int endAngle = rounds * 360 + extraAngle + currentAngle;
		//对齐到扇区边界后加上偏移角
		ValueAnimator animator = ValueAnimator.ofInt(currentAngle, endAngle - endAngle % 360 % cinemaPan.sectorAngle + cinemaPan.offsetAngle);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(duration);
		PanUpdateListener updateListener = new PanUpdateListener(cinemaPan);
		PanAnimationListener animationListener = new PanAnimationListener(cinemaPan);
		animator.addUpdateListener(updateListener);
		animator.addListener(animationListener);
		animator.start();
		luckPanLayout.setDelayTime(100);
		// The start button is disabled once the animation has begun, so a second tap cannot launch
		// an overlapping spin.
		luckPanLayout.setStartBtnEnable(false);
		
	}
	
	
	/**
	 * Reads the input two characters at a time, using each character's index in a lookup string as
	 * the high and low four bits of one byte. The first byte is XORed with 6, and each later byte
	 * is XORed with the previous output byte and with (57 ^ key). Any exception, including input
	 * shorter than two characters (bytes[0] then fails) or an unknown charset name, is printed and
	 * yields "".
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			byte[] bytes = new byte[str.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) (("".indexOf(str.toCharArray()[i * 2]) << 4) | "".indexOf(str.toCharArray()[i * 2 + 1]));
			}
			byte prevKey = (byte) (57 ^ key);
			byte preNext = (byte) (bytes[0] ^ 06);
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
    public static void onDialogShow(LuckyWheelActivity a, AlertDialog dialog, DialogEditBinding editBinding, DialogInterface dialogInterface) { a.new EditDialogShowListener(a, dialog, editBinding).onShow(dialogInterface); }
    /**
     * Each helper creates a fresh inner listener through a.new, so calling it runs the same
     * validation and saving as tapping the dialog button.
     */
    public static void saveNames(LuckyWheelActivity a, DialogEditBinding editBinding, AlertDialog dialog, View v) { a.new ConfirmClickListener(a, editBinding, dialog).onClick(v); }
    public static void showEditDialog(LuckyWheelActivity a, android.view.View v) { a.showEditDialog(v); }
    /**
     * Does the same as ClickActionListener2, dismissing without saving.
     */
    public static void dismissDialog(AlertDialog dialog, View v) { dialog.dismiss(); }
    public static void finishActivity(LuckyWheelActivity a, View v) { a.finishActivity(v); }
}
