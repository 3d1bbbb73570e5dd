/*
 * Measures sound level from the microphone and drives a dial view with it. onResume checks
 * permissions, recreates an audio file and starts an AudioRecorder on it; a main-looper Handler
 * then samples the peak amplitude every refreshTime milliseconds, converts it to decibels, smooths
 * it into the static DecibelLevel.smoothed field and sends the whole-number value to
 * compassServant. onPause and onDestroy cancel the sampling loop, then stop the recorder and
 * delete its file. Without permission, a dialog offers to request permissions again or to leave
 * the screen.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDecibelBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import audio.AudioPaths;
import audio.AudioRecorder;

import permission.ActionWrapper;
import permission.PermissionRequest;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {
	private AudioRecorder mRecorder;//录音工具
	private Handler mHandler;
	private float volume = 10000;
	private static final int msgWhat = 0x1001;//循环取样分贝的标识
	private static final int refreshTime = 100;//循环取样的间隔时间

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
		bar.fullScreen(true);
		bar.init();
		// initData creates mRecorder and mHandler, which onResume, onPause and onDestroy
		// dereference without null checks.
		initView();
		initData();
	}

	@Override
	public void onDestroy() {
		// The queued sample is cancelled first so the loop stops rescheduling itself.
		mHandler.removeMessages(msgWhat);
		stopRecorder();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeMessages(msgWhat);
		stopRecorder();
	}

	// 停止录音并删除录音文件
	private void stopRecorder() {
		// Only a recorder flagged as recording is stopped and released, but the reference and flag
		// are reset in any case; a second call, as when onDestroy follows onPause, finds both null
		// and does nothing.
		MediaRecorder recorder = mRecorder.mediaRecorder;
		if (recorder != null) {
			if (mRecorder.isRecording) {
				try {
					recorder.stop();
					mRecorder.mediaRecorder.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mRecorder.mediaRecorder = null;
			mRecorder.isRecording = false;
		}
		File file = mRecorder.audioFile;
		if (file != null) {
			// The delete result is ignored.
			file.delete();
			mRecorder.audioFile = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back starts a fresh recording into a recreated file;
		// without permission the dialog appears again on each resume.
		if (checkPermission()) {//检查录音权限
			String dir = AudioPaths.dir;
			String fileName = stringDecrypt("", 114);
			// Plain concatenation, so dir must end with a path separator.
			File audioFile = new File(dir + fileName);
			if (audioFile.exists()) audioFile.delete();//先删除旧文件
			try {
				// A failed create is only printed; recording is still attempted.
				audioFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			startRecord(audioFile);//开始录音
		} else {
			getPermission();
		}
	}

	public void startRecord(File file) {
		try {
			mRecorder.audioFile = file;
			// A false return and an exception both end in a toast, and no sampling starts.
			boolean isOpenSuccess = mRecorder.start();//开启录音
			if (isOpenSuccess) startListenAudio();//循环取样分贝
			else
				Toast.makeText(context, stringDecrypt("", 114), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(context, stringDecrypt("", 114), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	private void startListenAudio() {
		// The first sample runs after 100 ms.
		mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
	}

	public void initData() {
		mRecorder = new AudioRecorder();//创建录音工具实例
		//创建Handler对象
		mHandler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// If another sample message is already queued, this one returns so two loops never
				// run side by side.
				if (hasMessages(msgWhat)) return;
				MediaRecorder recorder = mRecorder.mediaRecorder;
				if (recorder != null) {
					try {
						// MediaRecorder returns the peak since the previous call, so each tick
						// sees the loudest point of roughly the last 100 ms.
						volume = recorder.getMaxAmplitude();//获取当前声压值
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						volume = 0;
					}
				} else {
					// With no recorder the level is 5, about 14 dB, so the dial drifts toward 14
					// instead of freezing.
					volume = 5;
				}
				// Zero is excluded because log10(0) is negative infinity; such ticks leave the
				// dial unchanged.
				if (volume > 0 && volume < 1000000) {
					//分贝计算公式
					float balance = 20 * (float) Math.log10(volume);
					// The level moves a fifth of the gap, at least 0.1 per tick: from 40 toward 60
					// it rises by 4 to 44; toward 40.1 the gap 0.1 is raised to 0.5, giving 40.1.
					// An equal reading takes the else branch and lowers the level by 0.1.
					if (balance > kotlinx.coroutines.internal.DecibelLevel.smoothed) {
						float processed = balance - kotlinx.coroutines.internal.DecibelLevel.smoothed > 0.5F ? balance - kotlinx.coroutines.internal.DecibelLevel.smoothed : 0.5F;
						kotlinx.coroutines.internal.DecibelLevel.smoothed += 0.2F * processed;
					} else {
						float processed = balance - kotlinx.coroutines.internal.DecibelLevel.smoothed < -0.5F ? balance - kotlinx.coroutines.internal.DecibelLevel.smoothed : -0.5F;
						kotlinx.coroutines.internal.DecibelLevel.smoothed += 0.2F * processed;
					}
					// The cast truncates, so 44.9 shows as 44.
					binding.compassServant.setPointerDecibel((int) kotlinx.coroutines.internal.DecibelLevel.smoothed);//更新UI
				}
				// Rescheduled even for out-of-range readings; only removeMessages ends the loop.
				mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);//迭代更新
			}
		};
	}

	public void initView() {
		// The listener ignores the quality value it receives.
		binding.compassServant.setServantListener(quality -> doNothing());
		binding.compassServant.setPointerDecibel(0);//设置分贝指针默认值
	}

	private boolean checkPermission() {
		//创建参数对象，包含要检查的权限
		List<String> permissions = new ArrayList<>();
		permissions.add(stringDecrypt("", 114));
		permissions.add(stringDecrypt("", 114));
		return ActionWrapper.isGranted(this, permissions);
	}

	private void getPermission() {
		AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 114), null).setNegativeButton(stringDecrypt("", 114), null).create();
		dialog.setTitle(stringDecrypt("", 114));//设置窗口标题
		dialog.setMessage(stringDecrypt("", 114));//设置窗口内容
		// Buttons exist only once the dialog is shown; replacing their click listeners removes the
		// automatic dismiss, so each handler dismisses itself.
		dialog.setOnShowListener(d -> {
			//获取按钮对象
			View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//获取确定按钮
			View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//获取取消按钮
			//设置按钮点击事件
			positiveButton.setOnClickListener(v -> onRetryClick(dialog, v));
			negativeButton.setOnClickListener(v -> onExitClick(dialog, v));
		});
		dialog.show();
	}

	private void onPermissionResult(List<String> permissions, boolean allGranted) {
		// The result only shows a toast; recording begins on a later onResume once checkPermission
		// passes.
		Toast.makeText(allGranted ? context : context, allGranted ? stringDecrypt("", 114) : stringDecrypt("", 114), Toast.LENGTH_SHORT).show();
	}

	private void onRetryClick(AlertDialog dialog, View view) {
		dialog.dismiss();
		PermissionRequest request = new PermissionRequest(context);
		request.permission(stringDecrypt("", 114));
		request.permission(stringDecrypt("", 114));
		request.request(this::onPermissionResult);
	}

	private void onExitClick(AlertDialog dialog, View view) {
		dialog.dismiss();
		// Leaves the screen without requesting anything.
		supportFinishAfterTransition();
	}

	// Entry point for the merged dialog listener
	public static void onRetryClick(DecibelActivity activity, AlertDialog dialog, View view) {
		activity.onRetryClick(dialog, view);
	}

	private static void doNothing() {
	}

	public static String stringDecrypt(String encryptedString, int mode) {
		try {
			int hexLength = encryptedString.length() / 2;
			char[] hexChars = encryptedString.toCharArray();
			byte[] encryptedBytes = new byte[hexLength];

			for (int i = 0; i < hexLength; i++) {
				int high = "".indexOf(hexChars[i * 2]) << 4;
				int low = "".indexOf(hexChars[i * 2 + 1]);
				encryptedBytes[i] = (byte) (high | low);
			}

			byte key = (byte) (mode ^ 0x6C);
			encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 47);

			for (int i = 1; i < hexLength; i++) {
				encryptedBytes[i] = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ key);
			}

			return new String(encryptedBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
