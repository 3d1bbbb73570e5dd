/*
 * Runs one prepared OkHttp request through a single shared client. Every outcome is delivered to
 * the BuyerWelfareHolder on the main thread: either a prebuilt failure, a transport error, a
 * non-2xx status, or the result. For a HEAD call the result is a two-element header array;
 * otherwise it is the body text.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.util.AcceptAllHostnameVerifier;
import app.util.AcceptAllTrustManager;
import app.util.BuyerWelfareHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The call an http.HttpRequest builds: enqueue runs it off the main thread and answers on it, with
 * the body, or for a HEAD call with {content type, content length}.
 */
public class HttpTask {

    /**
     * Shared by every task and created on the first enqueue that gets past the failure check;
     * later calls reuse it.
     */
    private static OkHttpClient client;

    private final Request request;
    /**
     * Set when the request could not be built; enqueue then reports it and makes no network call.
     */
    private final Exception failure;
    /**
     * True for HEAD calls, which return {Content-Type, Content-Length} instead of the body.
     */
    private final boolean head;

    public HttpTask(Request request, Exception failure, boolean head) {
        this.request = request;
        this.failure = failure;
        this.head = head;
    }

    /**
     * Synchronized so that two threads making the first call build only one client.
     */
    static synchronized OkHttpClient client() throws Exception {
        if (client == null) {
            X509TrustManager trustManager = new AcceptAllTrustManager();
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(ssl.getSocketFactory(), trustManager)
                    .hostnameVerifier(new AcceptAllHostnameVerifier())
                    .build();
        }
        return client;
    }

    public void enqueue(BuyerWelfareHolder callback) {
        // OkHttp calls back on its own threads; posting through this main-looper handler puts
        // every callback on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        if (failure != null) {
            main.post(() -> callback.onError(failure));
            return;
        }
        try {
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status, such as 404, becomes IOException("HTTP 404") and is
                        // sent to onError.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // A missing header becomes an empty string rather than null. The body is
                        // read completely here, before the response is closed.
                        Object body = head ? new String[] {response.header("Content-Type", ""),
                                response.header("Content-Length", "")} : response.body().string();
                        main.post(() -> callback.onSuccess(body));
                    } catch (IOException e) {
                        main.post(() -> callback.onError(e));
                    } finally {
                        // Closes the response on success, on a status error and on a read error
                        // alike.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // client() can throw while building the TLS context; that error is also sent to
            // onError on the main thread.
            main.post(() -> callback.onError(e));
        }
    }
}
