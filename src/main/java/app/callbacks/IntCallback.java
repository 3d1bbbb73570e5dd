/*
 * Holds a player command and an int and, when invoked with a MediaPlayer2, forwards both to
 * onValueEvent. The constructor's EventSource argument is not kept.
 */
package app.callbacks;

import common.Actions;
import events.EventSource;

public final class IntCallback implements Actions.ActionConsumer {
  public final int value;
  public final MediaPlayer2.PlayerCommand target;

  public IntCallback(MediaPlayer2.PlayerCommand playerCommand, EventSource eventSource, int n) {
    this.target = playerCommand;
    this.value = n;
  }

  @Override
  public final void invoke(Object object) {
    ((MediaPlayer2)object).onValueEvent(this.target, this.value);
  }
}
