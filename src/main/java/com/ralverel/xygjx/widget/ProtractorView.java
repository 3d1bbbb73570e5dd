/*
 * Draws a 0–180° scale as a half circle centred on the middle of the left edge, with an arm from
 * that centre at the current angle and the angle printed in the middle of the view. Every touch
 * event recomputes the angle from the touch point and redraws.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The protractor overlay: a half circle of degree ticks on the left edge and an arm the finger moves; shows the arm's angle. */
public class ProtractorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle = 90;

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The radius fits both the width and half the height, with a tenth left spare.
        float cy = getHeight() / 2f, r = Math.min(getWidth() * 0.9f, cy * 0.9f);
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        for (int d = 0; d <= 180; d++) {
            // Shifted by -90 so that 0° points straight up, 90° right and 180° straight down,
            // since canvas y grows downward.
            double a = Math.toRadians(d - 90);
            // Tick length: long every 10°, medium every 5°, short otherwise.
            float len = (d % 10 == 0 ? 24 : d % 5 == 0 ? 16 : 8) * density;
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            canvas.drawLine(cos * r, cy + sin * r, cos * (r - len), cy + sin * (r - len), paint);
            if (d % 10 == 0) canvas.drawText(String.valueOf(d), cos * (r - len - 24 * density), cy + sin * (r - len - 24 * density), paint);
        }
        double a = Math.toRadians(angle - 90);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(0, cy, (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, paint);
        paint.setTextSize(32 * density);
        canvas.drawText(String.format("%.1f°", angle), getWidth() / 2f, cy, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Angle of the touch around the left-edge centre, shifted by 90 to match the scale; a
        // touch level to the right of the centre gives 90, one straight above gives 0.
        angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX())) + 90;
        // Touches left of the edge give angles outside the half circle (near 270 or -90); they are
        // pinned to 180 or 0.
        angle = Math.max(0, Math.min(180, angle));
        invalidate();
        return true;
    }
}
