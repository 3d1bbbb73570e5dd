/*
 * One class serves as both a pull-to-refresh listener and an adapter item-click listener, and kind
 * picks the action. What target and extra hold depends on that kind. Kind 5 refreshes an
 * AvatarFragment, kind 2 selects a music-search result and fetches it asynchronously, and kind 4
 * opens RalverelListActivity for a tapped row. A kind not matched in a method is ignored there.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentAvatarBinding;
import com.ralverel.xygjx.fragment.AvatarFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Merged lambdas with a (kind, target, extra) shape: pull-to-refresh handlers and list item clicks.
 */
public final class OnRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public OnRefreshListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        switch (kind) {
            case 5:
                // The layout is cast to SmartRefreshLayout, so refresh works only when that
                // concrete type calls back.
                AvatarFragment.onRefreshAccess((AvatarFragment) target, (FragmentAvatarBinding) extra, (SmartRefreshLayout) layout);
                return;
            default:
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 2: {
                // MusicSearchActivity: the chosen result is fetched (hidden address) and played, as a list row is.
                com.ralverel.xygjx.activity.MusicSearchActivity$8 search = (com.ralverel.xygjx.activity.MusicSearchActivity$8) target;
                java.util.HashMap item = (java.util.HashMap) data;
                ((com.ralverel.xygjx.adapter.HomeMusicSearchAdapter) extra).setSelection(position);
                // Nothing in this method closes the loading dialog; MusicSearchCallback2 gets the
                // search and the row when the request completes.
                app.util.CommonUtils.showLoadingDialog(search.musicActivity.context);
                http.HttpRequest request = new http.HttpRequest();
                // The URL is a decrypted prefix plus the row's value under a decrypted key; a
                // missing key appends the text null.
                request.url = com.ralverel.xygjx.activity.MusicSearchActivity$8.decryptString("") + item.get(com.ralverel.xygjx.activity.MusicSearchActivity$8.decryptString(""));
                request.build().enqueue(new com.ralverel.xygjx.activity.MusicSearchCallback2(search, item));
                break;
            }
            case 4: {
                // RalverelActivity: a live platform opens its room list (title and address of the row).
                java.util.HashMap<?, ?> item = (java.util.HashMap<?, ?>) ((java.util.ArrayList<?>) extra).get(position);
                android.content.Intent intent = new android.content.Intent(view.getContext(), com.ralverel.xygjx.activity.RalverelListActivity.class);
                intent.putExtra(com.ralverel.xygjx.activity.RalverelListActivity.stringDecrypt("", 88), String.valueOf(item.get(com.ralverel.xygjx.activity.RalverelActivity.stringDecrypt("", 107))));
                intent.putExtra(com.ralverel.xygjx.activity.RalverelListActivity.stringDecrypt("", 88), String.valueOf(item.get(com.ralverel.xygjx.activity.RalverelActivity.stringDecrypt("", 107))));
                view.getContext().startActivity(intent);
                break;
            }
            default:
        }
    }
}
