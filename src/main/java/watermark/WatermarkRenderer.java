package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import watermarkbean.WatermarkText;

/**
 * Draws text watermarks onto a copy of a bitmap: the main text (and any in textList), rotated, either once
 * in the centre or tiled over the whole image. The result is outputBitmap.
 */
public class WatermarkRenderer {
    public final Bitmap outputBitmap;

    public WatermarkRenderer(Context context, Bitmap background, List<Bitmap> images, WatermarkText text,
                             List<WatermarkText> textList, boolean tileMode) {
        outputBitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);
        for (Bitmap image : images) {
            canvas.drawBitmap(image, 0, 0, null);
        }
        draw(canvas, text, tileMode);
        for (WatermarkText t : textList) {
            draw(canvas, t, tileMode);
        }
    }

    private void draw(Canvas canvas, WatermarkText text, boolean tileMode) {
        if (text == null || text.text.isEmpty()) return;
        int w = outputBitmap.getWidth();
        int h = outputBitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(text.textColor);
        paint.setAlpha((int) Math.round(Math.max(0, Math.min(1, text.style.alpha)) * 255));
        // textSize is taken per 500 px of image width, so the mark looks alike on any resolution
        paint.setTextSize(text.textSize * w / 500f);
        float tw = paint.measureText(text.text);
        float th = paint.getTextSize();
        canvas.save();
        canvas.rotate(text.rotation, w / 2f, h / 2f);
        if (tileMode) {
            float stepX = tw + th * 2;
            float stepY = th * 4;
            float reach = (float) Math.hypot(w, h);
            for (float y = (h - reach) / 2; y < (h + reach) / 2; y += stepY) {
                for (float x = (w - reach) / 2; x < (w + reach) / 2; x += stepX) {
                    canvas.drawText(text.text, x, y, paint);
                }
            }
        } else {
            canvas.drawText(text.text, (w - tw) / 2f, (h + th) / 2f, paint);
        }
        canvas.restore();
    }
}
