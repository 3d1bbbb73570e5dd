package app.listener;

import events.DefaultEventSink;
import events.EventSink;
import functions.ValueMapper;
import util.ClockSource;

public final class ValueFunction
  implements ValueMapper
{
  public final EventSink value;
  
  public ValueFunction(DefaultEventSink paramEventSink)
  {
    this.value = paramEventSink;
  }
  
  /**
   * Returns the sink given at construction for any input.
   */
  @Override
  public final Object apply(Object obj)
  {
    // The argument must still be a ClockSource, or this cast throws.
    ClockSource clock = (ClockSource)obj;
    return this.value;
  }
}
