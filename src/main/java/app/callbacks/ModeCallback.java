/*
 * Holds a player command, an int index and a mode. When invoked with a MediaPlayer2, it sends the
 * index to one of two handlers, chosen by the mode.
 */
package app.callbacks;

import common.Actions;

public final class ModeCallback implements Actions.ActionConsumer {
  public final int mode;
  public final MediaPlayer2.PlayerCommand target;
  public final int index;

  /**
   * Mind the argument order: the second argument becomes index and the third sets mode.
   */
  public ModeCallback(MediaPlayer2.PlayerCommand playerCommand, int n, int n2) {
    this.mode = n2;
    this.target = playerCommand;
    this.index = n;
  }

  @Override
  public final void invoke(Object object) {
    // A mode of 0 calls onIntEvent. Every other mode value calls onIntChanged.
    switch (this.mode) {
      default: {
        ((MediaPlayer2)object).onIntChanged(this.target, this.index);
        break;
      }
      case 0: {
        ((MediaPlayer2)object).onIntEvent(this.target, this.index);
      }
    }
  }
}
