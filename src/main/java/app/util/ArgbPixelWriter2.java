/*
 * Writes ARGB colors into a caller-owned int array laid out row by row with the given width,
 * taking each pixel's alpha from the pixel already at that position in the bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ArgbPixelWriter2 {
    public final Bitmap bitmap;
    public final int[] pixels;
    public final int width;

    public ArgbPixelWriter2(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    public void setPixel(int x, int y, int a, int r, int g, int b) {
        int alpha = Color.alpha(bitmap.getPixel(x, y));
        // Rows are stored one after another, so with width 100 the pixel (3, 2) lands at index
        // 2*100+3 = 203. x must be below width, and the array must hold width times height
        // entries.
        pixels[(y * this.width) + x] = Color.argb(alpha, r, g, b);
    }
}
