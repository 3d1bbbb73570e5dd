package app.listener;

import functions.ValueSupplier;
import media.DefaultSourceFactory;
import media.SourceProvider;

/**
 * Hands out the same factory instance on every get() call.
 */
public final class ProviderSupplier implements ValueSupplier {
    public final SourceProvider.Factory value;

    /**
     * A DefaultSourceFactory is accepted but kept under its SourceProvider.Factory type.
     */
    public ProviderSupplier(DefaultSourceFactory provider) {
        this.value = provider;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
