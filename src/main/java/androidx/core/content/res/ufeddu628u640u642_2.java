package androidx.core.content.res;

import com.ralverel.xygjx.activity.ExpressActivity$2;
import com.ralverel.xygjx.activity.StringArrayCallback;

/**
 * App merged Runnable (kind, owner, arg), run on a worker thread. Kind 2: the Express form result
 * probes one parsed link and hands {content type, length} to StringArrayCallback.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final String arg;

    public ufeddu628u640u642_2(int kind, Object target, String arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                androidx.lifecycle.ufeafufeb5u62aufedd_2.probe(StringArrayCallback.decodeString("") + arg,
                        new StringArrayCallback((ExpressActivity$2) target, arg));
                break;
        }
    }
}
