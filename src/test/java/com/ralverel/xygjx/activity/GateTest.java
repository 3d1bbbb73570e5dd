/*
 * Each test builds one gated screen in a fresh Robolectric environment, where no gate file has
 * been written, and expects it to have refused.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralverel.xygjx.hide.chiguawang.Cgw1Activity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hidden screens open only when the unlock task has written its gate file; without it they close at once. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    private static void refuses(Class<? extends Activity> screen) {
        // Only create() runs, so a pass shows that finish() is called during onCreate itself.
        Activity activity = Robolectric.buildActivity(screen).create().get();
        // The simple class name is the failure message, so a failure names the screen that stayed
        // open.
        assertTrue(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void liveStreamsRefuseWithoutUnlock() {
        refuses(RalverelActivity.class);
    }

    @Test
    public void videoSitesRefuseWithoutUnlock() {
        refuses(RalverelVideoActivity.class);
    }

    @Test
    public void wowoshequRefusesWithoutUnlock() {
        refuses(WwsqActivity.class);
    }

    @Test
    public void xiangjiaoRefusesWithoutUnlock() {
        refuses(XjActivity.class);
    }

    @Test
    public void chiguawangRefusesWithoutUnlock() {
        refuses(Cgw1Activity.class);
    }
}
