/*
 * TabLayoutMediator calls onConfigureTab once for each pager position; kind picks the screen that
 * sets that tab's title, and target is that screen.
 */
package listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Merged tab-title lambdas: name each tab of a pager. */
public final class TabTitleListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabTitleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 8:
                // Kind 8 passes the tab and its position to MovieSearchActivity.setTabTitle.
                com.ralverel.xygjx.activity.MovieSearchActivity.setTabTitle((com.ralverel.xygjx.activity.MovieSearchActivity) target, tab, position);
                break;
            default:
                // Any other kind leaves the tab as it is.
                break;
        }
    }
}
