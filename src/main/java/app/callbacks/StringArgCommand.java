/*
 * Defers a sendString call. On each invocation, the stored PlayerCommand and text are passed to
 * whichever MediaPlayer2 the consumer receives.
 */
package app.callbacks;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;

public final class StringArgCommand implements ActionConsumer {
    public final PlayerCommand command;
    public final String text;

    @Override
    public final void invoke(Object obj) {
        ((MediaPlayer2) obj).sendString(this.command, this.text);
    }

    public StringArgCommand(PlayerCommand playerCommand, String text, long time, long duration) {
        this.command = playerCommand;
        this.text = text;
    }
}
