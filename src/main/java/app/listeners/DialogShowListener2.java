/*
 * Runs when an AlertDialog is shown and lets the owning activity set up the dialog's buttons: kind
 * 0 goes to MainActivity, every other kind to AppDetailsActivity.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.AppDetailsActivity;
import com.ralverel.xygjx.base.BaseActivity;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {

	public final int kind;
	public final BaseActivity activity;
	public final AlertDialog dialog;

	public DialogShowListener2(BaseActivity activity, AlertDialog dialog, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface i) {
		switch (kind) {
			case 0:
				// The BaseActivity field is downcast here, so its runtime type must match the
				// kind.
				MainActivity.bindDialogButtons((MainActivity) activity, dialog, i);
				break;
			default:
				AppDetailsActivity.bindDialogButtons((AppDetailsActivity) activity, dialog, i);
		}
	}
}
