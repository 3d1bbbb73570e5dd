/*
 * Scrolls one line of text leftwards. Each onDraw draws the content at width minus offset, adds
 * speed to offset and schedules the next frame, so the view keeps animating without outside calls.
 * Once the text has fully left the left edge it restarts at the right edge.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * LED marquee: draws its content in one line and scrolls it from right to left, speed pixels per frame.
 */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private float speed = 12;
    private float offset;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(120);
        setBackgroundColor(Color.BLACK);
    }

    public void setContent(String content) {
        // Null becomes empty text, and the scroll restarts from the right edge.
        this.content = content == null ? "" : content;
        offset = 0;
        invalidate();
    }

    public String getContent() {
        return content;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(content);
        float x = getWidth() - offset;
        // True once the text is fully past the left edge; with width 1000 and text 600 wide, it
        // restarts when offset passes 1600.
        if (x < -textWidth) {
            offset = 0;
            x = getWidth();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically: ascent is negative, so subtracting half of ascent +
        // descent puts the baseline below the middle.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(content, x, y, paint);
        offset += speed;
        // Asking for the next frame from inside onDraw keeps the scroll loop running.
        postInvalidateOnAnimation();
    }
}
