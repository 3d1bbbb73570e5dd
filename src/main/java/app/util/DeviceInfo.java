/*
 * Builds multi-line text giving the device's brand, model, Android release and API level, ABIs,
 * and screen size and density. It adds free and total memory and free and total space on the data
 * partition, with sizes formatted by CommonUtils.formatFileSize.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

/** The device-info job's text: model, system, screen, memory and storage, one property a line. */
public final class DeviceInfo {

    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mem);
        // Storage figures cover the internal data directory, not external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return "Brand: " + Build.BRAND
                + "\nModel: " + Build.MODEL
                + "\nManufacturer: " + Build.MANUFACTURER
                + "\nDevice: " + Build.DEVICE
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nABI: " + android.text.TextUtils.join(", ", Build.SUPPORTED_ABIS)
                + "\nScreen: " + dm.widthPixels + " x " + dm.heightPixels + " px, " + dm.densityDpi + " dpi"
                + "\nMemory: " + CommonUtils.formatFileSize(mem.availMem) + " free / " + CommonUtils.formatFileSize(mem.totalMem)
                + "\nStorage: " + CommonUtils.formatFileSize(stat.getAvailableBytes()) + " free / " + CommonUtils.formatFileSize(stat.getTotalBytes());
    }
}
