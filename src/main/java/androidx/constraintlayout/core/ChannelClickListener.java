/*
 * Opens PlayerActivity for a tapped channel, passing values read from the channel's map as intent
 * extras and starting it from the view's context.
 */
package androidx.constraintlayout.core;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.PlayerActivity;
import com.ralverel.xygjx.adapter.IptvAdapter;
import com.ralverel.xygjx.base.BaseAdapter;

import java.util.HashMap;

/** App item-click lambda of the IPTV channel buttons: plays the tapped channel. */
public final class ChannelClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // data must be the channel's HashMap; any other type throws ClassCastException.
        HashMap<?, ?> channel = (HashMap<?, ?>) data;
        Intent intent = new Intent(view.getContext(), PlayerActivity.class);
        // String.valueOf turns a missing map value into the text "null".
        intent.putExtra(PlayerActivity.stringDecrypt("", 17), String.valueOf(channel.get(IptvAdapter.stringDecrypt("", 40))));
        intent.putExtra(PlayerActivity.stringDecrypt("", 17), String.valueOf(channel.get(IptvAdapter.stringDecrypt("", 40))));
        intent.putExtra(PlayerActivity.stringDecrypt("", 17), true);
        view.getContext().startActivity(intent);
    }
}
