/*
 * Scales one pixel's channels by 255 over a per-channel reference value and writes the opaque
 * result into a caller-owned array laid out row by row.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ScaleColorFilter
{
    public final Bitmap bitmap;

    public final int width;

    public final int [] pixels;
    public ScaleColorFilter(Bitmap bitmap,int [] mPix,int width){

            this.bitmap = bitmap;
            this.pixels = mPix;
            this.width = width;
    }

    public final void applyPixel(int rx, int ry,int rw, int rr, int rg, int rb)
    {
        int c = bitmap.getPixel(rx, ry);

            // get the color components
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            // scale each component
            r =(int) (255/(rr/ (float)r));
            g =(int) (255/(rg/ (float)g));
            b =(int) (255/(rb/ (float)b));

            // store the new color in the output pixel array
        this.pixels[ry * width + rx] = Color.argb(255, r, g, b);
    }
}
