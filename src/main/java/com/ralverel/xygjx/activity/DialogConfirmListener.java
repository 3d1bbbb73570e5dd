/*
 * Handles a dialog button click by type, treating first and second as untyped payloads whose real
 * classes depend on type. Type 0 and the default branch dismiss the dialog, copy text to the
 * clipboard and show a toast. Type 1 dismisses the dialog and opens PlayerActivity with a parse
 * task's URL and the toolbar title. Types 2 and 3 hand the dialog and clicked view to static
 * handlers on an adapter and a fragment.
 */
package com.ralverel.xygjx.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.ralverel.xygjx.adapter.DownAdapter;
import com.ralverel.xygjx.fragment.SniffVideoFragment;

import app.util.CommonUtils;

import java.util.HashMap;

import parse.ParseTask;

public final class DialogConfirmListener implements View.OnClickListener {
    /**
     * Types 0 to 3 have their own cases; every other value takes the default clipboard branch,
     * including the 4 set by the three-argument constructor.
     */
    public final int type;
    /**
     * Cast per type to the avatar or browser inner class, DownAdapter, SniffVideoFragment, or a
     * Context in the default branch.
     */
    public final Object first;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Cast per type to a HashMap, a ParseTask, an AbsEntity, or the String to copy.
     */
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AvatarDetailsActivity$1 parent = (AvatarDetailsActivity$1) first;
                HashMap map = (HashMap) second;
                final AlertDialog dialog = this.dialog;
                parent.getClass();
                // Dismissal comes first, so the dialog closes even if the clipboard lookup below
                // throws.
                dialog.dismiss();
                AvatarDetailsActivity oute = parent.outer;
                ClipboardManager cm = (ClipboardManager) oute.context.getSystemService(AvatarDetailsActivity$1.decryptString("461e1408031c1f0207"));
                // String.valueOf turns a missing map entry into the text "null", so the copy goes
                // ahead instead of failing.
                ClipData clipData = ClipData.newPlainText(AvatarDetailsActivity$1.decryptString("461e1408031c1f0207"), String.valueOf(map.get(AvatarDetailsActivity$1.decryptString("4c151b"))));
                cm.setPrimaryClip(clipData);
                Toast.makeText(oute.context, AvatarDetailsActivity$1.decryptString("c05038797c2f417f09647e04"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                VideoParseBrowserActivity$1 parent = (VideoParseBrowserActivity$1) first;
                ParseTask parseTask = (ParseTask) second;
                final AlertDialog dialog = this.dialog;
                parent.getClass();
                dialog.dismiss();
                Intent intent = new Intent();
                // All extra keys are decoded at run time, so PlayerActivity must read them with
                // the same decoded keys.
                intent.putExtra(VideoParseBrowserActivity$1.decryptString("615b42"), parseTask.getUrl());
                intent.putExtra(VideoParseBrowserActivity$1.decryptString("6041414455"), parent.outer.binding.toolbar.getTitle());
                intent.putExtra(VideoParseBrowserActivity$1.decryptString("7d464359434f"), false);
                intent.setClass(parent.outer.context, PlayerActivity.class);
                parent.outer.startActivity(intent);
                break;
            }
            case 2: {
                // Types 2 and 3 leave dismissal and any further work to the static handler, which
                // also receives the clicked view.
                DownAdapter.onTaskDialogClick((DownAdapter) first, this.dialog, (AbsEntity) second, view);
                break;
            }
            case 3: {
                SniffVideoFragment.onVideoDialogClick((SniffVideoFragment) first, this.dialog, (HashMap) second, view);
                break;
            }
            default: {

                final AlertDialog dialog2 = this.dialog;
                Context context = (Context) first;
                String str = (String) second;
                dialog2.dismiss();
                ClipboardManager cm = (ClipboardManager) context.getSystemService(CommonUtils.decryptString("323b312d26393a2722"));
                ClipData clipData = ClipData.newPlainText(CommonUtils.decryptString("323b312d26393a2722"), str);
                cm.setPrimaryClip(clipData);
                Toast.makeText(context, CommonUtils.decryptString("b4751d5c590a645a2c415b21"), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public DialogConfirmListener(final int type, final AlertDialog dialog, final Object first, final Object second) {
        this.type = type;
        this.first = first;
        this.dialog = dialog;
        this.second = second;
    }

    /**
     * Shortcut for the clipboard case: sets type to 4 so that onClick reaches the default branch,
     * with first as the Context and second as the text.
     */
    public DialogConfirmListener(final AlertDialog dialog, final Context context, final String text) {
        this.type = 4;
        this.dialog = dialog;
        this.first = context;
        this.second = text;
    }
}
