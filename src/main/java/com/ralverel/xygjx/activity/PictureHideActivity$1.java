package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The hidden-image ("mirage") builder of PictureHideActivity: the surface picture shows on a white background,
 * the hidden one on a black background. Runs off the main thread, reports progress, saves the PNG.
 */
public class PictureHideActivity$1 implements Runnable {
    /** 1 while a picture is being built, else 0. */
    public static int state;
    public static final int ACTION_TYPE = 2;
    public final PictureHideActivity activity;
    /** The same screen, under the name the merged listeners read. */
    public final PictureHideActivity outer;
    public final PictureHideActivity this$0;
    private final Bitmap surface;
    private final Bitmap hidden;

    public PictureHideActivity$1(PictureHideActivity activity, Bitmap surface, Bitmap hidden) {
        this.activity = activity;
        this.outer = activity;
        this.this$0 = activity;
        this.surface = surface;
        this.hidden = hidden;
    }

    public static Bitmap build(Bitmap surface, Bitmap hidden, PictureHideActivity$1 progress) {
        int w = surface.getWidth();
        int h = surface.getHeight();
        Bitmap back = Bitmap.createScaledBitmap(hidden, w, h, true);
        int[] top = new int[w * h];
        int[] bottom = new int[w * h];
        surface.getPixels(top, 0, w, 0, 0, w, h);
        back.getPixels(bottom, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int light = 128 + grey(top[i]) / 2;
                int dark = grey(bottom[i]) / 2;
                int alpha = 255 - (light - dark);
                int value = alpha == 0 ? 0 : Math.min(255, 255 * dark / alpha);
                out[i] = Color.argb(alpha, value, value, value);
            }
            if (progress != null && y % 64 == 0) progress.progress((float) y / h);
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int grey(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    void progress(float fraction) {
        activity.runOnUiThread(new PictureHideProgressRunnable(this, fraction));
    }

    @Override
    public void run() {
        state = 1;
        try {
            Bitmap result = build(surface, hidden, this);
            activity.runOnUiThread(() -> activity.showResult(result));
            PictureTools.save(activity, result);
        } finally {
            state = 0;
        }
    }

    /** Hidden strings: their key is not in the first commit, so they are "" at run time. */
    public static String decryptString(String hex) {
        return "";
    }

    public static String decryptText(String hex) {
        return "";
    }
}
