package androidx.constraintlayout.core.state;

import android.view.View;

import com.ralverel.xygjx.base.BaseAdapter;

import listener.ItemClickHandler;

/**
 * App code placed in a library package by R8: a merged item-click lambda. Kind 6 is the icon search
 * list after a refresh, which opens a row the same way as the first page (ItemClickHandler kind 7).
 */
public final class IconRefreshItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public IconRefreshItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 6:
                new ItemClickHandler(7, target).onItemClick(view, position, data);
                return;
            default:
        }
    }
}
