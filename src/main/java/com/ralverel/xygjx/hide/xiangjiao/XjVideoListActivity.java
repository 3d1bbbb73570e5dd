/*
 * Checks the gate file, reads the list id and title from the intent, and loads pages through the
 * refresh layout: pulling down reloads page 1, and loading more asks for the next page. A refresh
 * replaces the list and the adapter, while loading more appends to the same list and notifies only
 * the new range. The page counter moves only when a request succeeds. A tap opens XjPlayerActivity
 * with the item's link and title.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** Videos of one xiangjiao list or topic (gated; opened from XjListActivity and XjFourFragment with its id and title). */
public class XjVideoListActivity extends BaseActivity<ActivityXjListBinding> {

    /**
     * After each refresh this is the adapter's own backing list, so items appended here during
     * load-more appear in the grid.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String id;
    /**
     * The last page that loaded successfully; load-more requests page + 1.
     */
    private int page = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            finish();
            return;
        }
        id = getIntent().getStringExtra(XjListActivity.stringDecrypt("", 56));
        binding.toolbar.setTitle(getIntent().getStringExtra(XjListActivity.stringDecrypt("", 56)));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.srl.setOnRefreshListener(refreshLayout -> load(true));
        binding.srl.setOnLoadMoreListener(refreshLayout -> load(false));
        // autoRefresh(0) starts a refresh at once, which calls load(true) through the refresh
        // listener for the first page.
        binding.srl.autoRefresh(0);
    }

    private void load(boolean refresh) {
        // A refresh always asks for page 1; with page at 3, loading more asks for 4.
        int next = refresh ? 1 : page + 1;
        HttpRequest request = new HttpRequest();
        request.url = XjListActivity.stringDecrypt("", 56) + id + XjListActivity.stringDecrypt("", 56) + next;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object response) {
                HashMap<String, Object> map = new Gson().fromJson((String) response, new OneMapType().getType());
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(XjOneFragment$1.decryptText(""))), new TtListType().getType());
                // page changes only here, on success, so a failed load-more retries the same page
                // next time.
                page = next;
                if (refresh) {
                    binding.srl.finishRefresh(true);
                    // The new list object becomes the backing list, with a new adapter bound to
                    // it, so later appends go to the list the adapter shows.
                    listmap = list;
                    XjOneListAdapter adapter = new XjOneListAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, item) -> play((HashMap<?, ?>) item));
                    binding.rv.setAdapter(adapter);
                } else {
                    binding.srl.finishLoadMore(true);
                    // start is taken before addAll; with 20 items shown and 20 arriving, positions
                    // 20 to 39 are notified.
                    int start = listmap.size();
                    listmap.addAll(list);
                    binding.rv.getAdapter().notifyItemRangeInserted(start, list.size());
                }
            }

            @Override
            public void onError(Exception e) {
                // Finishing with false ends the spinner as failed and leaves page and the list
                // unchanged.
                if (refresh) binding.srl.finishRefresh(false);
                else binding.srl.finishLoadMore(false);
            }
        });
    }

    private void play(HashMap<?, ?> item) {
        Intent intent = new Intent(this, XjPlayerActivity.class);
        intent.putExtra(XjOneFragment$1.decryptText("61544d"), String.valueOf(item.get(XjOneFragment$1.decryptText("644f5e4b7579544d"))));
        intent.putExtra(XjOneFragment$1.decryptText("604e4e4b5a"), String.valueOf(item.get(XjOneFragment$1.decryptText("604e4e4b5a"))));
        // Along with the link and title, a third extra is set to false.
        intent.putExtra(XjOneFragment$1.decryptText("7d494c564c40"), false);
        startActivity(intent);
    }
}
