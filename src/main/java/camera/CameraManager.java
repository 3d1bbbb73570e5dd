package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The protractor's camera-preview helper (ZXing style): one shared instance opens the back camera and shows its preview. */
public final class CameraManager {
    public static CameraManager instance;

    public final Context context;
    public Camera camera;
    public boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera if needed and starts its preview on the holder's surface. */
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) throw new IOException("no camera");
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stop() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
