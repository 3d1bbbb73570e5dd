/*
 * Sets the tab titles for a TabLayoutMediator; the kind picks which screen's title list is used.
 */
package tab;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.xygjx.hide.wowoshequ.WwCategoryActivity;

/** Merged tab-title lambdas: kind 13 names the wowoshequ category tabs. */
public final class TabConfigListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabConfigListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 13:
                // Position indexes the activity's title list, so the list needs an entry for every
                // page, or get throws IndexOutOfBoundsException.
                tab.setText(WwCategoryActivity.getStrings((WwCategoryActivity) target).get(position));
                break;
        }
    }
}
