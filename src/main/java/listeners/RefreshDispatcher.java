/*
 * Forwards a pull-to-refresh gesture to HlxSqAppFragment's static reload, chosen by kind. The
 * fragment and its binding travel in the fields.
 */
package listeners;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.databinding.FragmentHlxAppBinding;
import com.ralverel.xygjx.fragment.HlxSqAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Merged refresh lambda of a list fragment: a pull-to-refresh reloads the first page.
 */
public final class RefreshDispatcher implements OnRefreshListener {
    public final int kind;
    public final Object target;
    /**
     * Must be a FragmentHlxAppBinding for kind 2, the only kind that uses it.
     */
    public final Object binding;

    public RefreshDispatcher(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 2:
                // The layout is cast to SmartRefreshLayout, so this listener only works on that
                // concrete layout class. Any other RefreshLayout implementation throws
                // ClassCastException here.
                HlxSqAppFragment.reload((HlxSqAppFragment) target, (FragmentHlxAppBinding) binding, (SmartRefreshLayout) layout);
                return;
            // Other kinds ignore the refresh.
            default:
        }
    }
}
