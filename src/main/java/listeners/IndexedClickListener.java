/*
 * One View.OnClickListener class stands in for several click handlers. The kind code fixed at
 * construction picks the branch, and target is cast to the type that branch expects.
 */
package listeners;

/** Merged click lambdas of the text tools and the wallpaper search snackbar. */
public final class IndexedClickListener implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick; codes other than 11, 15 and 21 make a click do nothing.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 11:
                // Kind 11 starts DownloadActivity from the enclosing WallpaperSearchActivity,
                // using that activity's context.
                com.ralverel.xygjx.activity.WallpaperSearchActivity outer = ((com.ralverel.xygjx.activity.WallpaperSearchActivity$3) target).outer;
                outer.startActivity(new android.content.Intent(outer.context, com.ralverel.xygjx.activity.DownloadActivity.class));
                return;
            case 15:
                com.ralverel.xygjx.activity.Rc4Activity.onDecryptClick((com.ralverel.xygjx.activity.Rc4Activity) target, view);
                return;
            case 21:
                com.ralverel.xygjx.activity.WordBoardActivity.onNavigationClicked((com.ralverel.xygjx.activity.WordBoardActivity) target, view);
                return;
            default:
        }
    }
}
