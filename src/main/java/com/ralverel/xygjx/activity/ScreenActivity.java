/*
 * Shows a full-screen page whose background steps through a fixed sequence of colours, one step
 * per tap on the root view, and closes after the last step. initActivity hides the system bars and
 * registers the root click listener, and screenClick uses position as the step counter.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityScreenBinding;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
    /**
     * Counts taps: 0, 1 and 2 select the next background colour, and 3 means the sequence is done.
     */
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar systemBarManager = ImmersionBar.with(this);
        systemBarManager.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        systemBarManager.fullScreen(true);
        systemBarManager.init();
        binding.getRoot().setOnClickListener(new com.google.android.material.search.SearchClickListener(12, this));
    }

    private void screenClick(View view) {
        // The checks run from 3 down to 0, so a value incremented in one branch is not matched
        // again by a later branch in the same call. At position 1, for example, only the middle
        // branch runs and leaves position at 2.
        if (position == 3) {
            // Finishes on the fourth tap. position stays at 3, so further taps during the exit
            // call this again.
            supportFinishAfterTransition();
        }
        if (position == 2) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
            position++;
        }
        if (position == 1) {
            binding.getRoot().setBackgroundColor(-16776962);
            position++;
        }
        if (position == 0) {
            binding.getRoot().setBackgroundColor(-16711935);
            position++;
        }
    }

    public static void onScreenClick(ScreenActivity activity, View view) {
        activity.screenClick(view);
    }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void handleClick(ScreenActivity a, android.view.View v) { a.screenClick(v); }
}
