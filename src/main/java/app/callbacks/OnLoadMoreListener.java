/*
 * Load-more listener that routes by kind: kind 3 forwards the pull-up to
 * AvatarFragment.onLoadMoreAccess with the fragment and its view binding, and any other kind
 * returns without touching the layout.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.databinding.FragmentAvatarBinding;
import com.ralverel.xygjx.fragment.AvatarFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;


/**
 * Merged load-more lambda of a list fragment: pulling up loads the next page.
 */
public final class OnLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final int kind;
    public final Object target;
    public final Object binding;

    public OnLoadMoreListener(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 3:
                // Target must be an AvatarFragment and binding a FragmentAvatarBinding, or these
                // casts throw ClassCastException.
                AvatarFragment.onLoadMoreAccess((AvatarFragment) target, (FragmentAvatarBinding) binding, layout);
                return;
            default:
        }
    }
}
