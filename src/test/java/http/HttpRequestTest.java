/*
 * Tests HttpRequest against a MockWebServer: each test points HttpRequest.localServer at the mock,
 * builds a request, enqueues it with a Result callback and waits on the main looper for the
 * answer. The server records what was sent, so method, path, headers and body can be checked, and
 * Result's await asserts that the callback ran on the main thread.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.BuyerWelfareHolder;
import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private MockWebServer server;

    /** What the callback got, and on which thread. */
    static class Result extends BuyerWelfareHolder {
        Object body;
        Exception error;
        /**
         * Set by whichever of onSuccess or onError runs; await polls it as the done flag.
         */
        Thread thread;

        Result() {
            super(2);
        }

        @Override
        public void onSuccess(Object body) {
            this.body = body;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(Exception e) {
            error = e;
            thread = Thread.currentThread();
        }

        /**
         * Idles the main looper up to 1500 times with 10 ms sleeps, about 15 s, until a callback
         * has fired, then fails unless it ran on the main thread.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 1500 && thread == null; i++) {
                ShadowLooper.idleMainLooper();
                if (thread == null) Thread.sleep(10);
            }
            assertSame("callback on the main thread", Looper.getMainLooper().getThread(), thread);
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // Requests built while this is set go to the mock server instead of their own host, as the
        // path checks below show.
        HttpRequest.localServer = server.url("/").toString();
    }

    @After
    public void stop() throws Exception {
        // Cleared after each test so a later test does not send to a server that has been shut
        // down.
        HttpRequest.localServer = null;
        server.shutdown();
    }

    @Test
    public void plainRequestIsGetToTheLocalServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        HttpRequest request = new HttpRequest();
        request.url = "https://api.example.com/v1/list?page=2";
        request.addHeader("Referer", "r");
        Result result = new Result();
        // No params and no body give a GET; the https host is swapped for the mock server but path
        // and query are kept.
        request.build().enqueue(result);
        assertEquals("{\"ok\":1}", result.await().body);
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/v1/list?page=2", recorded.getPath());
        assertEquals("r", recorded.getHeader("Referer"));
    }

    @Test
    public void paramsAndBodyArePosted() throws Exception {
        server.enqueue(new MockResponse().setBody("a"));
        server.enqueue(new MockResponse().setBody("b"));
        HttpRequest form = new HttpRequest();
        form.url = "http://example.com/search";
        form.addParam("wd", "猫");
        // Adding a param makes the request a POST with a form body, the value percent-encoded from
        // its UTF-8 bytes.
        form.build().enqueue(new Result());
        // takeRequest waits up to 5 s, so the first call need not be awaited; responses are served
        // in queue order, so the JSON call gets "b".
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("wd=%E7%8C%AB", recorded.getBody().readUtf8());

        HttpRequest json = new HttpRequest();
        json.url = "http://example.com/api";
        json.body = "{\"q\":1}";
        // A body with a media type is also posted, with that type sent as Content-Type.
        json.service = MediaType.parse("application/json; charset=utf-8");
        Result result = new Result();
        json.build().enqueue(result);
        assertEquals("b", result.await().body);
        recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"q\":1}", recorded.getBody().readUtf8());
    }

    @Test
    public void failedCallReachesOnError() throws Exception {
        // an error page is no answer
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        HttpRequest request = new HttpRequest();
        request.url = "http://example.com/x";
        Result result = new Result();
        request.build().enqueue(result);
        result.await();
        assertNull(result.body);
        assertTrue(result.error != null);

        // With the server down the connection itself fails, and rebuilding the same request must
        // still end in onError.
        server.shutdown();
        result = new Result();
        request.build().enqueue(result);
        result.await();
        assertNull(result.body);
        assertTrue(result.error != null);
    }

    @Test
    public void hiddenAddressFailsInOnError() throws Exception {
        // the app's hidden strings are "" at run time: such a request must reach the error path
        HttpRequest request = new HttpRequest();
        request.url = "";
        Result result = new Result();
        request.build().enqueue(result);
        assertTrue(result.await().error != null);
        // The mock saw no request, so the failure comes before any connection.
        assertEquals(0, server.getRequestCount());
    }
}
