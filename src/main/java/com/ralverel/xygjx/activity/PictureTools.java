package com.ralverel.xygjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.ralverel.xygjx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.CommonUtils;

/** What the picture tools share: reading a picked picture and saving a result into the app's folder. */
final class PictureTools {
    private static final AtomicInteger saved = new AtomicInteger();

    private PictureTools() {
    }

    /** The picked picture as a mutable ARGB bitmap, or null when it cannot be read. */
    static Bitmap load(Context context, Uri uri) {
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The activity a view belongs to, looking through theme wrappers. */
    static Activity activityOf(android.view.View view) {
        Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    static String folder(Context context) {
        return "/" + context.getString(R.string.app_name) + "/";
    }

    static String fileName(String suffix) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date()) + "_" + saved.incrementAndGet() + suffix;
    }

    /** Saves a PNG through CommonUtils.saveBitmap, lets the media scanner know and tells the user. */
    static String save(Activity activity, Bitmap bitmap) {
        String path = CommonUtils.saveBitmap(bitmap, folder(activity), fileName(".png"));
        announce(activity, path);
        return path;
    }

    /** Saves ready-made bytes (e.g. a JPEG) into the same folder. */
    static String saveBytes(Activity activity, byte[] data, String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder(activity));
        dir.mkdirs();
        File file = new File(dir, fileName(suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            announce(activity, null);
            return null;
        }
        announce(activity, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    static void announce(Activity activity, String path) {
        if (path == null) {
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.tp_save_failed, Toast.LENGTH_SHORT).show());
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, (p, uri) -> {
            if (uri != null) activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        });
        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.tp_saved, path), Toast.LENGTH_SHORT).show());
    }
}
