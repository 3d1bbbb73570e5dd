/*
 * Attaches click listeners to the three buttons of an AlertDialog when it is shown. Kind 0 serves
 * a ShortVideoTestActivity$1 owner and any other kind serves a WallFragment$4 owner. The holder is
 * cast to the owner type for its branch, so the kind must match the holder passed in. Every
 * listener receives the same dialog, and the map goes to the SwitchCommand listener in both
 * branches.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.fragment.WallFragment$4;

import java.util.HashMap;


public final class DialogOwnerOnShowListener implements DialogInterface.OnShowListener {
	public final int kind;
	public final BuyerWelfareHolder holder;
	public final AlertDialog dialog;
	public final HashMap map;

	@Override
	public final void onShow(DialogInterface ignoredDialog) {
		switch (kind) {
			case 0: {
				ShortVideoTestActivity$1 owner = (ShortVideoTestActivity$1) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = this.map;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new SwitchCommand( owner, dialog, map, 3));
				button2.setOnClickListener(new DialogClickListener4(4, dialog, owner, map));
				button3.setOnClickListener(new DialogButtonClickListener3(owner, dialog, map, 3));
				return;
			}
			// Here the map reaches only the positive button; the negative and neutral listeners
			// get just the dialog and a kind.
			default: {
				WallFragment$4 owner = (WallFragment$4) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = this.map;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new SwitchCommand( owner, dialog, map, 5));
				button2.setOnClickListener(new DismissClickListener(dialog, 1));
				button3.setOnClickListener(new MusicSearchDialogClickListener(dialog, 3));
			}
		}
	}

	/**
	 * row is stored as kind and decides how holder is cast in onShow.
	 */
	public DialogOwnerOnShowListener(BuyerWelfareHolder holder, AlertDialog dialog, HashMap map, int row) {
		kind = row;
		this.holder = holder;
		this.dialog = dialog;
		this.map = map;
	}
}
