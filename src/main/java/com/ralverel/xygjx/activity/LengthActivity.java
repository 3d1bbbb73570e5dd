/*
 * Builds a UnitConverter over the fields in binding.linear, giving it the unit names from
 * resources, the FACTORS table and a touch listener. Both touch entry points forward to
 * converter.onTouch, and both click entry points go back.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLengthBinding;

/** Length converter: one field per unit, converting through the size of each unit in length units (metres). */
public class LengthActivity extends BaseActivity<ActivityLengthBinding> {
    /**
     * Passed side by side with the unit name array, so their order must match. The ratio of two
     * factors relates two units: 0.3048 / 0.0254 = 12.
     */
    private static final double[] FACTORS = {1000, 1, 0.01, 0.001, 0.0254, 0.3048, 0.9144, 1609.344, 1852};
    private UnitConverter converter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));
        // converter is set here, before any touch can reach onTouchView or handleTouch.
        converter = new UnitConverter(binding.linear, getResources().getStringArray(R.array.dh_length_units), FACTORS, new LengthVolumeTouchListener(this, 0));
    }

    // Entry points for the merged touch and click listeners
    public static boolean onTouchView(LengthActivity activity, View view, MotionEvent event) {
        return activity.converter.onTouch(view);
    }

    public static boolean handleTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.converter.onTouch(view);
    }

    public static void onBackClick(LengthActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onViewClicked(LengthActivity activity, View view) {
        activity.onBackPressed();
    }
}
