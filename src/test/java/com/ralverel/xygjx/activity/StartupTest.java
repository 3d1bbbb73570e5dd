/*
 * Robolectric tests of startup: the launcher activity must finish when its config download fails,
 * and the debug page must show the message handed to it.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherClosesTheAppWhenConfigCannotBeLoaded() throws Exception {
        // the config address is hidden (""), so the download runs to its error path
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Polls for up to about 15 s (1500 rounds of 10 ms), idling the main looper each round so
        // callbacks posted from the download thread get to run.
        for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugPageShowsTheErrorItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("", "bad config");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals("bad config", activity.binding.text.getText().toString());
    }
}
