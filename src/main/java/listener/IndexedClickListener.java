package listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.hide.wowoshequ.WwPlayerActivity;
import com.ralverel.xygjx.hide.wowoshequ.WwsqActivity$1;

import java.util.HashMap;

/** Merged item-click lambdas of the wowoshequ lists: the tapped video opens in the player. */
public final class IndexedClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 14:
                HashMap<?, ?> item = (HashMap<?, ?>) data;
                Intent intent = new Intent(view.getContext(), WwPlayerActivity.class);
                // A link, a title and a false "live" flag, as the other player branches pass them.
                intent.putExtra(WwsqActivity$1.decryptText("224d54"), String.valueOf(item.get(WwsqActivity$1.decryptText("2155474b40706d54"))));
                intent.putExtra(WwsqActivity$1.decryptText("2357575243"), String.valueOf(item.get(WwsqActivity$1.decryptText("2155474b406b654642"))));
                intent.putExtra(WwsqActivity$1.decryptText("3e50554f5559"), false);
                view.getContext().startActivity(intent);
                break;
        }
    }
}
