/*
 * Holds an int and a PlayerCommand so a ListenerGroup consumer can later call handleInt on the
 * MediaPlayer2 it receives, passing the int first.
 */
package app.callbacks;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;

public final class IntArgCommand implements ActionConsumer {
    public final PlayerCommand command;
    public final int value;

    @Override
    public final void invoke(Object obj) {
        ((MediaPlayer2) obj).handleInt(this.value, this.command);
    }

    public IntArgCommand(int value, long time, PlayerCommand command) {
        this.command = command;
        this.value = value;
    }
}
