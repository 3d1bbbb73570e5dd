/*
 * A Runnable that, for kind 1, shows parsed text lines in a message dialog on the owning screen.
 */
package runnables;

import app.util.CommonUtils;

import com.ralverel.xygjx.activity.TextShareActivity;

/** Merged UI-thread lambdas of the short-video share callback: kind 1 shows the parsed lines. */
public final class StringArgCommand implements Runnable {
    public final Object owner;
    /**
     * The lines to show; they are joined with a newline each.
     */
    public final String[] data;
    public final String source;
    public final int kind;

    public StringArgCommand(Object owner, String[] data, String source, int kind) {
        this.owner = owner;
        this.data = data;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The owner must be a TextShareActivity; its outer chain supplies the context for
                // the dialog.
                TextShareActivity callback = (TextShareActivity) owner;
                // Joins the lines, so {"a", "b"} becomes "a\nb", and passes source along with the
                // joined text.
                CommonUtils.showMessageDialog(callback.outer.outer.context, source, String.join("\n", data));
                return;
            default:
        }
    }
}
