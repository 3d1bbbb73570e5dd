/*
 * Holds a width and height so that a listener set can deliver onSurfaceSizeChanged with them to a
 * Player.Listener.
 */
package app.listener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SurfaceSizeEvent implements ListenerSet.Event {
    public final int width;
    public final int height;

    public SurfaceSizeEvent(int i, int i1) {
        width = i;
        height = i1;
    }

    @Override
    public final void invoke(Object object) {
        ((Player.Listener) object).onSurfaceSizeChanged(width, height);
    }
}
