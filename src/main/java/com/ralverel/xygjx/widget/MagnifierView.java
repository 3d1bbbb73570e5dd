/*
 * Draws a cross-hair whose position is held in x and y. postPosition moves it by relative offsets
 * and keeps it inside the view, get_x and get_y read the centre back, and setLineaColor recolours
 * the stroke. The position starts unset and is placed at the view's centre the first time one of
 * these methods or onDraw needs it.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's cross-hair: a ring with a cross, moved by drag offsets, whose centre is the picked point.
 */
public class MagnifierView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 marks the position as not placed yet; ensureCentre replaces it once it is read.
     */
    private float x = -1;
    private float y = -1;

    public MagnifierView(Context context) {
        this(context, null);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /**
     * Runs before every read and move, so the first access starts from the middle of the view
     * rather than from the -1 marker.
     */
    private void ensureCentre() {
        if (x < 0 || y < 0) {
            x = getWidth() / 2f;
            y = getHeight() / 2f;
        }
    }

    /** Moves the cross-hair by dx, dy, kept inside the view. */
    public void postPosition(float dx, float dy) {
        ensureCentre();
        // Clamped to 0..width-1 so the centre stays on a real pixel; with width 500, x = 490 and
        // dx = 30 give 499.
        x = Math.max(0, Math.min(getWidth() - 1, x + dx));
        y = Math.max(0, Math.min(getHeight() - 1, y + dy));
        invalidate();
    }

    public float get_x() {
        ensureCentre();
        return x;
    }

    public float get_y() {
        ensureCentre();
        return y;
    }

    public void setLineaColor(int red, int green, int blue) {
        paint.setColor(Color.rgb(red, green, blue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureCentre();
        // Ring radius in raw pixels. Each cross arm runs from r/3 to 1.5r from the centre, leaving
        // the middle open so the picked point is not covered.
        float r = 40;
        canvas.drawCircle(x, y, r, paint);
        canvas.drawLine(x - r * 1.5f, y, x - r / 3, y, paint);
        canvas.drawLine(x + r / 3, y, x + r * 1.5f, y, paint);
        canvas.drawLine(x, y - r * 1.5f, x, y - r / 3, paint);
        canvas.drawLine(x, y + r / 3, x, y + r * 1.5f, paint);
    }
}
