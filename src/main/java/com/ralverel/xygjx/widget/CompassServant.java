/*
 * Clamps each reading to 0-120 dB, works out its noise band, and tells the listener only when the
 * band changes, then redraws. The dial is a 240° arc that opens at the bottom; a coloured part of
 * it and a pointer show the reading, with the number written below the centre.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The sound meter's dial: a 0-120 dB scale with a pointer; tells its listener the noise level band when the reading changes band. */
public class CompassServant extends View {

    public interface ServantListener {
        /** quality: 0 quiet (&lt;40 dB), 1 normal (&lt;70 dB), 2 loud (&lt;90 dB), 3 harmful. */
        void onQualityChanged(int quality);
    }

    private static final int MAX_DB = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ServantListener listener;
    private int decibel;
    /**
     * Starts at -1, a value no band has, so the first reading always notifies the listener.
     */
    private int quality = -1;

    public CompassServant(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setServantListener(ServantListener listener) {
        this.listener = listener;
    }

    public void setPointerDecibel(int decibel) {
        // Out-of-range input is clamped, for example 130 becomes 120 and -5 becomes 0.
        this.decibel = Math.max(0, Math.min(MAX_DB, decibel));
        // For example 85 dB is not below 70 but is below 90, so it gives band 2.
        int q = this.decibel < 40 ? 0 : this.decibel < 70 ? 1 : this.decibel < 90 ? 2 : 3;
        if (q != quality) {
            quality = q;
            if (listener != null) listener.onQualityChanged(q);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is 80% of the smaller half-dimension, which leaves a margin for the stroke.
        float r = Math.min(cx, cy) * 0.8f;
        float density = getResources().getDisplayMetrics().density;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.GRAY);
        // Canvas angles run clockwise from three o'clock, so starting at 150° and sweeping 240°
        // ends at 30°, leaving the gap at the bottom.
        canvas.drawArc(oval, 150, 240, false, paint);
        // Red for bands 2 and 3, that is from 70 dB up, and green below that.
        paint.setColor(quality >= 2 ? Color.RED : Color.GREEN);
        // The sweep is proportional to the reading: 60 dB gives 240 × 60 / 120 = 120°.
        canvas.drawArc(oval, 150, 240f * decibel / MAX_DB, false, paint);
        // At 60 dB the angle is 150 + 120 = 270°, which points straight up because the canvas y
        // axis points down.
        double angle = Math.toRadians(150 + 240.0 * decibel / MAX_DB);
        paint.setColor(Color.WHITE);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * r * 0.9), cy + (float) (Math.sin(angle) * r * 0.9), paint);
        // The style is switched to fill so the text is drawn solid rather than outlined.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40 * density);
        canvas.drawText(decibel + " dB", cx, cy + r * 0.6f, paint);
    }
}
