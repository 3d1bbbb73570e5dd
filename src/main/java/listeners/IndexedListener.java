/*
 * Forwards a pull-up load-more gesture to a fragment's static handler, chosen by kind. The
 * listener passes target, binding and the refresh layout through without changing them.
 */
package listeners;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.databinding.FragmentWallBinding;
import com.ralverel.xygjx.fragment.WallFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;


/**
 * Merged load-more lambda of a list fragment: pulling up loads the next page.
 */
public final class IndexedListener implements OnLoadMoreListener {
    public final int kind;
    public final Object target;
    /**
     * Gives the handler the fragment's views; for kind 4 it must be a FragmentWallBinding.
     */
    public final Object binding;

    public IndexedListener(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 4:
                // The layout is passed on so the fragment's handler can end the load-more state of
                // the same layout.
                WallFragment.loadMoreFromListener((WallFragment) target, (FragmentWallBinding) binding, layout);
                return;
            // Any other kind ignores the gesture.
            default:
        }
    }
}
