/*
 * Holds a player command and a boolean and, when invoked with a MediaPlayer2, passes both to its
 * onFlagEvent handler.
 */
package app.callbacks;

import common.Actions;

public final class BooleanCallback implements Actions.ActionConsumer {
  public final boolean flag;
  public final MediaPlayer2.PlayerCommand target;

  public BooleanCallback(MediaPlayer2.PlayerCommand playerCommand, boolean bl) {
    this.target = playerCommand;
    this.flag = bl;
  }

  @Override
  public final void invoke(Object object) {
    ((MediaPlayer2)object).onFlagEvent(this.target, this.flag);
  }
}
