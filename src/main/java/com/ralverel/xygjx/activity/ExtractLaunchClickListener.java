/*
 * Sends a click plus the stored ActivityResultLauncher to a file-picking handler. Kind 0 chooses
 * ExtractAudioActivity and any other kind chooses PictureUrlActivity.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ExtractLaunchClickListener implements View.OnClickListener {
	public final int kind;
	public final ActivityResultLauncher launcher;

	public ExtractLaunchClickListener(ActivityResultLauncher launcher, int row) {
		kind = row;
		this.launcher = launcher;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				ExtractAudioActivity.launchFilePicker( launcher, view);
				break;
			// Every non-zero kind ends up here.
			default:
				PictureUrlActivity.onPickFileClick(launcher, view);
				break;
		}
	}
}
