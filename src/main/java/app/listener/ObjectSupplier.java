/*
 * Returns the same ActionConsumerList given at construction on every get call.
 */
package app.listener;

import function.Supplier;

public final class ObjectSupplier implements Supplier {

    public final ActionConsumerList value;

    public ObjectSupplier(ActionConsumerList value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
