/*
 * Routes a back-button click to a screen handler chosen by kind, passing the screen stored in
 * target along with the clicked view.
 */
package commands;

/** Merged click lambdas: navigation (back) buttons. */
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
            case 9:
                // Kind 9 serves two screens: an Rc4Activity target goes to its back handler, and
                // any other target is cast to WallpaperSearchActivity, which throws
                // ClassCastException for a third type.
                if (target instanceof com.ralverel.xygjx.activity.Rc4Activity) com.ralverel.xygjx.activity.Rc4Activity.onBackClick((com.ralverel.xygjx.activity.Rc4Activity) target, view); else com.ralverel.xygjx.activity.WallpaperSearchActivity.dispatchNavigationClick((com.ralverel.xygjx.activity.WallpaperSearchActivity) target, view);
                return;
            // Every other kind ignores the click.
            default:
        }
    }
}
