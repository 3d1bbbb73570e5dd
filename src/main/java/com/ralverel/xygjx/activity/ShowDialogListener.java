/*
 * Configures an AlertDialog's buttons once it is shown, switching on kind to learn what holder and
 * data are. Kinds 0 and 2 and the default cast holder to an owner type and data to a HashMap, then
 * attach three listeners. Kinds 1 and 3 delegate to static methods on MovieDetailsActivity and
 * DownAdapter, and kind 3 casts data to an AbsEntity instead of a map.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.ralverel.xygjx.adapter.DownAdapter;
import com.ralverel.xygjx.fragment.WallFragment$2;

import java.io.Serializable;
import java.util.HashMap;

public final class ShowDialogListener implements DialogInterface.OnShowListener {
	/**
	 * Values 0 through 3 pick their branches; anything else is treated as a WallFragment$2 holder.
	 */
	public final int kind;
	public final Object holder;
	public final AlertDialog dialog;
	public final Serializable data;

	public ShowDialogListener(Object holder, AlertDialog dialog, Serializable data, int row) {
		kind = row;
		this.holder = holder;
		this.dialog = dialog;
		this.data = data;
	}

	@Override
	public final void onShow(DialogInterface ignoredDialog) {
		switch (kind) {
			// The cast fails with ClassCastException if holder is not the type this kind expects.
			case 0: {
				AvatarTwoActivity$2 listener = (AvatarTwoActivity$2) holder;
				AlertDialog dialog = this.dialog;
				HashMap data = (HashMap) this.data;
				listener.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new DialogClickListener2(0, dialog,listener, data));
				button2.setOnClickListener(new ActivityActionClickListener(listener, dialog, data, 0));
				button3.setOnClickListener(new DialogClickListener3( 1, dialog,listener, data));
				return;
			}
			case 1: {
				MovieDetailsActivity activity = (MovieDetailsActivity) holder;
				AlertDialog dialog = this.dialog;
				HashMap data = (HashMap) this.data;
				// The shown dialog interface is forwarded too, unlike the inline branches, which
				// ignore it.
				MovieDetailsActivity.bridgeDialogShow(activity, dialog, data, ignoredDialog);
				return;
			}
			case 2: {
				WallpaperTwoActivity$1 view = (WallpaperTwoActivity$1) holder;
				AlertDialog dialog = this.dialog;
				HashMap data = (HashMap) this.data;
				view.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				// Same wiring as kind 0, but the three listeners get kinds 5, 2 and 5.
				button1.setOnClickListener(new DialogClickListener2(5, dialog,view, data));
				button2.setOnClickListener(new ActivityActionClickListener( view, dialog, data, 2));
				button3.setOnClickListener(new DialogClickListener3(5, dialog,view, data));
				return;
			}
			case 3: {
				DownAdapter.onDialogShow((DownAdapter) holder, dialog, (AbsEntity) data, ignoredDialog);
				return;
			}
			// Only the positive button gets the map; negative and neutral get DismissClickListener
			// with kinds 3 and 16 and no map.
			default: {
				WallFragment$2 listener = (WallFragment$2) holder;
				AlertDialog dialog = this.dialog;
				HashMap data = (HashMap) this.data;
				listener.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new DialogClickListener2(7, dialog,listener, data));
				button2.setOnClickListener(new DismissClickListener(dialog, 3));
				button3.setOnClickListener(new DismissClickListener(dialog, 16));
			}
		}
	}
}
