package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.AvatarDetailsActivity;
import com.ralverel.xygjx.activity.AvatarDetailsActivity$1;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.RalverelListActivity;
import com.ralverel.xygjx.activity.ScreenActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoCallback;

/** Merged click lambdas: screen taps, a back button and the "view downloads" snackbar actions. */
public final class ufeddu641ufef1u647_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ufeddu641ufef1u647_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                AvatarDetailsActivity activity = ((AvatarDetailsActivity$1) target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            case 12:
                ScreenActivity.onScreenClick((ScreenActivity) target, view);
                return;
            case 14:
                RalverelListActivity.handleBackClick((RalverelListActivity) target, view);
                return;
            case 15: {
                ShortVideoActivity activity = ((ShortVideoCallback) target).owner.outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            default:
        }
    }
}
