package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The on-screen ruler: ticks along the left edge. Unit type 1 is centimetres; pixelsPerUnit is the user's calibration
 * (the slider value scales the device's own millimetre size).
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType = 1;
    private float pixelsPerUnit = 2.54f;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    public void setPixelsPerUnit(float pixelsPerUnit) {
        this.pixelsPerUnit = pixelsPerUnit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One small step: a millimetre (unit 1) or a sixteenth of an inch, corrected by the calibration factor.
        float mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, getResources().getDisplayMetrics());
        float step = (unitType == 1 ? mm : mm * 25.4f / 16f) * pixelsPerUnit / 2.54f;
        int big = unitType == 1 ? 10 : 16;
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        for (int i = 0; i * step < getHeight(); i++) {
            float y = i * step;
            float len = (i % big == 0 ? 30 : i % (big / 2) == 0 ? 20 : 12) * density;
            canvas.drawLine(0, y, len, y, paint);
            if (i % big == 0) canvas.drawText(String.valueOf(i / big), len + 4 * density, y + 6 * density, paint);
        }
    }
}
