/*
 * Wraps a TrackSelector in a Guava Supplier, so every get call returns the same stored instance.
 */
package app.listener;

import com.google.common.base.Supplier;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ObjectSupplier2
  implements Supplier
{
  public final TrackSelector value;
  
  public ObjectSupplier2(TrackSelector paramSelector)
  {
    this.value = paramSelector;
  }
  
  @Override
  public final Object get()
  {
    return this.value;
  }
}
