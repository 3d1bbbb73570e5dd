package androidx.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralverel.xygjx.R;

import java.io.File;

/**
 * App merged Runnable (kind, target) placed in this package by R8. MainActivity's drawer item n9 runs kind 4 on a
 * background thread: it clears the image cache (Glide's disk cache must be cleared off the main thread) and the
 * app's cache directory, then tells the user on the UI thread.
 */
public final class CacheClearRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CacheClearRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
            default: {
                Context context = (Context) target;
                Glide.get(context).clearDiskCache();
                deleteContents(context.getCacheDir());
                ((Activity) context).runOnUiThread(() -> {
                    Glide.get(context).clearMemory();
                    Toast.makeText(context, R.string.dh_cache_cleared, Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
