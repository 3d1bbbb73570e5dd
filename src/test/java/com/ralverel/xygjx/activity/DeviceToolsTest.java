/*
 * Exercises the device tool screens through Robolectric shadows. Fake sensors feed the compass and
 * the level, and typed values drive the length and volume converters. The ruler, camera wallpaper,
 * protractor, sound meter, audio extractor and app manager are checked through their bindings,
 * shadow state or reflected private fields. Each sensor test calls sensors() before building its
 * screen, then send() delivers one three-value reading to every registered listener.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.ralverel.xygjx.CameraWallpaperService;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    private static ShadowSensorManager sensors(int... types) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        for (int type : types) shadow.addSensor(ShadowSensor.newInstance(type));
        return shadow;
    }

    private static void send(ShadowSensorManager shadow, int type, float x, float y, float z) {
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(new float[]{x, y, z}).build());
    }

    /**
     * Each child of the linear layout at the given index must be a TextInputLayout; anything else
     * throws ClassCastException.
     */
    private static EditText field(LinearLayout linear, int index) {
        return ((TextInputLayout) linear.getChildAt(index)).getEditText();
    }

    @Test
    public void compassShowsHeadingFromSensors() {
        ShadowSensorManager shadow = sensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // lying flat, magnetic north towards the device's right edge: the top points west
        send(shadow, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        send(shadow, Sensor.TYPE_MAGNETIC_FIELD, 30, 0, -40);
        // The expected heading is 270°, with a tolerance of 0.5°.
        assertEquals(270f, activity.binding.compassView.directionAngle, 0.5f);
    }

    @Test
    public void levelTakesTiltFromAccelerometer() throws Exception {
        ShadowSensorManager shadow = sensors(Sensor.TYPE_ACCELEROMETER);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // x is half of GRAVITY_EARTH, and the expected 30° matches asin(0.5).
        send(shadow, Sensor.TYPE_ACCELEROMETER, SensorManager.GRAVITY_EARTH / 2, 0, 8.5f);
        java.lang.reflect.Field angleX = activity.binding.levelView.getClass().getDeclaredField("angleX");
        angleX.setAccessible(true);
        assertEquals(30f, (float) angleX.get(activity.binding.levelView), 0.01f);
    }

    @Test
    public void lengthConvertsFromTheTouchedField() {
        LengthActivity activity = Robolectric.buildActivity(LengthActivity.class).setup().get();
        LinearLayout linear = activity.binding.linear;
        field(linear, 0).setText("1.5");
        // 1.5 in field 0 gives 1500 in field 1, a factor of 1000, shown without a trailing ".0".
        assertEquals("1500", field(linear, 1).getText().toString());
        EditText metres = field(linear, 1);
        long now = SystemClock.uptimeMillis();
        // The touch marks field 1 as the source, so it has to happen before setText for the
        // conversion to run from that field.
        metres.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        metres.setText("1609.344");
        // 1609.344 in field 1 gives 1.609344 in field 0 and exactly "1" in field 7.
        assertEquals("1.609344", field(linear, 0).getText().toString());
        assertEquals("1", field(linear, 7).getText().toString());
    }

    @Test
    public void volumeConvertsCubicMetresToLitres() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        field(activity.binding.linear, 0).setText("2");
        // 2 in field 0 gives 2000 in field 1.
        assertEquals("2000", field(activity.binding.linear, 1).getText().toString());
    }

    @Test
    public void rulerSliderRecalibratesTheScale() throws Exception {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        // The slider value becomes the ruler's pixelsPerUnit unchanged.
        activity.binding.seekbar.setValue(3.5f);
        java.lang.reflect.Field scale = activity.binding.rulerView.getClass().getDeclaredField("pixelsPerUnit");
        scale.setAccessible(true);
        assertEquals(3.5f, (float) scale.get(activity.binding.rulerView), 0.001f);
    }

    @Test
    public void cameraWallSetsTheCameraWallpaperThatPreviewsOnlyWhileVisible() {
        CameraWallActivity activity = Robolectric.buildActivity(CameraWallActivity.class).setup().get();
        activity.binding.button.performClick();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        android.content.ComponentName named = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // the component is the app's declared wallpaper service
        android.content.Intent bind = new android.content.Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE).setComponent(named);
        // Exactly one service in the package must answer the wallpaper interface for the named
        // component.
        assertEquals(1, activity.getPackageManager().queryIntentServices(bind, 0).size());
        CameraWallpaperService.CameraEngine engine = (CameraWallpaperService.CameraEngine)
                Robolectric.buildService(CameraWallpaperService.class).create().get().onCreateEngine();
        // The engine comes from a separately built service; its visibility alone must open the
        // camera and start the preview.
        engine.onVisibilityChanged(true);
        android.hardware.Camera camera = engine.manager.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        // The preview must draw on the engine's own surface holder.
        assertEquals(engine.getSurfaceHolder(), shadowOf(camera).getPreviewDisplay());
        engine.onVisibilityChanged(false);
        // Hiding the wallpaper must release the camera.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void protractorShowsTheCameraBehindItOnlyWhenChosen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        activity.binding.toggle.check(com.ralverel.xygjx.R.id.dh_protractor_camera);
        // The camera choice makes the surface visible, and the plain choice hides it as INVISIBLE
        // rather than GONE.
        assertEquals(android.view.View.VISIBLE, activity.binding.surface.getVisibility());
        activity.binding.toggle.check(com.ralverel.xygjx.R.id.dh_protractor_plain);
        assertEquals(android.view.View.INVISIBLE, activity.binding.surface.getVisibility());
    }

    @Test
    public void soundMeterAsksForTheMicrophoneAndExitsWhenRefused() {
        // With no permission granted, starting the screen must show a dialog, and its negative
        // button must finish the screen.
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundMeterRecordsOnceAllowed() throws Exception {
        // the permission names are hidden (""): grant what the screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        // mRecorder is private and read by reflection.
        java.lang.reflect.Field field = DecibelActivity.class.getDeclaredField("mRecorder");
        field.setAccessible(true);
        audio.AudioRecorder recorder = (audio.AudioRecorder) field.get(activity);
        assertTrue(recorder.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder.mediaRecorder).getState());
        // onPause, called directly, must stop recording and drop the MediaRecorder.
        activity.onPause();
        assertTrue(recorder.mediaRecorder == null && !recorder.isRecording);
    }

    @Test
    public void extractingAudioFromAFileWithNoSoundEndsTheWait() throws Exception {
        ExtractAudioActivity activity = Robolectric.buildActivity(ExtractAudioActivity.class).setup().get();
        java.io.File notes = new java.io.File(activity.getCacheDir(), "notes.txt");
        // A plain text file with no audio track.
        java.nio.file.Files.write(notes.toPath(), "no sound here".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        activity.binding.path.setText(notes.getPath());
        activity.binding.button2.performClick();
        // The loading dialog must show as soon as the button is clicked; the loop then waits up to
        // 250 rounds of 20 ms for the failure path to close it.
        assertTrue(app.util.CommonUtils.loadingDialog.isShowing());
        for (int i = 0; i < 250 && app.util.CommonUtils.loadingDialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!app.util.CommonUtils.loadingDialog.isShowing());
    }

    @Test
    public void appManagerListsInstalledAppsAndOffersTheirActions() throws Exception {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "org.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.name = "Notes";
        notes.applicationInfo.sourceDir = "/data/app/notes.apk";
        // The package is installed before the screen starts, so its list has at least this entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Polls up to 750 rounds of 20 ms until the list lays out a first row.
        for (int i = 0; i < 750 && activity.binding.rv.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.binding.rv.getAdapter().getItemCount() >= 1);
        activity.binding.rv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the first row must offer exactly three actions.
        assertEquals(3, ((AlertDialog) dialog).getListView().getAdapter().getCount());
    }
}
