/*
 * Handles a click in one of two modes: kind 0 queues a file download through Aria into a
 * timestamped path and shows a snackbar with an action, and any other kind hands a map item to the
 * movie details screen's video-opening handler.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.snackbar.Snackbar;

import app.util.FileUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DownloadClickListener implements View.OnClickListener {

	// Dispatch by 'kind':
	//   kind == 0 -> starts the download and shows a snackbar
	//   otherwise -> MovieDetailsActivity.bridgeOpenVideoClick(activityContext, item, v)
	public final int kind;
	public final Object context;
	/**
	 * Holds a filename String for kind 0 and a HashMap for other kinds. The constructor takes it
	 * before kind, unlike the clipboard listener.
	 */
	public final Serializable data;

	@Override
	public void onClick(View view) {
		if (kind != 0) {
			MovieDetailsActivity.bridgeOpenVideoClick(
					(MovieDetailsActivity) context,
					(HashMap) data,
					view);
			return;
		}
		final ExpressParseCallback son4 = (ExpressParseCallback) context;
		final String filename = (String) data;
		// The URL is a fixed prefix plus the filename with one substring removed. Permission and
		// occupied-path checks are skipped. The current date, formatted into the target path,
		// changes the file name between clicks whenever the formatted time differs.
		Aria.download(son4.owner.this$0.context)
								.load(StringHelpers.tail(ExpressParseCallback.decodeXorHex("") + filename.replace(ExpressParseCallback.decodeXorHex(""), "")))
								.ignoreCheckPermissions()
								.ignoreFilePathOccupy()
								.setExtendField(ExpressParseCallback.decodeXorHex(""))
								.setFilePath(FileUtils.getExternalStoragePath() + ExpressParseCallback.decodeXorHex("") + son4.owner.this$0.getString(R.string.app_name) + ExpressParseCallback.decodeXorHex("") + new SimpleDateFormat(ExpressParseCallback.decodeXorHex("")).format(new Date()) + ExpressParseCallback.decodeXorHex(""))
								.create();
		// Duration 0 is Snackbar.LENGTH_LONG; the action is handled by a listener built with kind
		// 7 and the same callback.
		Snackbar snackbar = Snackbar.make(son4.owner.this$0.binding.getRoot(), ExpressParseCallback.decodeXorHex(""), 0);
		snackbar.setAction(ExpressParseCallback.decodeXorHex(""), new com.google.android.material.datepicker.DownloadsClickListener(7, son4));
		snackbar.show();
	}

	public DownloadClickListener(Object context, Serializable data, int kind) {
		this.kind = kind;
		this.context = context;
		this.data = data;
	}
}
