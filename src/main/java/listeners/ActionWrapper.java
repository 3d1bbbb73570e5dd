/*
 * Sends a text-tool click to the screen handler chosen by kind, passing the screen held in target
 * and the clicked view.
 */
package listeners;

/** Merged click lambdas of the text tools. */
public final class ActionWrapper implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 7:
                // Kind 7 is the copy button of the RC4 screen.
                com.ralverel.xygjx.activity.Rc4Activity.onCopyClick((com.ralverel.xygjx.activity.Rc4Activity) target, view);
                return;
            case 14:
                // Kind 14 opens the text colour choice on the word board.
                com.ralverel.xygjx.activity.WordBoardActivity.onTextColorClicked((com.ralverel.xygjx.activity.WordBoardActivity) target, view);
                return;
            // Other kinds do nothing.
            default:
        }
    }
}
