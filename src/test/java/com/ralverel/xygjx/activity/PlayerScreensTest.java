/*
 * Checks the video and player screens: titles shown from Intent extras, back-button handling
 * inside and outside full screen, a search made before any API is configured, and two network
 * flows served by a MockWebServer. The network tests set static fields, FirstActivity.movies_api
 * and HttpRequest.localServer, and restore them in finally blocks so later tests start empty.
 */
package com.ralverel.xygjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.ralverel.xygjx.base.BaseActivity;

import http.HttpRequest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of the view's CharSequence, so only an exact match
        // counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Walks the view tree depth-first and returns at the first match; it is false if nothing
        // in the tree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void videoPlayerShowsTitleAndBacksOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", "http://127.0.0.1:9/v.mp4").putExtra("title", "Episode 1");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertTrue(shows(activity.binding.videoView, "Episode 1"));
        // Outside full screen, one back press must finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInFullScreenLeavesFullScreenAndKeepsTheScreen() {
        RandomBeautiesActivity beauties = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        ShortVideoActivity shortVideo = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // Each of the three screens holds a VideoView under R.id.videoview. The first back press
        // must only leave full screen, and the second must finish the screen; the message names
        // whichever screen fails.
        for (BaseActivity<?> activity : new BaseActivity<?>[] {beauties, shortVideo, express}) {
            xyz.doikki.videoplayer.player.VideoView video = activity.findViewById(com.ralverel.xygjx.R.id.videoview);
            video.startFullScreen();
            assertTrue(video.isFullScreen());
            activity.onBackPressed();
            assertTrue(activity.getClass().getSimpleName(), !video.isFullScreen() && !activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aSearchBeforeTheConfigGaveAnApiLeavesTheScreenUp() {
        ShortVideoActivity shortVideo = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // With movies_api still empty, a search on a pasted address must leave the screen open.
        for (BaseActivity<?> activity : new BaseActivity<?>[] {shortVideo, express}) {
            ((TextView) activity.findViewById(com.ralverel.xygjx.R.id.textInputEditText)).setText("https://v.example/1");
            activity.findViewById(com.ralverel.xygjx.R.id.fab).performClick();
            assertTrue(activity.getClass().getSimpleName(), !activity.isFinishing());
        }
    }

    @Test
    public void moviePlayerShowsTheNameItIsGiven() {
        // the extras' names are hidden (""): the one string given is both the address and the title
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("", "CCTV-1");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertTrue(shows(activity.getWindow().getDecorView(), "CCTV-1"));
    }

    @Test
    public void videoParseHandsThePlayerTheAddressTheApiAnswers() throws Exception {
        // the parse API answers a page naming the stream of the video page it is given
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String page = request.getRequestUrl().queryParameter("url");
                return new MockResponse().setBody("{\"url\":\"http:\\/\\/media.test\\/"
                        + page.substring(page.lastIndexOf('/') + 1) + ".m3u8\"}");
            }
        });
        server.start();
        // the API list comes with the downloaded config, under its hidden ("") key
        HashMap<String, Object> api = new HashMap<>();
        // The dispatcher reads the page back from the url parameter, so the request must carry it
        // there.
        api.put("", server.url("/parse?url=").toString());
        // movies_api is static and shared, hence the clear in the finally block.
        FirstActivity.movies_api.add(api);
        try {
            VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
            activity.binding.textInputEditText.setText("https://v.example/show/42");
            // Fires the search as the keyboard's search key would.
            activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Polls for up to about 15 seconds until the result layout becomes visible.
            for (int i = 0; i < 750 && activity.binding.layout.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            activity.binding.button1.performClick();
            // The button must have started an activity whose url extra is the stream address the
            // API returned.
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals("http://media.test/42.m3u8", player.getStringExtra("url"));
        } finally {
            FirstActivity.movies_api.clear();
            server.shutdown();
        }
    }

    @Test
    public void movieSearchFirstLoadReachesTheServerAndListsItsRows() throws Exception {
        // each source answers one row; the list and the title sit under hidden ("") keys
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets the same body, a list with one row.
                return new MockResponse().setBody("{\"\":[{\"\":\"Movie A\"}]}");
            }
        });
        server.start();
        // A static base address, set to null again in the finally block.
        HttpRequest.localServer = server.url("/").toString();
        try {
            MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
            // the source address and the keyword share one hidden ("") key: the typed text is both
            activity.binding.textInputEditText.setText("http://movies.test/");
            activity.binding.fab.performClick();
            View screen = activity.getWindow().getDecorView();
            for (int i = 0; i < 750 && !shows(screen, "Movie A"); i++) {
                Thread.sleep(20);
                // The 50 ms idle also moves the looper clock forward, so delayed posts come due
                // between polls.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // At least one request must have reached the mock server, so the row cannot have come
            // from anywhere else.
            assertTrue(server.getRequestCount() > 0);
            assertTrue(shows(screen, "Movie A"));
        } finally {
            HttpRequest.localServer = null;
            server.shutdown();
        }
    }
}
