/*
 * Reads the home-screen wallpaper file, decodes it to a bitmap and saves it as a PNG through
 * CommonUtils.saveBitmap, then has the media scanner index the saved file. The shared
 * CommonUtils.loadingDialog is dismissed on each outcome: a null path, a finished scan or an
 * exception. Results and errors are shown as toasts on the UI thread, which needs context to be an
 * Activity.
 */
package androidx.appcompat.widget;

import com.ralverel.xygjx.R;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import app.router.FeatureRouter;
import app.util.CommonUtils;

/**
 * App merged Runnable (kind, context) placed in this package by R8. Kind 5 saves the home-screen wallpaper as a PNG,
 * the twin of androidx.profileinstaller.LockWallpaperSaveRunnable, which saves the lock-screen one.
 */
public final class HomeWallpaperSaveRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public HomeWallpaperSaveRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // If no descriptor is returned, the next line throws, and the catch reports the error
            // as a toast.
            ParcelFileDescriptor pfd = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
            pfd.close();
            // The file name is the current time in milliseconds plus ".png", so each save gets a
            // new name unless two land in the same millisecond.
            String path = CommonUtils.saveBitmap(bitmap, FeatureRouter.decryptString("49") + context.getString(R.string.app_name) + FeatureRouter.decryptString("49cb7f24586f0fa9"), System.currentTimeMillis() + ".png");
            if (path == null) {
                CommonUtils.loadingDialog.dismiss();
                return;
            }
            // The scan callback is not on the main thread, hence runOnUiThread; the toast shows
            // the scanned path p.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (p, uri) ->
                    ((Activity) context).runOnUiThread(() -> {
                        CommonUtils.loadingDialog.dismiss();
                        Toast.makeText(context, p, Toast.LENGTH_SHORT).show();
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) context).runOnUiThread(() -> {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            });
        }
    }
}
