/*
 * Stores a PlayerCommand and a MediaItem and, when invoked, forwards both to dispatchObject. The
 * invoke argument must be a MediaPlayer2, or the cast throws ClassCastException.
 */
package app.callbacks;

import app.callbacks.MediaPlayer2.PlayerCommand;
import app.listener.MediaItem;
import listeners.ListenerGroup.ActionConsumer;
import render.RenderConfig;

public final class ObjectArgCommand implements ActionConsumer {
    public final PlayerCommand command;
    public final MediaItem item;

    @Override
    public final void invoke(Object obj) {
        ((MediaPlayer2) obj).dispatchObject(this.command, this.item);
    }

    public ObjectArgCommand(PlayerCommand playerCommand, MediaItem mediaItem, RenderConfig renderConfig) {
        this.command = playerCommand;
        this.item = mediaItem;
    }
}
