// Small stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here): inflates the popup's
// layout once, calls onCreate(), and shows it in a plain Dialog; a Left/Right position makes it a
// full-height side panel.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /**
     * Unlike XPopup, which animates the popup in and out, this stub shows and dismisses a plain
     * Dialog at once; the layout is inflated and onCreate() runs only on the first show().
     */
    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                PopupPosition position = popupInfo == null ? null : popupInfo.popupPosition;
                if (position == PopupPosition.Left || position == PopupPosition.Right) {
                    window.setGravity((position == PopupPosition.Left ? Gravity.START : Gravity.END) | Gravity.FILL_VERTICAL);
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (popupInfo.hasStatusBar) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
