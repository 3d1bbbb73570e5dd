/*
 * When the refresh layout asks for more rows, calls the next-page loader of the screen chosen by
 * kind with the same layout, so the loader can end the load.
 */
package listener;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.activity.AvatarTwoActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;


/**
 * Merged load-more lambda: pulling up loads the screen's next page.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final int kind;
    public final Object target;

    public LoadMoreListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 5:
                // Kind 5 requires target to be an AvatarTwoActivity.
                AvatarTwoActivity.loadMoreList((AvatarTwoActivity) target, layout);
                return;
            // Other kinds leave the load request unanswered.
            default:
        }
    }
}
