package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import com.ralverel.xygjx.activity.BitmapLoadCallback;

// App merged Runnable (R8 lambda merging); the kind picks what runs on the UI thread.
public final class BitmapShowRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BitmapShowRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // Kind 2: BitmapLoadCallback shows the loaded bitmap in its image view.
                ((BitmapLoadCallback) target).getView().setImageBitmap((Bitmap) arg);
        }
    }
}
