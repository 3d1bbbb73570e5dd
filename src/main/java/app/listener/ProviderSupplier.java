/*
 * Wraps a media source factory in a Guava Supplier, so every get call returns the same stored
 * factory.
 */
package app.listener;

import com.google.common.base.Supplier;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

public final class ProviderSupplier implements Supplier {
    public final MediaSource.Factory value;

    /**
     * A DefaultMediaSourceFactory is accepted but kept under its MediaSource.Factory type.
     */
    public ProviderSupplier(DefaultMediaSourceFactory provider) {
        this.value = provider;
    }

    @Override
    public final Object get() {
        // The result is returned as Object because the raw Supplier type is implemented.
        return this.value;
    }
}
