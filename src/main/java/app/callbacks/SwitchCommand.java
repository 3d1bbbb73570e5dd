/*
 * Serves as a player action, a load-more view binder and an item-click listener. Each entry point
 * casts first and second to the types its own path needs. Kinds and objects must be paired
 * correctly at construction, or a ClassCastException follows when the callback runs. The invoke
 * and bind paths use disjoint kind values, while item clicks use none.
 */
package app.callbacks;

import android.view.View;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentAvatarBinding;
import com.ralverel.xygjx.databinding.FragmentMovieBinding;
import com.ralverel.xygjx.databinding.FragmentPanBinding;
import com.ralverel.xygjx.databinding.FragmentSniffAudioBinding;
import com.ralverel.xygjx.fragment.AvatarFragment;
import com.ralverel.xygjx.fragment.MovieSearchFragment;
import com.ralverel.xygjx.fragment.PanThreeFragment;
import com.ralverel.xygjx.fragment.SniffAudioFragment;

import java.util.HashMap;

import app.callbacks.MediaPlayer2.PlayerCommand;
import listeners.ListenerGroup.ActionConsumer;
import loading.FragmentBinding;
import playback.PlayerOwner;
import refresh.ViewBinder;

// One class serving several callbacks; kind selects the target and how the two stored objects are used.
public final class SwitchCommand implements ActionConsumer, ViewBinder, BaseAdapter.OnItemClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 reports progress with second as a PlayerOwner. Kind 1 cancels using only the
        // command. Any other kind, for example 2, hands second to onError as an Exception.
        switch (i) {
            case 0:
                ((MediaPlayer2) obj).reportProgress((PlayerCommand) first, (PlayerOwner) second);
                return;
            case 1:
                ((MediaPlayer2) obj).cancel((PlayerCommand) first);
                return;
            default:
                ((MediaPlayer2) obj).onError((PlayerCommand) first, (Exception) second);
                return;
        }
    }

    public SwitchCommand(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void bind(FragmentBinding fragmentBinding) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Load-more binding uses kind 3 for AvatarFragment and kind 4 for MovieSearchFragment. Any
        // other kind falls to PanThreeFragment, with second cast to FragmentPanBinding.
        switch (i) {
            case 3:
                AvatarFragment.onLoadMoreAccess((AvatarFragment) first, (FragmentAvatarBinding) second, fragmentBinding);
                return;
            case 4:
                MovieSearchFragment.initLoadMore((MovieSearchFragment) first, (FragmentMovieBinding) second, fragmentBinding);
                return;
            default:
                PanThreeFragment.loadMore((PanThreeFragment) first, (FragmentPanBinding) second, fragmentBinding);
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // Item clicks ignore kind. The clicked item object must be a HashMap, and the position i
        // is passed last, after the view.
        SniffAudioFragment.showDialog((SniffAudioFragment) this.first, (FragmentSniffAudioBinding) this.second, view, (HashMap) obj, i);
    }
}
