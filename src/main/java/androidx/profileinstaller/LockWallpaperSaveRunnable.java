/*
 * Reads the lock-screen wallpaper through WallpaperManager, decodes it to a Bitmap, saves it with
 * CommonUtils.saveBitmap under a path built from the app name, and has the media scanner index the
 * saved file. The shared CommonUtils.loadingDialog is dismissed when saving returns null, when an
 * exception is caught, or from the scan callback. The context must be an Activity, because results
 * are posted with runOnUiThread.
 */
package androidx.profileinstaller;

import com.ralverel.xygjx.R;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import app.router.FeatureRouter;

import app.util.CommonUtils;

public final class LockWallpaperSaveRunnable implements Runnable
{
    public final Context context;

    public LockWallpaperSaveRunnable(Context context1, int kind)
    {
        this.kind = kind;
        this.context = context1;
    }
    public final int kind;
    @Override
    public final void run()
    {
        // Any kind other than 0 runs the save; kind 0 falls into an empty case and does nothing.
        switch (kind) {
            default: {
                try {
                    var w = WallpaperManager.getInstance(context);
                    ContextCompat.checkSelfPermission(context, CommonUtils.decryptString("303b3e222932397e6a21232b302e342e323574482330312f2e29382523283b392738332f29273236"));
                    ParcelFileDescriptor ic;
                    // 2 selects the lock-screen wallpaper
                    ic = w.getWallpaperFile(2);
                    // The descriptor is closed right after decoding, so the file handle is not
                    // held while saving; a failure to close is only logged.
                    Bitmap b = BitmapFactory.decodeFileDescriptor(ic.getFileDescriptor());
                    try {
                        ic.close();
                    } catch (IOException i) {
                        i.printStackTrace();
                    }
                    String x = CommonUtils.saveBitmap(b, FeatureRouter.decryptString("49") + context.getString(R.string.app_name) + FeatureRouter.decryptString("49cb7f24586f0fa9"), FeatureRouter.decryptString("8f7c1465553f6b4723675c03975f1f08"));
                    if (x != null) {
                        // The toast with the scanned path and the dialog dismissal are posted to
                        // the Activity's UI thread.
                        MediaScannerConnection.scanFile(context, new String[] {x}, null, (p, uri) -> ((Activity) context).runOnUiThread(() -> { CommonUtils.loadingDialog.dismiss(); Toast.makeText(context, p, Toast.LENGTH_SHORT).show(); }));
                    } else {
                        CommonUtils.loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.loadingDialog.dismiss();
                    ((Activity)context).runOnUiThread(() -> Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show());
                }
                break;
            }
            case 0: {
            }
        }
        return;
    }
}
