/*
 * A Runnable that, for kind 2, hands a loaded bitmap to SniffVideoAdapter so it can be shown in a
 * row's views.
 */
package runnables;

import android.graphics.Bitmap;

import com.ralverel.xygjx.adapter.SniffVideoAdapter;
import com.ralverel.xygjx.databinding.ItemSniffVideoBinding;

/** Merged UI-thread tasks: kind 2 shows a loaded video thumbnail in its row. */
public final class ActionWrapper implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * The bitmap to show; it is cast to Bitmap only in the kind 2 branch.
     */
    public final Object value;

    public ActionWrapper(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Target is the row's view binding and value is the thumbnail; the adapter's
                // static method applies them.
                SniffVideoAdapter.runApplyThumbnail((ItemSniffVideoBinding) target, (Bitmap) value);
                break;
            default:
                break;
        }
    }
}
