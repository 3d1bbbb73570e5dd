package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;

import com.ralverel.xygjx.activity.BitmapLoadCallback;

// App merged Runnable (R8 lambda merging); the kind picks what runs on the UI thread.
public final class ufeddu628u640u642_2 implements Runnable {
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;
    public final Object ﺝمحﺯ;

    public ufeddu628u640u642_2(int kind, Object target, Object arg) {
        this.غﻝزث = kind;
        this.ﺹﻅﻍز = target;
        this.ﺝمحﺯ = arg;
    }

    @Override
    public void run() {
        switch (غﻝزث) {
            default:
                // Kind 2: BitmapLoadCallback shows the loaded bitmap in its image view.
                ((BitmapLoadCallback) ﺹﻅﻍز).getView().setImageBitmap((Bitmap) ﺝمحﺯ);
        }
    }
}
