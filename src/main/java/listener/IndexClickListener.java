/*
 * Dispatches a picture-tool click to the screen handler chosen by kind, passing the screen held in
 * target and the clicked view.
 */
package listener;

/** Merged click lambdas of the picture tools. */
public final class IndexClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 8:
                // Kind 8 is the sketch screen's back button.
                com.ralverel.xygjx.activity.PictureSketchActivity.onBackClick((com.ralverel.xygjx.activity.PictureSketchActivity) target, view);
                return;
            case 9:
                // Kind 9 is the copy action on the picture URL screen.
                com.ralverel.xygjx.activity.PictureUrlActivity.onCopyClick((com.ralverel.xygjx.activity.PictureUrlActivity) target, view);
                return;
            // Other kinds do nothing.
            default:
        }
    }
}
