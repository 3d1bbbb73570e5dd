package com.ralverel.xygjx;

import android.service.wallpaper.WallpaperService;

import camera.CameraManager;

/**
 * The camera wall's live wallpaper: the back camera's live picture through camera.CameraManager while the wallpaper is
 * visible; hidden, the camera is stopped and released.
 */
public class CameraWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    public class CameraEngine extends Engine {
        public final CameraManager manager = new CameraManager(CameraWallpaperService.this);

        @Override
        public void onVisibilityChanged(boolean visible) {
            try {
                if (visible) {
                    manager.setPreviewDisplay(getSurfaceHolder());
                } else if (manager.camera != null) {
                    manager.stop();
                    manager.camera.release();
                    manager.camera = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
