/*
 * Starts the browser, sniffer and page-source screens under Robolectric and reads, through the
 * shadow WebView, the URL each one loads. The sniffer test points HttpRequest.localServer at a
 * MockWebServer. It hands two resource loads to the web view client, then polls until the
 * fragment's list holds two entries carrying the sizes the server reported. findWebView walks the
 * decor view depth-first, so no view id is needed.
 */
package com.ralverel.xygjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralverel.xygjx.fragment.SniffWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import http.HttpRequest;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void browserOpensTheAddressItIsGiven() {
        // The shadow WebView records the URL without fetching it, so nothing has to answer at this
        // address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.EXTRA_URL, "http://127.0.0.1:9/page");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1:9/page", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void snifferLoadsTheTypedAddressAndListsItsResourcesWithTheirSize() throws Exception {
        MockWebServer server = new MockWebServer();
        // The two checks run at once: each is answered by its path, as a HEAD answer (headers, no body).
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Answers by path rather than arrival order: a .png path gets length 4, anything
                // else gets length 8 as video.
                boolean png = request.getPath().endsWith(".png");
                return new MockResponse().setHeader("Content-Type", png ? "image/png" : "video/mp4")
                        .setHeader("Content-Length", png ? "4" : "8");
            }
        });
        server.start();
        // The server address is set before the screen starts and cleared in finally, so later
        // tests do not reach a stopped server.
        HttpRequest.localServer = server.url("/").toString();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SniffActivity.class)
                    .putExtra(SniffActivity.EXTRA_URL, "http://127.0.0.1:9/sniff");
            SniffActivity activity = Robolectric.buildActivity(SniffActivity.class, intent).setup().get();
            // Runs the work posted during setup, so the load has happened before its URL is
            // checked.
            ShadowLooper.idleMainLooper();
            WebView web = findWebView(activity.getWindow().getDecorView());
            assertEquals("http://127.0.0.1:9/sniff", shadowOf(web).getLastLoadedUrl());
            // The page's resources, as the web view reports them while it loads.
            shadowOf(web).getWebViewClient().onLoadResource(web, "https://cdn.example.com/a.png");
            shadowOf(web).getWebViewClient().onLoadResource(web, "https://cdn.example.com/b.mp4");
            List<HashMap<String, Object>> found = SniffWebFragment.getImageList(activity.sniffWebFragment);
            // Polls up to 1500 rounds of 10 ms, about 15 s, idling the main looper each round so
            // results from the background checks are delivered.
            for (int i = 0; i < 1500 && found.size() < 2; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // The hidden type markers and keys are "": both are filed as images, under one key that keeps the size.
            Set<Object> sizes = new HashSet<>();
            // Pools the values of every entry, so key names and order do not matter; only the
            // sizes "4" and "8" must both appear.
            for (HashMap<String, Object> map : found) sizes.addAll(map.values());
            assertEquals(new HashSet<>(Arrays.asList("4", "8")), sizes);
            // The first request the server recorded must be a HEAD.
            assertEquals("HEAD", server.takeRequest().getMethod());
        } finally {
            HttpRequest.localServer = null;
            server.shutdown();
        }
    }

    @Test
    public void pageSourceLoadsTheTypedAddressOffScreen() throws Exception {
        com.ralverel.xygjx.activity.WebCodeActivity activity = Robolectric.buildActivity(com.ralverel.xygjx.activity.WebCodeActivity.class).setup().get();
        // With nothing typed, the click must turn on the field's error.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("127.0.0.1:9/source");
        activity.binding.fab.performClick();
        // webView is a private field read by reflection; renaming it makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("webView");
        field.setAccessible(true);
        assertEquals("http://127.0.0.1:9/source", shadowOf((WebView) field.get(activity)).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView met depth-first, or null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
