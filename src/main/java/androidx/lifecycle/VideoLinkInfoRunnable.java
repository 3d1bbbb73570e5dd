package androidx.lifecycle;

import com.ralverel.xygjx.activity.ExpressActivity;
import com.ralverel.xygjx.activity.ExpressParseCallback;
import com.ralverel.xygjx.activity.ExpressVideoHost;

import http.HttpRequest;

/**
 * App merged Runnable (kind, owner, arg), run on a worker thread. Kind 7: the Express screen
 * asks for one parsed video link's content type and length and hands them to ExpressParseCallback.
 */
public final class VideoLinkInfoRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String arg;

    public VideoLinkInfoRunnable(int kind, Object target, String arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                HttpRequest request = new HttpRequest();
                request.url = ExpressVideoHost.decodeXorHex("1c1f0307") + arg.replace(ExpressVideoHost.decodeXorHex("28"), "");
                request.newCall().enqueue(new ExpressParseCallback((ExpressActivity.AnonymousClass4) target, arg));
                break;
        }
    }
}
