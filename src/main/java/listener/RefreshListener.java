/*
 * On a pull-to-refresh, calls the first-page reload of the screen chosen by kind, passing the
 * layout so the screen can finish the refresh.
 */
package listener;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Merged refresh lambda: a pull-to-refresh reloads the screen's first page.
 */
public final class RefreshListener implements OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 7:
                // The layout is cast to SmartRefreshLayout, so kind 7 works only with that
                // concrete layout; target must be an AvatarTwoActivity.
                AvatarTwoActivity.refreshList((AvatarTwoActivity) target, (SmartRefreshLayout) layout);
                return;
            // Other kinds leave the refresh running.
            default:
        }
    }
}
