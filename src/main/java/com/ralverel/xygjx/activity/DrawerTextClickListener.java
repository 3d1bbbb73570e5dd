/*
 * Routes a drawer click, together with five TextViews, to a static handler on one of two drawer
 * popup types chosen by kind.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerTextClickListener implements View.OnClickListener {
	public final int kind;
	public final DrawerPopupView drawer;
	public final TextView text1;
	public final TextView text2;
	public final TextView text3;
	public final TextView text4;
	public final TextView text5;

	/**
	 * The five TextViews are passed through unchanged and in order.
	 */
	public DrawerTextClickListener(DrawerPopupView drawer, TextView text1, TextView text2, TextView text3,
			TextView text4, TextView text5, int row) {
		kind = row;
		this.drawer = drawer;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				PlayerActivity.CustomDrawerPopupView1.onMatchParentClick((PlayerActivity.CustomDrawerPopupView1) drawer,
						text1, text2, text3, text4, text5, view);
				break;
			// Any kind but 0 casts the drawer to VideoParseActivity.CustomDrawerPopupView, so the
			// drawer passed in must be of that type.
			default:
				VideoParseActivity.CustomDrawerPopupView.applySpeed125((VideoParseActivity.CustomDrawerPopupView) drawer,
						text1, text2, text3, text4, text5, view);
		}
	}
}
