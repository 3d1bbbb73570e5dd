/*
 * Produces a pencil-sketch bitmap with Glide. It reads the pixels, computes a luma grey and its
 * inverse, and box-blurs the inverse. It then colour-dodges the grey against the blurred inverse,
 * keeping each pixel's alpha.
 */
package transformation;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The pencil-sketch filter: greyscale, inverted and blurred copy, colour-dodge blended back. */
public class ImageTransformation extends BitmapTransformation {
    /**
     * Bytes fed to Glide's disk cache key, so cached sketch output is told apart from other
     * transformations.
     */
    private static final byte[] ID = "transformation.ImageTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Allocates one int per pixel; three more arrays of the same size follow, plus two inside
        // boxBlur.
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        int[] inverted = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Weighted luma with weights 0.299, 0.587 and 0.114; pure red (255, 0, 0) gives 76.
            grey[i] = (int) (Color.red(c) * 0.299 + Color.green(c) * 0.587 + Color.blue(c) * 0.114);
            inverted[i] = 255 - grey[i];
        }
        // The blur radius is 1% of the shorter side and at least 1. For 800 by 600 it is 6; for 50
        // by 50 it is 1.
        int[] blurred = boxBlur(inverted, w, h, Math.max(1, Math.min(w, h) / 100));
        for (int i = 0; i < pixels.length; i++) {
            int b = blurred[i];
            // Colour dodge: grey * 256 / (255 - b). For grey 100 and b 155, 25600 / 100 = 256,
            // capped to 255. Handling b of 255 or more first avoids dividing by zero.
            int v = b >= 255 ? 255 : Math.min(255, (grey[i] << 8) / (255 - b));
            // Writes the sketch value back into the source array, keeping the original alpha.
            pixels[i] = Color.argb(Color.alpha(pixels[i]), v, v, v);
        }
        // Takes a bitmap from Glide's pool, sized to the source rather than to outWidth and
        // outHeight; setPixels overwrites every pixel.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Separable box blur: a horizontal pass into tmp, then a vertical pass into out. At the edges
     * fewer samples fall inside, and n counts only those, so the average stays correct.
     */
    private static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++) { sum += src[y * w + k]; n++; }
                tmp[y * w + x] = sum / n;
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int sum = 0, n = 0;
                for (int k = Math.max(0, y - r); k <= Math.min(h - 1, y + r); k++) { sum += tmp[k * w + x]; n++; }
                out[y * w + x] = sum / n;
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal, since the filter has no parameters; this lets Glide's caches
        // match them.
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every instance gives the same hash.
        return ImageTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
