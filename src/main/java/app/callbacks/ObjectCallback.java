/*
 * Holds a player command, an event payload and a kind, and sends the payload to one of two
 * MediaPlayer2 handlers. The kind also decides which payload subtype the value is cast to.
 */
package app.callbacks;

import common.Actions;
import events.EventData;
import events.LoadEventData;
import events.StreamEventData;

public final class ObjectCallback implements Actions.ActionConsumer {
  public final int kind;
  public final MediaPlayer2.PlayerCommand target;
  public final EventData value;

  @Override
  public final void invoke(Object object) {
    // Kind 0 expects a LoadEventData, and any other kind expects a StreamEventData. A payload of
    // the wrong type is only caught here, by ClassCastException, not when the object is built.
    switch (this.kind) {
      default: {
        StreamEventData streamEventData = (StreamEventData)this.value;
        ((MediaPlayer2)object).onStreamEvent(this.target, streamEventData);
        break;
      }
      case 0: {
        LoadEventData loadEventData = (LoadEventData)this.value;
        ((MediaPlayer2)object).onLoadEvent(this.target, loadEventData);
      }
    }
  }

  /**
   * The value is stored as a plain EventData, so the constructor does no type check against the
   * kind.
   */
  public ObjectCallback(MediaPlayer2.PlayerCommand playerCommand, EventData eventData, int n) {
    this.kind = n;
    this.target = playerCommand;
    this.value = eventData;
  }
}
