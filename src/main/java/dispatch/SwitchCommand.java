package dispatch;

import android.view.View;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.hide.chiguawang.CgwOneListFragment;
import com.ralverel.xygjx.hide.chiguawang.CgwOneListFragment$2;
import com.ralverel.xygjx.hide.chiguawang.OneListResultCallback;

import java.util.HashMap;

import app.util.CommonUtils;
import http.HttpRequest;

/** Merged item-click lambdas: kind 7 loads the tapped post of a chiguawang list and opens its detail. */
public final class SwitchCommand implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public SwitchCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 7: {
                CgwOneListFragment$2 listener = (CgwOneListFragment$2) target;
                CgwOneListFragment fragment = listener.fragment;
                long id;
                try {
                    // The row's id, a number that Gson read as a double.
                    id = Math.round(Double.parseDouble(String.valueOf(((HashMap<?, ?>) data).get(CgwOneListFragment.stringDecrypt("", 22)))));
                } catch (NumberFormatException e) {
                    return;
                }
                CommonUtils.showLoadingDialog(fragment.context);
                HttpRequest request = new HttpRequest();
                request.url = CgwOneListFragment.stringDecrypt("", 22) + id;
                request.build().enqueue(new OneListResultCallback(listener));
                break;
            }
        }
    }
}
