/*
 * Checks that DownloadActivity's list reflects the download tasks registered with Aria before the
 * screen opens, and that its menu action empties the list once the cancellations have come back.
 * The tasks point at the local host, so no outside network is involved.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.arialyy.aria.core.Aria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void downloadManagerListsTheTasksAriaKeeps() {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "file.bin");
        Aria.download(RuntimeEnvironment.getApplication()).load("http://127.0.0.1:9/file.bin")
                .ignoreCheckPermissions().setFilePath(target.getPath()).create();
        ShadowLooper.idleMainLooper();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void clearAllLeavesNoRowAfterTheCancelCallbacks() throws Exception {
        for (String name : new String[]{"one.bin", "two.bin"}) {
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Aria.download(RuntimeEnvironment.getApplication()).load("http://127.0.0.1:9/" + name)
                    .ignoreCheckPermissions().setFilePath(target.getPath()).create();
        }
        ShadowLooper.idleMainLooper();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The check is at least two rather than exactly two, so rows the store already holds do
        // not fail it.
        assertTrue(activity.binding.rv.getAdapter().getItemCount() >= 2);
        // Sends a menu selection with item id 0 straight to the activity.
        shadowOf(activity).clickMenuItem(0);
        // Polls up to 50 times at 20 ms, about a second in all, idling the looper each round so
        // that cancel callbacks delivered to the main thread can update the adapter.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
