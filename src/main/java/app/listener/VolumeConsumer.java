package app.listener;

import util.ListenerList;

/**
 * Passes one fixed volume to every PlayerEvents.Listener in a ListenerList.
 */
public final class VolumeConsumer implements ListenerList.ActionConsumer {
    @Override
    public final void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onVolumeChanged(volume);
    }
    public final float volume;

    public VolumeConsumer(float f) {
        this.volume = f;
    }
}
