/*
 * Sets up an AlertDialog's buttons once it is shown, for two callers chosen by kind. Kind 0 casts
 * holder to StickerSearchActivity$2 and extra to a View, then attaches three listeners itself. Any
 * other kind hands the dialog, the map and a FragmentSniffImageBinding taken from extra to a
 * static method on SniffImageFragment.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.FragmentSniffImageBinding;
import com.ralverel.xygjx.fragment.SniffImageFragment;

import java.util.HashMap;

import app.listeners.DialogClickListener;

public final class MediaDialogOnShowListener implements DialogInterface.OnShowListener {
	public final int kind;
	public final Object holder;
	public final AlertDialog dialog;
	public final HashMap map;
	public final Object extra;

	public MediaDialogOnShowListener(Object holder, AlertDialog dialog, HashMap map, Object extra, int row) {
		kind = row;
		this.holder = holder;
		this.dialog = dialog;
		this.map = map;
		this.extra = extra;
	}

	@Override
	public final void onShow(DialogInterface ignoredDialog) {
		switch (kind) {
			case 0: {
				StickerSearchActivity$2 owner = (StickerSearchActivity$2) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = this.map;
				// extra is untyped so it can carry a View here and a binding in the other branch.
				View view = (View) extra;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new PanFourConfirmListener( 2, dialog,owner, map));
				// Only the negative button's listener also receives the View.
				button2.setOnClickListener(new DownloadClickListener2(view, dialog, owner, map));
				button3.setOnClickListener(new DialogClickListener( owner, dialog, map, 2));
				return;
			}
			default: {
				SniffImageFragment.setupDialogButtons((SniffImageFragment) holder, dialog, map,
						(FragmentSniffImageBinding) extra, ignoredDialog);
			}
		}
	}
}
