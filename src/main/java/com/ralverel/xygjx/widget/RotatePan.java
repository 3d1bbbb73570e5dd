/*
 * Draws a wheel split into equal sectors, one per entry of names, coloured from a six-colour cycle
 * and labelled at a third of the size from the centre. setNames sets the sector width, setRotate
 * turns the wheel by redrawing every sector offset by currentAngle, and getSelectedPosition maps
 * currentAngle back to the sector under the top of the circle.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The wheel of the decision wheel: one coloured sector per name, turned by currentAngle.
 */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFFEF5350, 0xFFFFA726, 0xFFFFEE58, 0xFF66BB6A, 0xFF42A5F5, 0xFFAB47BC};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ArrayList<String> names = new ArrayList<>();
    public int currentAngle;
    /**
     * Whole degrees per sector from integer division: with 7 names it is 51, leaving 3° undrawn,
     * which getSelectedPosition counts as the last name.
     */
    public int sectorAngle = 360;
    public int offsetAngle;

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(36);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
        sectorAngle = 360 / Math.max(1, names.size());
        offsetAngle = sectorAngle / 2;
        invalidate();
    }


    public void setRotate(int angle) {
        currentAngle = angle;
        invalidate();
    }

    /** Index of the name under the pointer at the top. */
    public int getSelectedPosition() {
        if (names.isEmpty()) return -1;
        // Canvas angles run clockwise from three o'clock, so the top is 270°, and the double
        // modulo keeps the result in 0..359 when currentAngle is negative or above 270. With 4
        // names (90° each), currentAngle 30 gives 240, which is sector 2.
        int angle = ((270 - currentAngle) % 360 + 360) % 360;
        return Math.min(names.size() - 1, angle / sectorAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // With no names, one unlabelled full-circle sector is still drawn in the first colour.
        int n = Math.max(1, names.size());
        for (int i = 0; i < n; i++) {
            float start = currentAngle + i * sectorAngle;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(rect, start, sectorAngle, true, paint);
            if (i < names.size()) {
                double mid = Math.toRadians(start + sectorAngle / 2f);
                float r = size / 3;
                canvas.drawText(names.get(i), rect.centerX() + (float) (r * Math.cos(mid)), rect.centerY() + (float) (r * Math.sin(mid)), textPaint);
            }
        }
    }
}
