package app.callbacks;

import android.view.View;

import com.ralverel.xygjx.activity.HistoryActivity;
import com.ralverel.xygjx.activity.HistoryActivity$1;
import com.ralverel.xygjx.base.BaseAdapter;

import java.util.HashMap;

import app.util.CommonUtils;

/** Merged item-click lambdas: kind picks the screen, target is the callback or screen that set it. */
public final class ViewCallbackAdapter implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ViewCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 4: {
                // A tapped event of "this day in history" is copied, as in the picked-date list.
                HistoryActivity outer = ((HistoryActivity$1) target).outer;
                CommonUtils.copyText(outer, HistoryActivity$1.stringDecrypt("8d6d025c6c3e637317545000"), String.valueOf(((HashMap<?, ?>) HistoryActivity.getListmap(outer).get(position)).get(HistoryActivity$1.stringDecrypt("0e3f"))).trim());
                break;
            }
            case 10:
                // A hot tool of the home carousel: routes its keyword or opens its page.
                com.ralverel.xygjx.fragment.HomeOneFragment.onItemClick((com.ralverel.xygjx.fragment.HomeOneFragment) target, view, (HashMap) data, position);
                break;
            case 11: {
                // An app of the VxatApk list: its page is fetched, and VxatApkOwner shows the download dialog.
                com.ralverel.xygjx.fragment.VxatApkRefreshCallback owner = (com.ralverel.xygjx.fragment.VxatApkRefreshCallback) target;
                HashMap item = (HashMap) data;
                CommonUtils.showLoadingDialog(owner.outer.context);
                http.HttpRequest request = new http.HttpRequest();
                request.url = String.valueOf(item.get(com.ralverel.xygjx.fragment.VxatApkFragment$2.stringDecrypt("745a43")));
                request.build().enqueue(new com.ralverel.xygjx.fragment.VxatApkOwner(owner, item));
                break;
            }
        }
    }
}
