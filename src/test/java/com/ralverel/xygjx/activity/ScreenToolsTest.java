/*
 * Robolectric tests for three screen tools: each builds an activity, drives it through its view
 * binding by clicks or typed text, then checks the background colour, an input error or which
 * activity it starts next.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenToolsTest {

    @Test
    public void deadPixelTestCyclesColoursThenExits() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View root = activity.binding.getRoot();
        // Each click on the root steps the dead-pixel colour; the background is then a
        // ColorDrawable whose packed ARGB int is compared directly.
        root.performClick();
        assertEquals(-16711935, ((ColorDrawable) root.getBackground()).getColor());
        root.performClick();
        root.performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
        // Clicks two and three end on white, so this fourth click finishes the activity instead of
        // changing colour.
        root.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ledOpensTheShowWithTypedText() {
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();
        // With the field still empty, the click flags an error on the input layout.
        activity.binding.button.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("HELLO");
        activity.binding.button.performClick();
        assertEquals(LedShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordBoardOpensThePreview() {
        WordBoardActivity activity = Robolectric.buildActivity(WordBoardActivity.class).setup().get();
        activity.binding.textInputEditText.setText("你好");
        activity.binding.fab.performClick();
        assertEquals(WordBoardShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
