/*
 * Shows a compass heading by combining accelerometer and magnetometer readings. Each sensor event
 * updates its own stored vector; the rotation matrix is then rebuilt from the latest pair, and the
 * azimuth is passed to compassView in degrees. The sensors are listened to only while the screen
 * is resumed.
 */
package com.ralverel.xygjx.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityCompassBinding;

/** Compass: feeds the heading from the accelerometer and magnetic field sensors to CompassView. */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * The latest reading of each sensor is kept between events, because each event carries only
     * one of them.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both sensors are registered at the UI rate on every resume and dropped in onPause, so
        // they stop reporting while the screen is hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values, the x, y and z axes, are copied.
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        // getRotationMatrix returns false when the two vectors give no usable matrix, for example
        // in free fall; the heading then stays as it was.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            // orientation[0] is the azimuth in radians, from -π to π, so after conversion it runs
            // from -180 to 180 degrees.
            float heading = (float) Math.toDegrees(orientation[0]);
            // Adding 360 and taking the remainder maps -180..180 onto 0..360: -90 becomes 270, and
            // 45 stays 45.
            binding.compassView.setDirectionAngle((heading + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
