/*
 * Adapts a fixed analytics collector to a Guava Function: apply accepts a Clock and returns the
 * stored collector, ignoring the clock's value.
 */
package app.listener;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.common.base.Function;
import com.google.android.exoplayer2.util.Clock;

public final class ValueFunction
  implements Function
{
  /**
   * The field is typed as the AnalyticsCollector interface, even though the constructor accepts
   * only the default implementation.
   */
  public final AnalyticsCollector value;
  
  public ValueFunction(DefaultAnalyticsCollector paramEventSink)
  {
    this.value = paramEventSink;
  }
  
  @Override
  public final Object apply(Object obj)
  {
    // The argument must still be a Clock, or this cast throws.
    Clock clock = (Clock)obj;
    return this.value;
  }
}
