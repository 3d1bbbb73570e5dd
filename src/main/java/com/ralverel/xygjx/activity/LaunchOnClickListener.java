/*
 * Passes a click and the held ActivityResultLauncher to a picker handler. Kind 0 goes to
 * AvatarMakeActivity and any other kind goes to PictureHideActivity.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LaunchOnClickListener implements View.OnClickListener {
	public final int kind;
	public final ActivityResultLauncher launcher;

	/**
	 * The same launcher is reused on every click.
	 */
	public LaunchOnClickListener(ActivityResultLauncher launcher, int row) {
		kind = row;
		this.launcher = launcher;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AvatarMakeActivity.onPickClick(launcher, view);
				break;
			default:
				PictureHideActivity.onPickFileClick(launcher, view);
				break;
		}
	}
}
