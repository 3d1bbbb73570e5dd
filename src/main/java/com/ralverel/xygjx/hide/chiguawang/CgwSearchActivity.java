/*
 * Searches posts by keyword into a two-column staggered grid, one page at a time. search resets
 * page to 1, increments searchSeq, and on success replaces listmap and the adapter. handleResult,
 * run on load-more, advances page and appends the next page's rows to the same listmap. It uses
 * the searchSeq captured when it started to ignore answers that belong to an earlier search. url
 * builds every request from keyword and page, so both must be set before a request goes out.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.widget.Toast;
import android.os.Bundle;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAppSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.CallbackDispatcher;
import app.listeners.ActivityClickListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** Chiguawang search (gated, opened from Cgw1Activity): posts matching a keyword, page by page; a tap opens the post. */
public class CgwSearchActivity extends BaseActivity<ActivityAppSearchBinding> {

    /**
     * Extra key shared with Cgw1Activity, which puts the typed keyword under it.
     */
    public static final String KEYWORD = "keyword";

    /**
     * Replaced whole by each new search and appended to by load-more; getListmap returns the
     * current list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String keyword;
    /**
     * Pages are counted from 1, and every new search resets the count.
     */
    private int page = 1;
    /**
     * Counts searches started. Example: page 2 is requested under seq 1, the user then searches
     * again (seq 2), and the late page-2 reply sees 1 != 2 and returns without touching the new
     * list.
     */
    private int searchSeq;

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
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.search));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.fab.setOnClickListener(new ActivityClickListener(13, this));
        // The refresh layout is passed on only as an Object; handleResult works through the
        // binding instead.
        binding.srl.setOnLoadMoreListener(refreshLayout -> handleResult(this, refreshLayout));
        // The extra may be null or empty, and then nothing is fetched until the user searches.
        keyword = getIntent().getStringExtra(KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            binding.textInputEditText.setText(keyword);
            search();
        }
    }

    private String url() {
        // Uri.encode percent-escapes spaces and non-ASCII characters in the keyword, and the page
        // number is appended last, so page 3 ends the URL with 3.
        return CgwSearchActivity$2.decryptText("") + Uri.encode(keyword) + CgwSearchActivity$2.decryptText("") + page;
    }

    private void search() {
        // The page is reset before url() is called, because url reads it.
        page = 1;
        searchSeq++;
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = url();
        request.build().enqueue(new CgwSearchActivity$2(this) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTypeToken().getType());
                // A fresh list is parsed and a new adapter is built around it, so rows from the
                // previous keyword are dropped.
                listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new ListTypeToken().getType());
                CgwOneListAdapter adapter = new CgwOneListAdapter(listmap);
                // Item taps go through a CallbackDispatcher (code 16) holding this callback, whose
                // outer leads back to the screen and its listmap.
                adapter.setOnItemClickListener(new CallbackDispatcher(16, this));
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static ArrayList<HashMap<String, Object>> getListmap(CgwSearchActivity activity) {
        return activity.listmap;
    }

    /** The search button. */
    public static void onViewClicked(CgwSearchActivity activity, View view) {
        // Reads the field rather than the stored keyword, so editing the text and pressing the
        // button searches the new term.
        String text = String.valueOf(activity.binding.textInputEditText.getText());
        if (TextUtils.isEmpty(text)) {
            activity.binding.textInputLayout.setError(activity.getString(R.string.search));
            return;
        }
        // The keyword is replaced before search(), because url() reads this field.
        activity.keyword = text;
        activity.search();
    }

    /** Load more: the next page is appended. */
    public static void handleResult(CgwSearchActivity activity, Object refreshLayout) {
        // With no adapter, no search has succeeded yet. Load-more then ends as failed and page
        // stays unchanged.
        if (activity.binding.rv.getAdapter() == null) {
            activity.binding.srl.finishLoadMore(false);
            return;
        }
        // page is advanced before url() so the request asks for the next page; onError undoes
        // this.
        activity.page++;
        final int seq = activity.searchSeq;
        HttpRequest request = new HttpRequest();
        request.url = activity.url();
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object response) {
                // The footer is finished before the stale check, so it stops even when a reply is
                // ignored.
                activity.binding.srl.finishLoadMore(true);
                if (seq != activity.searchSeq) return;
                HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTypeToken().getType());
                ArrayList<HashMap<String, Object>> more = new Gson().fromJson(new Gson().toJson(map.get(CgwSearchActivity$2.decryptText(""))), new ListTypeToken().getType());
                // A missing entry parses to null, and then nothing is appended.
                if (more == null) return;
                // With 20 rows shown and 10 more arriving, start is 20 and rows 20 to 29 are
                // reported as inserted.
                int start = activity.listmap.size();
                activity.listmap.addAll(more);
                activity.binding.rv.getAdapter().notifyItemRangeInserted(start, more.size());
            }

            @Override
            public void onError(Exception e) {
                // The page is rolled back only when no newer search has started. A newer search
                // has already reset page to 1, and decrementing it would leave 0.
                if (seq == activity.searchSeq) activity.page--;
                activity.binding.srl.finishLoadMore(false);
            }
        });
    }
}
