// Small stand-in for XPopup's DrawerPopupView (com.lxj.xpopup, not served here): a BasePopupView that
// opens as a side panel (PopupPosition Left or Right) with a plain background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.TypedValue;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)) {
            setBackgroundColor(value.data);
        }
    }
}
