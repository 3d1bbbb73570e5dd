package app.listener;

import functions.ValueSupplier;
import selection.Selector;

/**
 * Hands out the selector given at construction, the same instance on every call.
 */
public final class ObjectSupplier2
  implements ValueSupplier
{
  public final Selector value;
  
  public ObjectSupplier2(Selector paramSelector)
  {
    this.value = paramSelector;
  }
  
  @Override
  public final Object get()
  {
    return this.value;
  }
}
