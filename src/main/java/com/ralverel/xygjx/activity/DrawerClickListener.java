/*
 * Forwards a click on a drawer option to a static onOptionClick handler of one of two drawer popup
 * classes, passing the drawer, the five text views and the clicked view unchanged.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener implements View.OnClickListener {
    public final int caseId;
    public final DrawerPopupView drawer;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    public DrawerClickListener(DrawerPopupView drawer, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int caseId) {
        this.caseId = caseId;
        this.drawer = drawer;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public void onClick(View view) {
        int caseId = this.caseId;
        DrawerPopupView drawer = this.drawer;
        // caseId 0 routes to the PlayerActivity drawer and every other value to the
        // VideoParseActivity one; the stored drawer must be of the matching class or the cast
        // throws ClassCastException.
        switch (caseId) {
            case 0:
                PlayerActivity.CustomDrawerPopupView1.onOptionClick((PlayerActivity.CustomDrawerPopupView1) drawer, textView1, textView2, textView3, textView4, textView5, view);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView.onOptionClick((VideoParseActivity.CustomDrawerPopupView) drawer, textView1, textView2, textView3, textView4, textView5, view);
                break;
        }
    }
}
