/*
 * Forwards a pull-up load-more gesture to WallpaperSearchActivity's static handler, chosen by
 * kind.
 */
package refresh;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.activity.WallpaperSearchActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;



/**
 * Merged load-more lambda: pulling up loads the screen's next page.
 */
public final class ItemClickListener implements OnLoadMoreListener {
    public final int kind;
    /**
     * Must be the WallpaperSearchActivity for kind 5.
     */
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 5:
                // The layout is passed on so the activity can finish loading on the same layout.
                WallpaperSearchActivity.dispatchLoadMore((WallpaperSearchActivity) target, layout);
                return;
            default:
        }
    }
}
