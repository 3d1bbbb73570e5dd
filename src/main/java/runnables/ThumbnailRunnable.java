/*
 * A Runnable that, for kind 1, has SniffVideoAdapter fetch the thumbnail for one sniffed-video
 * row.
 */
package runnables;

import com.ralverel.xygjx.adapter.SniffVideoAdapter;
import com.ralverel.xygjx.databinding.ItemSniffVideoBinding;

import java.util.HashMap;

/** Merged background tasks: kind 1 loads the thumbnail of a sniffed video row. */
public final class ThumbnailRunnable implements Runnable {
    public final Object target;
    /**
     * The row's data map; it is cast to HashMap in kind 1.
     */
    public final Object data;
    /**
     * The row's view binding, which the adapter later fills with the fetched picture.
     */
    public final Object binding;
    public final int kind;

    public ThumbnailRunnable(Object target, Object data, Object binding, int kind) {
        this.target = target;
        this.data = data;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Passes the adapter, the row map and the binding to the adapter's static fetch
                // method.
                SniffVideoAdapter.runFetchThumbnail((SniffVideoAdapter) target, (HashMap) data, (ItemSniffVideoBinding) binding);
                break;
            default:
                break;
        }
    }
}
