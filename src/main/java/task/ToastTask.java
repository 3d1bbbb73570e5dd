/*
 * A Runnable that, for kind 2, reports a saved file on the owning screen.
 */
package task;

import com.ralverel.xygjx.activity.PictureSketchActivity;

/** Merged UI-thread lambdas that report a saved file. */
public final class ToastTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * The saved file's path, passed unchanged to the report.
     */
    public final String path;

    public ToastTask(int kind, Object target, String path) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // Target must be a PictureSketchActivity.
                PictureSketchActivity.showSaveResult((PictureSketchActivity) target, path);
                return;
            default:
        }
    }
}
