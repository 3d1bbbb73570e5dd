package listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.hide.xiangjiao.XjPlayerActivity;
import com.ralverel.xygjx.hide.xiangjiao.XjOneFragment$1;

import java.util.HashMap;

/** Merged item-click lambdas of the xiangjiao lists: the tapped video opens in the player. */
public final class ZxItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ZxItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 14:
                HashMap<?, ?> item = (HashMap<?, ?>) data;
                Intent intent = new Intent(view.getContext(), XjPlayerActivity.class);
                // A link, a title and a false "live" flag, as the other player branches pass them.
                intent.putExtra(XjOneFragment$1.decryptText("61544d"), String.valueOf(item.get(XjOneFragment$1.decryptText("644f5e4b7579544d"))));
                intent.putExtra(XjOneFragment$1.decryptText("604e4e4b5a"), String.valueOf(item.get(XjOneFragment$1.decryptText("604e4e4b5a"))));
                intent.putExtra(XjOneFragment$1.decryptText("7d494c564c40"), false);
                view.getContext().startActivity(intent);
                break;
        }
    }
}
