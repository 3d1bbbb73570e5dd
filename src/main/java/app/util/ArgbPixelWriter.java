/*
 * Packs ARGB components into a caller-supplied int array laid out row by row at index y * width +
 * x.
 */
package app.util;

import android.graphics.Color;

public final class ArgbPixelWriter {
    public final int[] pixels;
    public final int width;

    public final void putPixel(int x, int y, int a, int r, int g, int b) {
        pixels[y * width + x] = Color.argb(a, r, g, b);
    }

    public ArgbPixelWriter(int width, int[] pixels) {
        this.pixels = pixels;
        this.width = width;
    }
}
