/*
 * Forwards a click to one of three static activity handlers, selected by the kind fixed at
 * construction.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

public final class ActivityShortcutClickListener implements View.OnClickListener {
	public final int kind;

	public ActivityShortcutClickListener(int row) {
		kind = row;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AvatarMakeActivity.onMakeClick(view);
				break;
			case 1:
				GameSearchActivity.onNoOpClick(view);
				break;
			// Every kind other than 0 or 1 lands here.
			default:
				SearchPictureActivity.onSearchClick(view);
				break;
		}
	}
}
