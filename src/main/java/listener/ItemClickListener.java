/*
 * Opens the link of a tapped result row. The row's HashMap is read under a key that the row's
 * adapter helper produces, chosen by kind. The text found there is parsed as a URI and started
 * with ACTION_VIEW from the tapped view's context.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.xygjx.adapter.HotSearchAdapter;
import com.ralverel.xygjx.adapter.PanTwoAdapter;
import com.ralverel.xygjx.base.BaseAdapter;

import java.util.HashMap;

/** Merged item-click lambdas of result lists: the tapped row's link is opened. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // The row data is cast to HashMap before the switch, so a non-map row throws even for an
        // unknown kind.
        HashMap<?, ?> item = (HashMap<?, ?>) data;
        String link;
        switch (kind) {
            case 10:
                // If the key is absent, String.valueOf yields the text "null" rather than a null
                // reference, and that text is what gets parsed.
                link = String.valueOf(item.get(HotSearchAdapter.stringDecrypt("", 18)));
                break;
            case 11:
                link = String.valueOf(item.get(PanTwoAdapter.stringDecrypt("", 66)));
                break;
            default:
                // Unknown kinds return before any activity is started.
                return;
        }
        try {
            // If no app can handle the URI, ActivityNotFoundException is caught and only printed,
            // so the tap has no visible effect.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
