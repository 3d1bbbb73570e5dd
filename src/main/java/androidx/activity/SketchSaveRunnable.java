/*
 * Runnable that, for kind 6, calls PictureSketchActivity.saveSketchImage on target; every other
 * kind does nothing.
 */
package androidx.activity;

/** Merged background-work lambdas. */
public final class SketchSaveRunnable implements java.lang.Runnable {
    public final int kind;
    public final Object target;

    public SketchSaveRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                // target must be a PictureSketchActivity, or the cast throws ClassCastException.
                com.ralverel.xygjx.activity.PictureSketchActivity.saveSketchImage((com.ralverel.xygjx.activity.PictureSketchActivity) target);
                return;
            default:
        }
    }
}
