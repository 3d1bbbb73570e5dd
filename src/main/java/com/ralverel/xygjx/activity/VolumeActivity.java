/*
 * Volume converter screen: builds a UnitConverter over the resource's unit names and passes field
 * touches to it.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityVolumeBinding;

/** Volume converter: one field per unit, converting through the size of each unit in volume units (cubic metres). */
public class VolumeActivity extends BaseActivity<ActivityVolumeBinding> {
    /**
     * Entry i is the size of unit i of R.array.dh_volume_units, so this array needs at least as
     * many entries as that list has names. For example, typing 2 in field 1 makes field 0 show 2 ×
     * 0.001 / 1 = 0.002 and field 2 show 2 × 0.001 / 0.000001, which reads 2000 after rounding to
     * ten digits.
     */
    private static final double[] FACTORS = {1, 0.001, 0.000001, 0.000001, 0.003785411784, 0.00454609, 0.0000295735295625, 0.028316846592, 0.000016387064};
    private UnitConverter converter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.ClickDispatcher(13, this));
        converter = new UnitConverter(binding.linear, getResources().getStringArray(R.array.dh_volume_units), FACTORS, new LengthVolumeTouchListener(this, 1));
    }

    // Entry points for the merged touch and click listeners
    public static boolean onTouchView(VolumeActivity activity, View view, MotionEvent event) {
        // Both touch entry points only make the touched field the conversion source, and neither
        // consumes the event.
        return activity.converter.onTouch(view);
    }

    public static boolean handleTouch(VolumeActivity activity, View view, MotionEvent event) {
        return activity.converter.onTouch(view);
    }

    public static void onBackClick(VolumeActivity activity, View view) {
        activity.onBackPressed();
    }
}
