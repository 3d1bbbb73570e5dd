package watermarkbean;

import android.graphics.Color;

/** A text watermark: the words, their colour, size, rotation and (in style) alpha 0..1. */
public class WatermarkText {
    public static class Style {
        public double alpha = 1.0;
    }

    public final String text;
    public int textColor = Color.BLACK;
    public int rotation;
    public float textSize = 20;
    public final Style style = new Style();

    public WatermarkText(String text) {
        this.text = text == null ? "" : text;
    }
}
