/*
 * Holds a player command, an index and a start and end time, and passes all four to
 * MediaPlayer2.onTimedEvent when invoked with a player.
 */
package app.callbacks;

import common.Actions;

public final class TimedCallback implements Actions.ActionConsumer {
  public final long endTime;
  public final int index;
  public final long startTime;
  public final MediaPlayer2.PlayerCommand target;

  /**
   * The arguments go in as index, then start, then end. Nothing checks that start is not after
   * end.
   */
  public TimedCallback(MediaPlayer2.PlayerCommand playerCommand, int n, long l, long l2) {
    this.target = playerCommand;
    this.index = n;
    this.startTime = l;
    this.endTime = l2;
  }

  @Override
  public final void invoke(Object object) {
    ((MediaPlayer2)object).onTimedEvent(this.target, this.index, this.startTime, this.endTime);
  }
}
