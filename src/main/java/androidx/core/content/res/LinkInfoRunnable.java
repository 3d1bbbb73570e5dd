package androidx.core.content.res;

import com.ralverel.xygjx.activity.ExpressActivity$2;
import com.ralverel.xygjx.activity.StringArrayCallback;

import http.HttpRequest;

/**
 * App merged Runnable (kind, owner, arg), run on a worker thread. Kind 2: the Express form result
 * asks for one parsed link's content type and length and hands them to StringArrayCallback.
 */
public final class LinkInfoRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String arg;

    public LinkInfoRunnable(int kind, Object target, String arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                HttpRequest request = new HttpRequest();
                request.url = arg;
                request.newCall().enqueue(new StringArrayCallback((ExpressActivity$2) target, arg));
                break;
        }
    }
}
