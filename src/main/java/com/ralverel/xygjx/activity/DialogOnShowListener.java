/*
 * Wires click listeners onto an AlertDialog's buttons when it is shown, because getButton has
 * buttons to return only after the dialog is shown. The kind field tells which caller the holder
 * and data came from, and each branch casts them to that caller's types, so pairing a kind with
 * the wrong objects fails with ClassCastException. The three-argument constructor always sets kind
 * 2 with a DialogEditBinding and a Context; the other constructor takes a BuyerWelfareHolder and a
 * HashMap with any kind.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogDismissListener;
import app.util.BuyerWelfareHolder;

import com.ralverel.xygjx.databinding.DialogEditBinding;
import com.ralverel.xygjx.fragment.PanTwoFragment$2;

import java.util.HashMap;

public final class DialogOnShowListener implements DialogInterface.OnShowListener {
	/**
	 * 0 and 1 configure three buttons, 2 configures two, and any other value falls to the
	 * PanTwoFragment$2 branch.
	 */
	public final int kind;
	public final AlertDialog dialog;
	public final Object holder;
	public final Object data;

	public DialogOnShowListener(BuyerWelfareHolder holder, AlertDialog dialog, HashMap item, int row) {
		kind = row;
		this.holder = holder;
		this.dialog = dialog;
		this.data = item;
	}

	@Override
	public final void onShow(DialogInterface ignoredDialog) {
		switch (kind) {
			case 0: {
				AtlasParseActivity$4 owner = (AtlasParseActivity$4) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = (HashMap) data;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new DialogButtonClickListener(0, dialog,owner, map));
				button2.setOnClickListener(new SwitchCommand( owner, dialog, map, 0));
				button3.setOnClickListener(new DialogClickListener4(0, dialog, owner, map));
				return;
			}
			case 1: {
				PictureBingActivity$1 owner = (PictureBingActivity$1) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = (HashMap) data;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new DialogButtonClickListener2(owner, dialog, map, 1));
				button2.setOnClickListener(new DialogButtonClickListener(2, dialog,owner, map));
				button3.setOnClickListener(new SwitchCommand( owner, dialog, map, 2));
				return;
			}
			case 2: {
				// Here holder and data carry the binding and context set by the three-argument
				// constructor.
				DialogEditBinding binding = (DialogEditBinding) holder;
				Context context = (Context) data;
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				button1.setOnClickListener(
						new DialogClickListener2(6, dialog, binding, context));
				button2.setOnClickListener(new DialogDismissListener(dialog, 1));
				return;
			}
			// Only the positive and neutral buttons get listeners here; the negative one is left
			// as the builder set it.
			default: {
				PanTwoFragment$2 owner = (PanTwoFragment$2) holder;
				AlertDialog dialog = this.dialog;
				HashMap map = (HashMap) data;
				owner.getClass();
				Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Button button2 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				button1.setOnClickListener(new DialogButtonClickListener2(owner, dialog, map, 4));
				button2.setOnClickListener(new DismissClickListener(dialog, 0));
			}
		}
	}

	public DialogOnShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
		kind = 2;
		this.dialog = dialog;
		this.holder = binding;
		this.data = context;
	}
}
