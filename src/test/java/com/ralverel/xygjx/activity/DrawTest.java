/*
 * Exercises DrawActivity's PaletteView. A synthetic touch gesture must add one entry to
 * drawingList, the two cards must take it off and put it back, and the pen size chosen in the menu
 * dialog's slider must set the next stroke's width, scaled by screen density.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.widget.PaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    private static void stroke(PaletteView palette) {
        // All three events share one down time and step 10 ms apart, drawing one line from (10,10)
        // to (60,80). dispatchTouchEvent routes them through the view's own touch handling.
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    @Test
    public void drawingStrokeCanBeUndoneAndRedone() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView palette = activity.binding.paletteView;
        stroke(palette);
        assertEquals(1, palette.drawingList.size());
        // By the assertions, card1 removes the last stroke from the list and card2 restores it.
        activity.binding.card1.performClick();
        assertEquals(0, palette.drawingList.size());
        activity.binding.card2.performClick();
        assertEquals(1, palette.drawingList.size());
    }

    @Test
    public void pickedPenSizeIsTheNextStrokesWidth() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        // Selecting the menu item with id 0 opens the size dialog, which is shown by posted work,
        // hence the idle before it is fetched.
        shadowOf(activity).clickMenuItem(0);
        shadowMainLooper().idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.seekbar)).setValue(20);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PaletteView palette = activity.binding.paletteView;
        stroke(palette);
        float density = activity.getResources().getDisplayMetrics().density;
        // The slider value is taken as dp, so 20 becomes 20 × density pixels; on a density of 2.0
        // that is 40.
        assertEquals(20 * density, palette.drawingList.get(0).paint.getStrokeWidth(), 0.01f);
    }
}
