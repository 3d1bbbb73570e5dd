/*
 * Holds a player command and an int index and, when invoked with a MediaPlayer2, forwards both to
 * onIndexEvent.
 */
package app.callbacks;

import common.Actions;

public final class IndexedCallback implements Actions.ActionConsumer {
  public final int index;
  public final MediaPlayer2.PlayerCommand target;

  public IndexedCallback(MediaPlayer2.PlayerCommand playerCommand, int n) {
    this.target = playerCommand;
    this.index = n;
  }

  @Override
  public final void invoke(Object object) {
    ((MediaPlayer2)object).onIndexEvent(this.target, this.index);
  }
}
