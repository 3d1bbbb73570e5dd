/*
 * Brightens one pixel per call by adding per-channel offsets, writing the opaque result into a
 * caller-owned array laid out row by row with the given width.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class OffsetColorFilter
{
    public final Bitmap bitmap;

    public final int[] pixels;

    public final int width;

    public OffsetColorFilter(Bitmap bitmap, int[] pixels,
                             int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    public final void applyPixel(int rx, int ry, int rw,
                                 int rOffset, int gOffset, int bOffset) {
        int c = this.bitmap.getPixel(rx, ry);
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        // Sums are capped only from above; red 200 with offset 80 gives 280, stored as 255.
        r = (r + rOffset) > 255 ? 255 : (r + rOffset);
        g = (g + gOffset) > 255 ? 255 : (g + gOffset);
        b = (b + bOffset) > 255 ? 255 : (b + bOffset);
        this.pixels[(ry * this.width + rx)] = Color.argb(255, r, g, b);
    }
}
