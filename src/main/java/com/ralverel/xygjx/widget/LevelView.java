/*
 * Draws a level gauge from the two angles given to setAngles: an outer gray ring, a small centre
 * ring, a filled bubble offset from the centre in proportion to the angles, and a line of text
 * with both values. setAngles only stores the pair and invalidates, so onDraw builds the whole
 * picture each time.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The spirit level's vial: a circle whose bubble moves against the tilt, with the two tilt angles written below. */
public class LevelView extends View {
    /**
     * Tilt in degrees that pushes the bubble all the way to the outer ring; larger angles are
     * clamped to it.
     */
    private static final float MAX_ANGLE = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angleX, angleY;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngles(float angleX, float angleY) {
        this.angleX = angleX;
        this.angleY = angleY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f, bubble = 24 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawCircle(cx, cy, bubble * 1.3f, paint);
        // Each axis is clamped to [-1, 1] and scaled by the travel r - bubble, so at 30° or more
        // the bubble's edge touches the outer ring. With r = 200 and bubble = 48, angleX = 15
        // gives dx = -0.5 * 152 = -76. X is negated, Y is not.
        float dx = -Math.max(-1, Math.min(1, angleX / MAX_ANGLE)) * (r - bubble);
        float dy = Math.max(-1, Math.min(1, angleY / MAX_ANGLE)) * (r - bubble);
        // Under one degree on both axes counts as level and turns the bubble green instead of
        // orange.
        boolean level = Math.abs(angleX) < 1 && Math.abs(angleY) < 1;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(level ? Color.GREEN : Color.rgb(0xF2, 0x85, 0x00));
        canvas.drawCircle(cx + dx, cy + dy, bubble, paint);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * density);
        canvas.drawText(String.format("%.1f° / %.1f°", angleX, angleY), cx, cy + r + 32 * density, paint);
    }
}
