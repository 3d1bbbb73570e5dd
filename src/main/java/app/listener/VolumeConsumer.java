/*
 * Carries one volume value; each invoke call passes it to onVolumeChanged on the Player.Listener
 * it receives.
 */
package app.listener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeConsumer implements ListenerSet.Event {
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVolumeChanged(volume);
    }
    public final float volume;

    public VolumeConsumer(float f) {
        this.volume = f;
    }
}
