/*
 * Handles a click by kind. Only kind 7 reaches through the target's owner to its ExpressActivity
 * and starts DownloadActivity from it; other kinds do nothing.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.ExpressParseCallback;

/** App merged click lambda (kind, owner). Kind 7: the Express download snackbar opens the download manager. */
public final class DownloadsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DownloadsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // The target must be an ExpressParseCallback whose owner chain leads to an
                // ExpressActivity, or the cast or field reads fail.
                ExpressActivity activity = ((ExpressParseCallback) target).owner.outer;
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            }
        }
    }
}
