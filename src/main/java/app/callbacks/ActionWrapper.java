/*
 * Defers one of two MediaPlayer2 calls until a ListenerGroup consumer hands it a player. Kind 0
 * runs begin with the stored command, and any other kind runs selectTrack with the command and the
 * RenderStats.
 */
package app.callbacks;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;
import render.RenderStats;

public final class ActionWrapper implements ActionConsumer {
    public final RenderStats binder;
    public final PlayerCommand command;
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        PlayerCommand playerCommand = this.command;
        // Only 0 is a special case, so kind 1 and kind 7 both reach selectTrack; binder is read
        // only on that path, and a kind-0 wrapper never touches it.
        switch (i) {
            case 0:
                ((MediaPlayer2) obj).begin(playerCommand);
                return;
            default:
                ((MediaPlayer2) obj).selectTrack(playerCommand, this.binder);
                return;
        }
    }

    public ActionWrapper(int kind, PlayerCommand command, RenderStats binder) {
        this.kind = kind;
        this.command = command;
        this.binder = binder;
    }
}
