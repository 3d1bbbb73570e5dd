/*
 * Routes a click to one of three static handlers chosen by kind, passing the stored owner, dialog
 * and data cast to the types that handler expects.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.adapter.HomeTwoAdapter;
import com.ralverel.xygjx.databinding.ItemHomeTwoBinding;
import com.ralverel.xygjx.fragment.SniffImageFragment;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {

	public final int kind;
	public final Object owner;
	public final Object dialog;
	public final Serializable data;

	public ActionClickListener(Object owner, Object dialog, Serializable data, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.dialog = dialog;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// Kinds 0 and 1 have their own handlers; any other value falls to
		// SniffImageFragment.openInBrowser. An owner, dialog or data of the wrong type fails with
		// ClassCastException.
		switch (kind) {
			case 0:
				BrowserActivity.onOptionSelected((BrowserActivity) owner, (AlertDialog) dialog, (String) data, v);
				break;
			case 1:
				HomeTwoAdapter.toggleCard((HomeTwoAdapter) owner, (ItemHomeTwoBinding) dialog, (HashMap) data, v);
				break;
			default:
				SniffImageFragment.openInBrowser((SniffImageFragment) owner, (AlertDialog) dialog, (HashMap) data, v);
		}
	}
}
