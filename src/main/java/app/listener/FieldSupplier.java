/*
 * Supplies the wrapped ShowDialogListener's value field, read again on each get call rather than
 * captured once.
 */
package app.listener;

import function.Supplier;

public final class FieldSupplier implements Supplier {

    public final ShowDialogListener source;

    public FieldSupplier(ShowDialogListener source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.value;
    }
}
