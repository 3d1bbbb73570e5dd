package androidx.lifecycle;

import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.ExpressParseCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.BuyerWelfareHolder;

/**
 * App merged Runnable (kind, owner, arg), run on a worker thread. Kind 7: the Express screen
 * probes one parsed video link (content type and length) and hands the result to ExpressParseCallback.
 */
public final class ufeafufeb5u62aufedd_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final String arg;

    public ufeafufeb5u62aufedd_2(int kind, Object target, String arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                probe(ExpressParseCallback.decodeXorHex("1c1f0307") + arg.replace(ExpressParseCallback.decodeXorHex("28"), ""),
                        new ExpressParseCallback((ExpressActivity.AnonymousClass4) target, arg));
                break;
        }
    }

    /** A HEAD request: the callback gets {content type, content length}. */
    public static void probe(String url, BuyerWelfareHolder callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String[] result = {String.valueOf(connection.getContentType()), String.valueOf(connection.getContentLength())};
            connection.disconnect();
            callback.onSuccess(result);
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
        }
    }
}
