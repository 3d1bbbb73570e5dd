/*
 * Holds up to six captured values plus a kind so one click listener class can drive three
 * unrelated handlers. All fields are typed loosely and cast in onClick: kind 0 reads them as an
 * AvatarMakeActivity, a DialogSaveFileBinding, two Strings, an AlertDialog and a Context, while
 * kind 1 and every other kind read the first as a drawer popup view and the remaining five as
 * TextViews. The field names fit only the kind 0 meaning, so a change to any handler's signature
 * must keep the constructor's argument order.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogSaveFileBinding;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object binding;
    public final Object name;
    public final Object size;
    /**
     * Declared as KeyEvent.Callback because both AlertDialog and TextView implement it, so one
     * field can hold either.
     */
    public final KeyEvent.Callback dialog;
    public final Object context;

    public SaveDialogClickListener(Object activity, Object binding, Object name, Object size, KeyEvent.Callback dialog, Object context, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
        this.name = name;
        this.size = size;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int actionKind = kind;
        Object contextObj = context;
        KeyEvent.Callback dialogCallback = dialog;
        Object sizeObj = size;
        Object nameObj = name;
        Object bindingObj = binding;
        Object activityObj = activity;
        switch (actionKind) {
            case 0:
                AvatarMakeActivity.saveAvatar((AvatarMakeActivity) activityObj, (DialogSaveFileBinding) bindingObj,
                        (String) nameObj, (String) sizeObj, (AlertDialog) dialogCallback, (Context) contextObj, view);
                return;
            case 1:
                PlayerActivity.CustomDrawerPopupView1.onCenterCropClick((PlayerActivity.CustomDrawerPopupView1) activityObj,
                        (TextView) bindingObj, (TextView) nameObj, (TextView) sizeObj, (TextView) dialogCallback, (TextView) contextObj, view);
                return;
            // Any kind other than 0 or 1 runs applySpeed150 on VideoParseActivity's popup view.
            default:
                VideoParseActivity.CustomDrawerPopupView.applySpeed150((VideoParseActivity.CustomDrawerPopupView) activityObj,
                        (TextView) bindingObj, (TextView) nameObj, (TextView) sizeObj, (TextView) dialogCallback, (TextView) contextObj, view);
        }
    }
}
