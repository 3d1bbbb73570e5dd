/*
 * Confirms a download dialog: dismisses it, queues an Aria download built from two maps, then
 * shows a snackbar offering a follow-up action. The save path joins the external storage root, the
 * app name and two entries of extra with separator strings from decodeKeyFrom.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.R;

import java.util.HashMap;

import listeners.SnackbarActionListener;
import app.util.FileUtils;

public final class AppSearchDownloadClickListener implements View.OnClickListener {
	public final AppSearchActivity$1 listener;
	public final AlertDialog dialog;
	public final HashMap data;
	public final HashMap extra;

	@Override
	public final void onClick(View view) {
		AppSearchActivity$1 owner = listener;
		// getClass() here only forces a NullPointerException early if the listener is null.
		owner.getClass();
		dialog.dismiss();
		AppSearchActivity activity = owner.outer;
		// String.valueOf turns a missing URL or extend-field entry into the text null instead of
		// throwing, and the path concatenation does the same for extra's values.
		Aria.download(activity.context)
				.load(String.valueOf(data.get(AppSearchActivity$1.decodeKeyFrom("1c3128"))))
				.ignoreCheckPermissions()
				.ignoreFilePathOccupy()
				.setExtendField(String.valueOf(extra.get(AppSearchActivity$1.decodeKeyFrom("0827362a353e3e"))))
				.setFilePath(FileUtils.getExternalStoragePath() + AppSearchActivity$1.decodeKeyFrom("46") + activity.getString(
						R.string.app_name) + AppSearchActivity$1.decodeKeyFrom("46f163247d693baf") + extra.get(
						AppSearchActivity$1.decodeKeyFrom("082736322b2b2e3f")) + AppSearchActivity$1.decodeKeyFrom("44") + extra.get(
						AppSearchActivity$1.decodeKeyFrom("082736302521372c3037")) + AppSearchActivity$1.decodeKeyFrom("4779272d"))
				.create();
		// Anchored to the fab so the snackbar is placed above it.
		Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), AppSearchActivity$1.decodeKeyFrom("8c643362673a68591c735b0e626a055563366e5b29497f3f"), Snackbar.LENGTH_LONG);
		snackbar.setAnchorView(activity.binding.fab);
		snackbar.setAction(AppSearchActivity$1.decodeKeyFrom("8c5a325e6d08"), new SnackbarActionListener(  1, owner));
		snackbar.show();
	}

	public AppSearchDownloadClickListener(AppSearchActivity$1 listener, AlertDialog dialog, HashMap data,
			HashMap extra) {
		this.listener = listener;
		this.dialog = dialog;
		this.data = data;
		this.extra = extra;
	}
}
