/*
 * Draws a compass dial on a dark background: fixed thin outer arcs and a fixed triangular marker
 * at the top, the heading as large centred text, and an inner ring split into a primary-coloured
 * part and a gray part by the heading. The canvas is then rotated by minus the heading, so the
 * needle and the 360-step tick scale turn under the fixed marker. setDirectionAngle stores the
 * heading in directionAngle, which onDraw reads, and asks for a redraw only when the value
 * changes. Pixel sizes come from screen density when the view is constructed, and textBounds is a
 * shared scratch rectangle for text measurement.
 */
package com.ralverel.xygjx.widget;

import static com.bumptech.glide.manager.DensityUtil.dp2px;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralverel.xygjx.R;

import com.google.android.material.color.MaterialColors;

public class CompassView extends View {
    /**
     * Heading in degrees. onDraw truncates it to an int for the text, uses 360 minus it to split
     * the inner ring, and rotates the scale by its negative.
     */
    public float directionAngle = 0;
    /**
     * Value that last triggered a redraw, compared against in setDirectionAngle.
     */
    public float lastDirectionAngle = 0;
    public Canvas canvas;
    /**
     * Converts sp to pixels with rounding, e.g. scaledDensity 2 gives 11*2+0.5 = 22.5, cast to 22.
     */
    public final int smallTextSize = (int) (11f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final int degreeTextSize = (int) (60f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final int minorTextSize = (int) (7f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final int outerRadius = dp2px(getContext(), 113);
    /**
     * Radius of the thin outer arcs and the fixed top marker, 34dp outside the inner ring at
     * outerRadius.
     */
    public final int arcRadius = dp2px(getContext(), 34) + outerRadius;
    public final int arcStrokeWidth = dp2px(getContext(), 2);
    public final int thinStrokeWidth = dp2px(getContext(), 1);
    /**
     * Ticks start tickOffset inside outerRadius and extend tickLength further toward the centre.
     */
    public final int tickLength = dp2px(getContext(), 11);
    public final int dotStrokeWidth = dp2px(getContext(), 1.1f);
    public final int tickStrokeWidth = dp2px(getContext(), 1.3f);
    public final int pointerWidth = dp2px(getContext(), 19);
    public final int needleWidth = dp2px(getContext(), 22);
    public final int tickOffset = dp2px(getContext(), 6);


    /**
     * The size fields use getContext(); Java runs field initializers after super(), so the context
     * is already set when they are computed.
     */
    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Filled before the translate so the whole view is covered.
        canvas.drawColor(getResources().getColor(R.color.logo_background));

        //将画布坐标原点移动到中心位置
        canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);

        //draw outer rings
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(0xff, 0x32, 0x32, 0x32));
        paint.setStrokeWidth(thinStrokeWidth);
        RectF outerOval = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);
        // Two 140° arcs span -83..57 and 123..263, leaving a 66° gap centred on the bottom (90°)
        // and a 14° gap centred on the top (270°) where the marker sits.
        canvas.drawArc(outerOval, -83, 140, false, paint);
        canvas.drawArc(outerOval, 123, 140, false, paint);

        //draw triangle pointer
        Paint paint_Triangle = new Paint();
        paint_Triangle.setAntiAlias(true);
        paint_Triangle.setColor(Color.argb(0xff, 0x32, 0x32, 0x32));
        Path mTrianglePath = new Path();
        mTrianglePath.moveTo(-pointerWidth/2, -arcRadius+thinStrokeWidth);
        mTrianglePath.lineTo(pointerWidth/2, -arcRadius+thinStrokeWidth);
        // Apex height is sqrt(w² - (w/2)²), the height of an equilateral triangle with side w,
        // e.g. w=57: 57/2=28, sqrt(3249-784)≈49.6, rounded to 50. It is drawn before any rotation,
        // so it stays fixed.
        mTrianglePath.lineTo(0, -arcRadius+thinStrokeWidth - (int) (Math.sqrt(pointerWidth * pointerWidth - pointerWidth / 2 * pointerWidth / 2) + 0.5));
        mTrianglePath.close();
        canvas.drawPath(mTrianglePath, paint_Triangle);

        //draw degree text
        String degree  = String.valueOf((int) directionAngle);
        Paint mPaintDegree = new Paint();
        mPaintDegree.setAntiAlias(true);
        mPaintDegree.setColor(getResources().getColor(R.color.dark));
        mPaintDegree.setTextSize(degreeTextSize);
        mPaintDegree.getTextBounds(degree, 0, degree.length(), textBounds);
        Paint.FontMetricsInt fontMetricsInt = mPaintDegree.getFontMetricsInt();
        // Centres the text vertically on the origin, e.g. ascent -56 and descent 15 give -15 +
        // 71/2 = 20.
        float baseLine = -fontMetricsInt.descent + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
        float degreeTextWidth = mPaintDegree.measureText(degree);
        // Only the number's width is measured, so the appended suffix extends to the right of the
        // centred number.
        canvas.drawText(degree+decodeText("947f"), -degreeTextWidth/2, baseLine, mPaintDegree);

        //draw inner ring, two parts
        canvas.rotate(-90, 0, 0);//rotate
        Paint mPaintPrimaryArc = new Paint();
        mPaintPrimaryArc.setAntiAlias(true);
        mPaintPrimaryArc.setColor(MaterialColors.getColor(getContext(), R.attr.colorPrimary, getContext().getColor(R.color.tangerine)));
        mPaintPrimaryArc.setStyle(Paint.Style.STROKE);
        mPaintPrimaryArc.setStrokeWidth(arcStrokeWidth);
        Paint mPaintGrayArc = new Paint();
        mPaintGrayArc.setAntiAlias(true);
        mPaintGrayArc.setColor(Color.argb(0xff, 0x9b, 0x9b, 0x9b));
        mPaintGrayArc.setStyle(Paint.Style.STROKE);
        mPaintGrayArc.setStrokeWidth(arcStrokeWidth);

        RectF mRectF = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        // Example: heading 270 gives 90, so the primary arc sweeps 90° clockwise from the top and
        // the gray arc covers 90° to 359°.
        float gapAngle = 360 - directionAngle;
        if (gapAngle<180) {
            canvas.drawArc(mRectF, 1, gapAngle, false, mPaintPrimaryArc);
            canvas.drawArc(mRectF, gapAngle, 359 - gapAngle, false, mPaintGrayArc);
        } else {
            canvas.drawArc(mRectF, gapAngle, 359 - gapAngle, false, mPaintPrimaryArc);
            canvas.drawArc(mRectF, 1, gapAngle, false, mPaintGrayArc);
        }
        canvas.rotate(90, 0, 0);//rotate
        // After undoing the -90, the scale turns opposite to the heading. With heading 90 the 0
        // mark moves to 9 o'clock, and the 90 mark sits under the fixed marker.
        canvas.rotate(-directionAngle, 0, 0);//rotate
        

        //draw needle
        Paint mPaintNeedle0 = new Paint();
        mPaintNeedle0.setAntiAlias(true);
        mPaintNeedle0.setColor(Color.argb(0xff, 0xff, 0xff, 0xff));
        Path mNeedlePath = new Path();
        mNeedlePath.moveTo(-needleWidth/2, -outerRadius+arcStrokeWidth);
        mNeedlePath.lineTo(needleWidth/2, -outerRadius+arcStrokeWidth);
        mNeedlePath.lineTo(0, -outerRadius+arcStrokeWidth - (int) (Math.sqrt(needleWidth * needleWidth - needleWidth / 2 * needleWidth / 2) + 0.5));
        mNeedlePath.close();
        // The wider white triangle shares its base line with the smaller primary one drawn next,
        // so white shows as a border around it.
        canvas.drawPath(mNeedlePath, mPaintNeedle0);

        Paint mPaintNeedle1 = new Paint();
        mPaintNeedle1.setAntiAlias(true);
        mPaintNeedle1.setColor(MaterialColors.getColor(getContext(), R.attr.colorPrimary, getContext().getColor(R.color.tangerine)));
        Path mNeedlePath1 = new Path();
        mNeedlePath1.moveTo(-pointerWidth/2, -outerRadius+arcStrokeWidth);
        mNeedlePath1.lineTo(pointerWidth/2, -outerRadius+arcStrokeWidth);
        mNeedlePath1.lineTo(0, -outerRadius+arcStrokeWidth - (int) (Math.sqrt(pointerWidth * pointerWidth - pointerWidth / 2 * pointerWidth / 2) + 0.5));
        mNeedlePath1.close();
        canvas.drawPath(mNeedlePath1, mPaintNeedle1);

        //draw tick and text
        Paint mPaintDot = new Paint();
        mPaintDot.setAntiAlias(true);
        mPaintDot.setStyle(Paint.Style.FILL);
        mPaintDot.setStrokeWidth(dotStrokeWidth);
        mPaintDot.setColor(Color.argb(0xff, 0x6b, 0x6b, 0x6b));
        Paint paintTick = new Paint();
        paintTick.setAntiAlias(true);

        paintTick.setStyle(Paint.Style.FILL);
        paintTick.setStrokeWidth(tickStrokeWidth);
        paintTick.setColor(Color.argb(0xff, 0x9b, 0x9b, 0x9b));
        Paint mPaintTickMain = new Paint();
        mPaintTickMain.setAntiAlias(true);
        mPaintTickMain.setTextSize(smallTextSize);

        Paint mPaintTickMinor = new Paint();
        mPaintTickMinor.setAntiAlias(true);
        mPaintTickMinor.setColor(Color.argb(0xff, 0x6b, 0x6b, 0x6b));
        mPaintTickMinor.setTextSize(minorTextSize);
        // Each pass draws at the top and then rotates 1°, so mark i lands at i degrees. The 360
        // rotations add up to a full turn.
        for (int i = 0; i < 360; ++i) {
            // Cardinal marks at 0, 90, 180 and 270 get a tick and a decoded label; the 0 label
            // uses the primary colour.
            if ((i % 90) == 0) {//90度,每个角度上做符号
                canvas.drawLine(0, -outerRadius+tickOffset, 0, -outerRadius+tickOffset+tickLength, paintTick);
                mPaintTickMain.setColor(Color.argb(0xff, 0x6b, 0x6b, 0x6b));
                String tickText = decodeText("b36416");
                // Bounds are measured from the 0 label only and reused to position all four
                // labels.
                mPaintTickMain.getTextBounds(tickText, 0, tickText.length(), textBounds);
                int textWidth = textBounds.width();
                int textHeight = textBounds.height();
                if (i==0){
                    tickText = decodeText("b36416");
                    mPaintTickMain.setColor(MaterialColors.getColor(getContext(), R.attr.colorPrimary, getContext().getColor(R.color.tangerine)));
                    // Baseline puts the label just inside the tick, e.g. textHeight 30,
                    // outerRadius 339, tickLength 33, tickOffset 18: 30-339+33+29 = -247.
                    canvas.drawText(tickText, -textWidth/2, textHeight - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), mPaintTickMain);
                }else {
                    mPaintTickMain.setColor(Color.argb(0xff, 0x6b, 0x6b, 0x6b));
                    if (i == 90) {
                        tickText = decodeText("b25129");
                    } else if (i == 180) {
                        tickText = decodeText("b36517");
                    } else if (i == 270) {
                        tickText = decodeText("be4017");
                    } else {
                        continue;
                    }
                    canvas.drawText(tickText, -textWidth/2, textHeight - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), mPaintTickMain);
                }
            } else if ((i % 30) == 0) {//30度做分度
                canvas.drawLine(0, -outerRadius+tickOffset, 0, -outerRadius+tickOffset+tickLength, paintTick);
                String tickText = String.valueOf(i);
                mPaintTickMinor.getTextBounds(tickText, 0, tickText.length(), textBounds);
                int textWidth = textBounds.width();
                int textHeight = textBounds.height();
                canvas.drawText(tickText, -textWidth/2, textHeight - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), mPaintTickMinor);
            } else if (i % 2 == 0) {//2度做短分度
                canvas.drawLine(0, -outerRadius+tickOffset, 0, -outerRadius+tickLength+tickOffset, mPaintDot);
            }
            canvas.rotate(1, 0, 0);//rotate
        }
    }

    /**
     * Scratch rectangle overwritten by each getTextBounds call in onDraw.
     */
    public final Rect textBounds = new Rect();
    
    /**
     * Parses lowercase hex pairs into bytes, ignoring an odd trailing character. It XORs the first
     * byte with 0x56 and each later byte with the already-decoded previous byte and 0x0D, then
     * reads the result as UTF-8. Any exception, including the one from bytes[0] on empty input,
     * prints a stack trace and returns "".
     */
    public static String decodeText(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            String charset = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                int first = charset.indexOf(chars[i * 2]) << 4;
                int second = charset.indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (first | second);
            }
            byte key = 0x56;
            bytes[0] = (byte) (bytes[0] ^ key);
            key = 0x0D;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            // The charset-name overload declares UnsupportedEncodingException, which the catch
            // also covers.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses View's default measuring, so the size comes from the layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 传入方向角度，若角度变化，重新绘制画面
     *
     * @param dirAngle 方向角度
     */
    public void setDirectionAngle(float dirAngle) {
        // Stored even when unchanged; a redraw is queued only when the exact float differs, so
        // 10.0 then 10.0001 redraws even though the text is the same.
        directionAngle = dirAngle;
        if (lastDirectionAngle != dirAngle) {
            // postInvalidate queues the redraw on the UI thread, so callers on other threads such
            // as sensor callbacks can use it.
            this.postInvalidateDelayed(0);
            lastDirectionAngle = dirAngle;
        }
    }
}
