/*
 * Fetches a JSON list of pictures over HTTP, parses it with Gson into maps and shows it through
 * PictureBingAdapter in the RecyclerView. initActivity styles the bars and calls load once. load
 * shows the shared loading dialog, and both request outcomes dismiss it before doing anything
 * else. Item taps go to ListTypeToken14, which receives the request callback rather than the
 * activity and reaches the screen through its outer field.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.PictureBingAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureBingBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.ListTypeToken14;
import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Bing daily pictures: loads the list from the (hidden) web service, shows it; a tapped picture can be opened, downloaded or its link copied.
 */
public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {
    /**
     * Owned by this screen and handed to the adapter by reference; each successful reply clears
     * and refills it.
     */
    private final ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The status bar gets dark text unless uiMode is exactly 33, which is night mode with a
        // normal UI type; the same test picks the navigation icon shade.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new app.listeners.ActivityClickListener(6, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        load();
    }

    private void load() {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = PictureBingActivity$1.decode("");
        request.build().enqueue(new PictureBingActivity$1(this) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                // Cleared before parsing, so a reply that fails to parse, or parses to null,
                // leaves an empty list rather than the previous rows.
                list.clear();
                try {
                    ArrayList<HashMap<String, Object>> rows = new Gson().fromJson((String) result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    if (rows != null) list.addAll(rows);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
                // A tapped picture opens the dialog of ListTypeToken14: open, download or copy its link.
                PictureBingAdapter adapter = new PictureBingAdapter(list);
                // Here this is the anonymous callback, an instance of PictureBingActivity$1, and
                // that is what ListTypeToken14 receives along with type 6.
                adapter.setOnItemClickListener(new ListTypeToken14(6, this));
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Static entry point for the merged click listener that dispatches to this screen.
    public static void onViewClicked(PictureBingActivity activity, View view) {
        activity.onBackPressed();
    }
}
