package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;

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
}
