/*
 * Acts as a player action, a pull-to-refresh handler and a view binder. Each entry point casts
 * first and second to the types its own path expects. The constructor caller must therefore pair
 * each kind with matching objects, or the cast throws ClassCastException when the callback fires.
 * The invoke and onRefresh entry points branch on kind, while bind does not.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.databinding.FragmentIconBinding;
import com.ralverel.xygjx.databinding.FragmentPanBinding;
import com.ralverel.xygjx.databinding.FragmentWallBinding;
import com.ralverel.xygjx.fragment.IconFragment;
import com.ralverel.xygjx.fragment.PanOneFragment;
import com.ralverel.xygjx.fragment.WallFragment;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;
import loading.FragmentBinding;
import refresh.BindingCallback;
import refresh.ViewBinder;
import source.LoadData;

// One class serving several callbacks; kind selects the target and how the two stored objects are used.
public final class FragmentAction implements ActionConsumer, BindingCallback, ViewBinder {
    public final Object first;
    public final int kind;
    public final Object second;

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object first = this.first;
        // Kind 0 passes first as a PlayerCommand and second as LoadData to attachAction. Every
        // other kind calls finish with the command alone and leaves second unread.
        switch (i) {
            case 0:
                ((MediaPlayer2) obj).attachAction((PlayerCommand) first, (LoadData) this.second);
                return;
            default:
                ((MediaPlayer2) obj).finish((PlayerCommand) first);
                return;
        }
    }

    public FragmentAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void bind(FragmentBinding fragmentBinding) {
        // bind ignores kind. It always treats first as a WallFragment and second as a
        // FragmentWallBinding, so those must be the stored objects whenever this instance is used
        // as a ViewBinder.
        WallFragment.setupBinding((WallFragment) this.first, (FragmentWallBinding) this.second, fragmentBinding);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 2 refreshes an IconFragment with its icon binding. Any other kind, for example 1,
        // goes to PanOneFragment.refreshFirstPage, with second cast to FragmentPanBinding.
        switch (i) {
            case 2:
                IconFragment.onRefresh((IconFragment) first, (FragmentIconBinding) second, smartRefreshLayout);
                return;
            default:
                PanOneFragment.refreshFirstPage((PanOneFragment) first, (FragmentPanBinding) second, smartRefreshLayout);
                return;
        }
    }
}
