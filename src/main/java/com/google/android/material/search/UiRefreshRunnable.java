/*
 * Runs one of several UI jobs picked by kind, with target cast to the owner that kind expects. The
 * jobs are showing a SearchView, refreshing the app manager, rebuilding the avatar list with an
 * animated transition, showing a toast, or starting a search task. A kind and target that do not
 * match throw ClassCastException only when run is called.
 */
package com.google.android.material.search;

import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.xygjx.activity.AppManagerActivity;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.AvatarMakeActivity$3;
import com.ralverel.xygjx.activity.PictureHideActivity$1;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.adapter.AvatarMakeAdapter;
import com.ralverel.xygjx.base.BaseAdapter;

import java.util.Objects;


// Shared task; the type index picks which owner's work runs.
public final class UiRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRefreshRunnable(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Any value other than 0 to 3 reaches the default branch.
        switch (kind) {
            case 0:
                ((SearchView) target).show();
                return;
            case 1:
                AppManagerActivity.refresh((AppManagerActivity) target);
                return;
            case 2:
                AvatarMakeActivity$3 avatarCallback = (AvatarMakeActivity$3) target;
                AvatarMakeActivity owner = avatarCallback.this$0;
                // The transition begins before the adapter swap, so AutoTransition animates the
                // layout change that the new adapter causes.
                TransitionManager.beginDelayedTransition(owner.binding.getRoot(), new AutoTransition());
                BaseAdapter adapter = new AvatarMakeAdapter(com.ralverel.xygjx.activity.AvatarMakeActivity.getItems(owner));
                // Clicks in the new list go through ItemCallbackDispatcher with kind 7 and this
                // activity as the target.
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(7, owner));
                owner.binding.rv.setAdapter(adapter);
                // requireNonNull fails fast if the RecyclerView returns no adapter;
                // notifyDataSetChanged then rebinds every row.
                Objects.requireNonNull(owner.binding.rv.getAdapter()).notifyDataSetChanged();
                return;
            case 3:
                // Shows a short toast using the outer activity's context, reached through this$0.
                Toast.makeText(((PictureHideActivity$1) target).this$0.context, PictureHideActivity$1.decryptText("ce3f47352254390d5915105d"), Toast.LENGTH_SHORT).show();
                return;
            default:
                ShortVideoTestActivity.startSearchTask((ShortVideoTestActivity) target);
        }
    }
}
