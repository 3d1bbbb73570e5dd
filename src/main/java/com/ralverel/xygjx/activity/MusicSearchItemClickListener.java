/*
 * Serves two callbacks that share the untyped owner and target fields and cast them differently.
 * As an item-click listener it expects a MusicSearchActivity$7 and a HomeMusicAdapter. It marks
 * the tapped row, shows a loading dialog and requests a URL built around one value from the item
 * map, and MusicSearchCallback handles the reply. As a refresh listener it expects a WallFragment
 * and its FragmentWallBinding and forwards to WallFragment.refreshFromListener.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import app.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.xygjx.adapter.HomeMusicAdapter;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentWallBinding;
import com.ralverel.xygjx.fragment.WallFragment;

import http.HttpRequest;

import java.util.HashMap;


public final class MusicSearchItemClickListener implements com.ralverel.xygjx.base.BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final Object owner;
    public final Object target;

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        MusicSearchActivity$7 musicSearch = (MusicSearchActivity$7) owner;
        HomeMusicAdapter adapter = (HomeMusicAdapter) target;
        HashMap item = (HashMap) obj;
        adapter.setSelection(position);
        CommonUtils.showLoadingDialog(musicSearch.musicActivity.context);
        final HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = MusicSearchActivity$7.decryptString("79302c2866392c6e6f69322e346d61216d6d273e33713670362b2527253a7070302d25222b242522232624323d707e342a3626060175") + item.get(MusicSearchActivity$7.decryptString("7821")) + MusicSearchActivity$7.decryptString("3762302c282f0c0b39392d2a62203b783b3814017529237e7c282c7f7f303520717830302c782b6360292b7c32632a2e282a707071262f2a7f");
        // enqueue returns at once, so this method never closes the loading dialog. musicSearch and
        // the item go to MusicSearchCallback along with the response.
        httpRequest.build().enqueue(new MusicSearchCallback(musicSearch, item));
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        WallFragment.refreshFromListener((WallFragment) this.owner, (FragmentWallBinding) this.target, (SmartRefreshLayout) smartRefreshLayout);
    }

    public MusicSearchItemClickListener(Object obj, Object obj2) {
        this.owner = obj;
        this.target = obj2;
    }
}
