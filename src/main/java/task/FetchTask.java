/*
 * A Runnable that, for kind 2, sends one HTTP request for a media address found earlier.
 */
package task;

import com.ralverel.xygjx.activity.ShortVideoActivity$4;
import com.ralverel.xygjx.activity.ShortVideoCallback;

import http.HttpRequest;

/** Merged background tasks: kind 2 asks for one media address found by ShortVideoActivity's parse request. */
public final class FetchTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * The address to request; the ShortVideoCallback receives it as well.
     */
    public final String url;

    public FetchTask(int kind, Object target, String url) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // A fresh request each run; only its url is set before newCall builds the call.
                HttpRequest request = new HttpRequest();
                request.url = url;
                // The answer goes to ShortVideoCallback, which holds the ShortVideoActivity$4
                // target and the same address.
                request.newCall().enqueue(new ShortVideoCallback((ShortVideoActivity$4) target, url));
                break;
            }
            default:
                break;
        }
    }
}
