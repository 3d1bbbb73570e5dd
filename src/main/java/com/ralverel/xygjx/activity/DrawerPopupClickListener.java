/*
 * Click listener for one option in a drawer popup, sharing one popup and five text views with its
 * handler. Id 0 forwards them with the clicked view to
 * PlayerActivity.CustomDrawerPopupView1.onRatio16x9Click. Every other id sends them to
 * VideoParseActivity.CustomDrawerPopupView.applySpeed075.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener implements View.OnClickListener {
    /**
     * Chooses the handler and with it the concrete class that popupView is cast to. A popup of the
     * other class throws ClassCastException.
     */
    public final int classId;
    public final DrawerPopupView popupView;
    /**
     * The five text views are passed on unchanged and in constructor order, so the handler
     * receives them in the same positions.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    public DrawerPopupClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.classId = i;
        this.popupView = drawerPopupView;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                PlayerActivity.CustomDrawerPopupView1.onRatio16x9Click((PlayerActivity.CustomDrawerPopupView1) this.popupView, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView.applySpeed075((VideoParseActivity.CustomDrawerPopupView) this.popupView, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                return;
        }
    }
}
