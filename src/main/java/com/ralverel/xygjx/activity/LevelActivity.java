/*
 * Turns accelerometer readings into two tilt angles for LevelView. The listener is registered in
 * onResume and removed in onPause, so no readings arrive while the screen is in the background.
 */
package com.ralverel.xygjx.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLevelBinding;

/** Spirit level: the accelerometer's tilt moves the bubble of LevelView. */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Tilt angles in degrees: x across the screen, y along it.
        double g = SensorManager.GRAVITY_EARTH;
        // The ratio is clamped to [-1, 1] because readings can exceed g while the device moves,
        // and asin would give NaN outside that range. For example, 4.9 / 9.80665 ≈ 0.4997, which
        // is about 30°, and a flat device reads 0°.
        float x = (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, event.values[0] / g))));
        float y = (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, event.values[1] / g))));
        binding.levelView.setAngles(x, y);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
