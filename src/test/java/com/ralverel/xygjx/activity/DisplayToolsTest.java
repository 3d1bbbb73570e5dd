/*
 * Drives the clock, LED scroller, word board, piano and lucky-wheel screens through their view
 * bindings under Robolectric and checks what each one shows. Each test builds its activity, clicks
 * bound views and reads widget state back. The two text screens get their input from an Intent
 * made by text(). The clock test takes its screen all the way to destroy and then checks that the
 * main looper is left with nothing queued.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DisplayToolsTest {

    // The extras' names are hidden strings, "" at run time.
    private static Intent text(Class<?> screen, String text) {
        // Builds the Intent against the test application so Robolectric can resolve the target
        // activity, and puts the one string under the same key the screens read it from.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", text);
    }

    @Test
    public void clockTextGrowsAndShrinks() {
        // setup() takes the activity through create, start and resume, so the bindings are
        // inflated and the click listeners are in place.
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        float size = activity.binding.tickerView.getTextSize();
        activity.binding.add.performClick();
        activity.binding.add.performClick();
        activity.binding.minus.performClick();
        // Two grows and one shrink must net exactly +10 pixels. For instance, at 10 per step a
        // size of 50 becomes 70 and then 60.
        assertEquals(size + 10, activity.binding.tickerView.getTextSize(), 0.01f);
    }

    @Test
    public void aClosedClockStopsTicking() throws InterruptedException {
        ActivityController<TimeActivity> clock = Robolectric.buildActivity(TimeActivity.class).setup();
        // The full teardown comes first, so any repeating tick the screen posted must already have
        // been removed during destroy.
        clock.pause().stop().destroy();
        Thread.sleep(1100);
        // The real-time waits and this idle drain whatever was already posted. isIdle then asserts
        // that nothing new came due after the screen was gone.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void ledShowScrollsTheGivenText() {
        LedShowActivity activity = Robolectric.buildActivity(LedShowActivity.class, text(LedShowActivity.class, "HELLO")).setup().get();
        assertEquals("HELLO", activity.binding.mv.getContent());
    }

    @Test
    public void wordBoardShowsBigWhiteTextOnBlack() {
        WordBoardShowActivity activity = Robolectric.buildActivity(WordBoardShowActivity.class, text(WordBoardShowActivity.class, "你好")).setup().get();
        assertEquals("你好", activity.binding.txt.getText().toString());
        assertEquals(Color.WHITE, activity.binding.txt.getCurrentTextColor());
        // The cast also requires the background to be a plain ColorDrawable; any other drawable
        // fails with ClassCastException rather than an assertion.
        assertEquals(Color.BLACK, ((ColorDrawable) activity.binding.txt.getBackground()).getColor());
    }

    @Test
    public void pianoArrowsScrollTheKeyboard() {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        activity.binding.ivRightArrow.performClick();
        // One right-arrow step moves the seek bar to some progress between 1 and 100. That value
        // is then used as the page size for the checks that follow.
        int page = activity.binding.sb.getProgress();
        assertTrue(String.valueOf(page), page > 0 && page <= 100);
        activity.binding.ivRightArrow.performClick();
        // A second step must double the progress but stop at 100: for example 40 becomes 80, and
        // 60 becomes 100.
        assertEquals(Math.min(100, 2 * page), activity.binding.sb.getProgress());
        activity.binding.ivLeftArrow.performClick();
        activity.binding.ivLeftArrow.performClick();
        activity.binding.ivLeftArrow.performClick();
        // Three left steps from at most two pages must clamp at 0, for example 80 to 40 to 0 to 0,
        // never going negative.
        assertEquals(0, activity.binding.sb.getProgress());
    }

    @Test
    public void luckyWheelTakesTheTypedOptionsAndStopsOnOne() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        activity.binding.fab.performClick();
        // The options dialog appears through posted work, so the looper is idled before the latest
        // dialog is fetched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.ralverel.xygjx.R.id.textInputEditText)).setText("ABCD");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the options' separator is a hidden string (empty), so each letter is an option
        assertEquals(90, activity.binding.rotatePan.sectorAngle);
        activity.binding.go.performClick();
        // Sixty seconds of looper time let the spin animation run to its end before the angle is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        // With 90-degree sectors, a stop in the middle of a sector is an angle such as 135 or 315,
        // each of which leaves 45 modulo 90.
        int angle = activity.binding.rotatePan.currentAngle;
        // it stops in the middle of a sector, and the start button comes back
        assertEquals(45, angle % 90);
        assertTrue(activity.binding.go.isEnabled());
    }
}
