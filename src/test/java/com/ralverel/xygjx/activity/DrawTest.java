package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralverel.xygjx.widget.PaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    @Test
    public void drawingStrokeCanBeUndoneAndRedone() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView palette = activity.binding.paletteView;
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 80, 0));
        assertEquals(1, palette.drawingList.size());
        activity.binding.card1.performClick();
        assertEquals(0, palette.drawingList.size());
        activity.binding.card2.performClick();
        assertEquals(1, palette.drawingList.size());
    }
}
