/*
 * Reads every activity name from AndroidManifest.xml and starts each screen with Robolectric's
 * setup. Failures are collected rather than stopping at the first, so one run reports them all.
 * Other tests recreate screens that hold pages and check that an empty trending-list answer stops
 * the refresh indicator.
 */
package com.ralverel.xygjx;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ralverel.xygjx.activity.AvatarActivity;
import com.ralverel.xygjx.activity.HotSearchActivity;
import com.ralverel.xygjx.activity.LanzouActivity;
import com.ralverel.xygjx.fragment.HotSearchFragment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every screen the manifest registers starts under the host and runs its own start-up (requests end in their error
 * path). Left out: MainActivity (its second tab's hidden keys collapse, see the README), the screens that need the
 * data their caller hands them (a movie, the parse APIs of the downloaded config), and the screens that sit
 * behind the unlock gate with no check of their own (HostRun.BEHIND_GATE): tests begin behind the gate.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    @Test
    public void everyRegisteredScreenStarts() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // Takes android:name from each activity tag; the attribute must appear before the tag's
        // first '>'.
        Matcher activity = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        List<String> failed = new ArrayList<>();
        List<String> needCaller = List.of(".MainActivity", ".activity.MovieDetailsActivity", ".activity.VideoParseActivity");
        int started = 0;
        while (activity.find()) {
            // Skips by the name exactly as the manifest writes it, such as ".MainActivity"; a
            // fully qualified name there would not match.
            if (needCaller.contains(activity.group(1)) || HostRun.BEHIND_GATE.contains(activity.group(1))) continue;
            String name = activity.group(1).startsWith(".") ? "com.ralverel.xygjx" + activity.group(1) : activity.group(1);
            try {
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
                started++;
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // Guards against the pattern matching too few screens.
        assertTrue(started > 100);
    }

    @Test
    public void screensWithPagesComeBackWhenTheSystemMakesThemAgain() {
        // commit() writes synchronously, so LanzouActivity finds one saved folder when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("lanzou", Context.MODE_PRIVATE).edit()
                .putString("folders", "[{\"name\":\"Apps\",\"url\":\"http://127.0.0.1:9/b0\"}]").commit();
        for (Class<? extends Activity> screen : List.of(LanzouActivity.class, HotSearchActivity.class, AvatarActivity.class, SniffActivity.class)) {
            // Destroys each screen and builds it again; the test passes as long as nothing throws.
            Robolectric.buildActivity(screen).setup().recreate();
        }
    }

    @Test
    public void aTrendingListAnsweredWithNothingStaysUp() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(""));
        server.start();
        try {
            HotSearchActivity host = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
            HotSearchFragment page = new HotSearchFragment(server.url("/hot").toString());
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Waits up to 750 rounds of a 20 ms sleep plus a 50 ms looper advance, until the
            // request has arrived and refreshing has stopped.
            for (int i = 0; i < 750 && (server.getRequestCount() == 0 || page.binding.srl.isRefreshing()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // Exactly one request must have been made, with the indicator off afterwards.
            assertTrue(server.getRequestCount() == 1 && !page.binding.srl.isRefreshing());
        } finally {
            server.shutdown();
        }
    }
}
