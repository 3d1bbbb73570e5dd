/*
 * Item-click listener that routes by kind: kind 4 passes the tapped view, row and position to
 * IptvActivity.callPlayItem, and other kinds ignore the click.
 */
package app.callbacks;

import android.view.View;

import com.ralverel.xygjx.activity.IptvActivity;
import com.ralverel.xygjx.base.BaseAdapter;

import java.util.HashMap;

/** Merged item-click lambdas: kind 4 plays the tapped IPTV channel. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 4:
                // Throws ClassCastException unless target is an IptvActivity and data is a
                // HashMap.
                IptvActivity.callPlayItem((IptvActivity) target, view, (HashMap) data, position);
                break;
        }
    }
}
