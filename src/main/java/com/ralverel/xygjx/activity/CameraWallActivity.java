/*
 * Offers two actions built on the shared CameraManager.instance. onCameraClick starts the live
 * camera preview on the screen's surface, and onCameraWallClick opens the system live wallpaper
 * chooser set to CameraWallpaperService. The manager is created once, on the first visit, and
 * reused afterwards; onPause stops and releases its camera so the device camera is not held while
 * the screen is hidden.
 */
package com.ralverel.xygjx.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralverel.xygjx.CameraWallpaperService;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityCameraWallBinding;

import camera.CameraManager;

/**
 * "Transparent screen": shows the back camera's live picture full width (the camera button) and asks the system to set
 * the app's camera wallpaper, CameraWallpaperService (the wallpaper button).
 */
public class CameraWallActivity extends BaseActivity<ActivityCameraWallBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new app.listeners.AppClickListener(4, this));
        binding.camera.setOnClickListener(new app.listeners.ToolClickListener(4, this));
        binding.button.setOnClickListener(new ActivityClickListener2(2, this));
        // The manager is created with the Application rather than the activity, so the shared
        // instance does not keep this screen alive.
        if (CameraManager.instance == null) CameraManager.instance = new CameraManager(getApplication());
    }

    public static void onCameraClick(CameraWallActivity activity, View view) {
        try {
            // Any failure while attaching the preview is shown as a toast with the exception text.
            CameraManager.instance.setPreviewDisplay(activity.binding.surface.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onCameraWallClick(CameraWallActivity activity, View view) {
        try {
            // The extra names this app's wallpaper service, so the chooser opens on it; a missing
            // handler or any other failure is only logged.
            activity.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, CameraWallpaperService.class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActionClick(CameraWallActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager manager = CameraManager.instance;
        // Both are checked because the manager may be absent, and the camera may never have been
        // opened or may already have been released.
        if (manager != null && manager.camera != null) {
            manager.stop();
            manager.camera.release();
            // Cleared after release, so a later pause does not release the camera a second time.
            manager.camera = null;
        }
    }
}
