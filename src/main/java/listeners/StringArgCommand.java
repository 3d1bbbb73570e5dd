/*
 * A click listener for two screens, chosen by kind. Target is cast to the owner that kind expects.
 */
package listeners;

/** Merged click lambdas: word board preview and the Bing picture snackbar. */
public final class StringArgCommand implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public StringArgCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 4:
                // Kind 4 reads the enclosing PictureBingActivity from the snackbar callback and
                // opens DownloadActivity with its context.
                com.ralverel.xygjx.activity.PictureBingActivity outer = ((com.ralverel.xygjx.activity.PictureBingActivity$1) target).outer;
                outer.startActivity(new android.content.Intent(outer.context, com.ralverel.xygjx.activity.DownloadActivity.class));
                return;
            case 11:
                // Kind 11 hands the click, with its view, to WordBoardActivity's static handler.
                com.ralverel.xygjx.activity.WordBoardActivity.onShowClicked((com.ralverel.xygjx.activity.WordBoardActivity) target, view);
                return;
            default:
        }
    }
}
