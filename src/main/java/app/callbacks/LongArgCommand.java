/*
 * Captures a PlayerCommand, an int index and a long time. When a ListenerGroup consumer receives a
 * MediaPlayer2, it calls seekTo with those three values in that order.
 */
package app.callbacks;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;

public final class LongArgCommand implements ActionConsumer {
    public final PlayerCommand command;
    public final int index;
    public final long time;

    @Override
    public final void invoke(Object obj) {
        ((MediaPlayer2) obj).seekTo(this.command, this.index, this.time);
    }

    public LongArgCommand(PlayerCommand playerCommand, int index, long time, long duration) {
        this.command = playerCommand;
        this.index = index;
        this.time = time;
    }
}
