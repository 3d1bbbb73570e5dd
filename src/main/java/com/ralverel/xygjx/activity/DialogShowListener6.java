/*
 * Wires the buttons of an AlertDialog once it is shown, with caseIndex choosing which screen's
 * handlers get attached. The target and data are stored as Object and Serializable and cast back
 * in onShow. Each caseIndex must therefore come with a target and data of the matching types, or
 * the cast throws ClassCastException.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.fragment.PanThreeFragment$2;
import com.ralverel.xygjx.fragment.SniffWebFragment;

import app.listeners.DialogDismissListener;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogShowListener6 implements DialogInterface.OnShowListener {
    public final int caseIndex;
    public final Object target;
    public final AlertDialog dialog;
    public final Serializable data;

    /**
     * The parameter order differs from the field order: the target and dialog come first and the
     * case index comes last.
     */
    public DialogShowListener6(Object obj, AlertDialog alertDialog, Serializable serializable, int index) {
        this.caseIndex = index;
        this.target = obj;
        this.dialog = alertDialog;
        this.data = serializable;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int index = this.caseIndex;
        AlertDialog alertDialog = this.dialog;
        Serializable serializable = this.data;
        Object obj = this.target;
        // Buttons are wired after the dialog is shown, when getButton no longer returns null
        switch (index) {
            case 0:
                AtlasParseActivity$2 atlasCallback = (AtlasParseActivity$2) obj;
                HashMap hashMap = (HashMap) serializable;
                // Calling getClass here throws NullPointerException early if the callback is null.
                atlasCallback.getClass();
                // Codes -1, -2 and -3 are the positive, negative and neutral buttons. Setting a
                // listener directly on each button replaces the dialog's default click handling,
                // so the dialog stays open unless the listener dismisses it.
                View button = alertDialog.getButton(-1);
                View button2 = alertDialog.getButton(-2);
                View button3 = alertDialog.getButton(-3);
                button.setOnClickListener(new DialogClickListener3(0, alertDialog, atlasCallback, hashMap));
                button2.setOnClickListener(new ClickActionListener(atlasCallback, alertDialog, hashMap, 0));
                button3.setOnClickListener(new ActionClickListener(atlasCallback, alertDialog, hashMap, 0));
                return;
            case 1:
                PanThreeFragment$2 panCallback = (PanThreeFragment$2) obj;
                HashMap map = (HashMap) serializable;
                panCallback.getClass();
                // Only the positive and neutral buttons are wired in this case, and the neutral
                // one just gets a dismiss listener.
                View button4 = alertDialog.getButton(-1);
                View button5 = alertDialog.getButton(-3);
                button4.setOnClickListener(new DialogClickListener3(7, alertDialog, panCallback, map));
                button5.setOnClickListener(new DialogDismissListener(alertDialog, 2));
                return;
            // Every index other than 0 and 1 goes to the web fragment, with the data cast to
            // String.
            default:
                SniffWebFragment.onDialogShow((SniffWebFragment) obj, alertDialog, (String) serializable, dialogInterface);
                return;
        }
    }
}
