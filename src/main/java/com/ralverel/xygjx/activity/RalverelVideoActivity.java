/*
 * Shows a list of video sources taken from FirstActivity.ralverelVideo, and only when a gate file
 * exists under the app's files directory. initActivity checks the file first and finishes at once
 * without it. Otherwise the list goes into a RecyclerView, and a tap passes that entry's values as
 * the URL and NAME extras to RalverelVideoListActivity.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.ClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.RalverelVideoAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRalverelBinding;

import java.util.HashMap;

import app.callbacks.StringObjectMapTypeToken;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/**
 * Video sites (gated; FeatureRouter opens it only behind the gate file): the MacCMS-like sources
 * listed in the remote config; a tap opens the source's categories.
 */
public class RalverelVideoActivity extends BaseActivity<ActivityRalverelBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons unless uiMode is exactly 33, which is night
        // mode combined with the normal UI type.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            // finish does not stop this method, so the return is what keeps the toolbar, list and
            // listeners from being set up.
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(RalverelVideoAdapter.stringDecrypt("", 49));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(12, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the static list held by FirstActivity as it stands when this screen
        // opens.
        RalverelVideoAdapter adapter = new RalverelVideoAdapter(FirstActivity.ralverelVideo);
        adapter.setOnItemClickListener(new StringObjectMapTypeToken(7, this));
        binding.rv.setAdapter(adapter);
    }

    public static void onBackClick(RalverelVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    /** A source was tapped: its categories and videos. */
    public static void onVideoItemClick(RalverelVideoActivity activity, View view, HashMap item, int position) {
        Intent intent = new Intent(activity, RalverelVideoListActivity.class);
        // String.valueOf turns a missing map value into the text "null" rather than a null extra.
        intent.putExtra(RalverelVideoListActivity.URL, String.valueOf(item.get(RalverelVideoAdapter.stringDecrypt("", 49))));
        intent.putExtra(RalverelVideoListActivity.NAME, String.valueOf(item.get(RalverelVideoAdapter.stringDecrypt("", 49))));
        activity.startActivity(intent);
    }
}
