/*
 * Records finger strokes as Paths. onTouchEvent builds the current path, draws it live into an
 * offscreen bitmap, and on lift stores it in drawingList with a snapshot of the paint. onDraw only
 * copies that bitmap to the screen, and reDraw rebuilds it from drawingList, so after drawingList
 * is changed from outside, reDraw must run before the change shows. setMode, setPenColor and
 * setPenRawSize all reconfigure the one shared paint through applyMode.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** The drawing board's canvas: finger strokes drawn into a buffer bitmap, kept as a list so DrawActivity can undo and redo them. */
public class PaletteView extends View {

    public enum Mode {DRAW, ERASER}

    /** One finished stroke and the paint it was drawn with. */
    public static class DrawingInfo {
        public final Path path;
        public final Paint paint;

        DrawingInfo(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Null until the first stroke is kept; its order is the drawing order that reDraw replays.
     */
    public ArrayList<DrawingInfo> drawingList;
    /**
     * Cleared whenever a new stroke is kept, so entries in it cannot be brought back after fresh
     * drawing.
     */
    public ArrayList<DrawingInfo> removedList;
    /**
     * False until one stroke is kept; while false, eraser moves draw nothing and eraser strokes
     * are not stored.
     */
    public boolean canEraser;
    public Bitmap bufferBitmap;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Canvas bufferCanvas;
    private Path path;
    private float lastX, lastY;
    private Mode mode = Mode.DRAW;
    private int penColor = Color.BLACK;
    private float penSize;
    /**
     * Fixed in dp at construction; only the pen width can be changed later.
     */
    private final float eraserSize;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        penSize = 6 * density;
        eraserSize = 24 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        applyMode();
        setDrawingCacheEnabled(true);
    }

    public void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            applyMode();
        }
    }

    public void setPenColor(int color) {
        penColor = color;
        applyMode();
    }

    public void setPenRawSize(int size) {
        penSize = size * getResources().getDisplayMetrics().density;
        applyMode();
    }

    /**
     * In eraser mode the pen colour stays set, but CLEAR wipes the buffer's pixels to transparent
     * along the stroke.
     */
    private void applyMode() {
        if (mode == Mode.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        } else {
            paint.setXfermode(null);
            paint.setColor(penColor);
            paint.setStrokeWidth(penSize);
        }
    }

    /**
     * Sized to the view when the first move arrives, at least 1×1 so createBitmap never gets a
     * zero size.
     */
    private void initBuffer() {
        bufferBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
    }

    /** Redraws the buffer from the stroke list, after an undo or redo. */
    public void reDraw() {
        if (drawingList != null && bufferBitmap != null) {
            // Wipes the buffer and replays the kept strokes in order, so each stored erase stroke
            // clears only what was drawn before it.
            bufferBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawingInfo info : drawingList) info.draw(bufferCanvas);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferBitmap != null) canvas.drawBitmap(bufferBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path = new Path();
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (path == null) return true;
                // Curves through the previous point to the midpoint of the old and new points,
                // which smooths the line; from (0,0) to (10,4) the segment ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                if (bufferBitmap == null) initBuffer();
                if (mode == Mode.ERASER && !canEraser) break;
                // Draws the whole path built so far onto the buffer on every move.
                bufferCanvas.drawPath(path, paint);
                invalidate();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (path != null && (mode == Mode.DRAW || canEraser)) {
                    if (drawingList == null) drawingList = new ArrayList<>(20);
                    // Stored with a copy of the paint, so later changes to mode, colour or size do
                    // not alter strokes already kept.
                    drawingList.add(new DrawingInfo(path, new Paint(paint)));
                    if (removedList != null) removedList.clear();
                    canEraser = true;
                }
                path = null;
                break;
        }
        return true;
    }
}
