/*
 * Shows one list fetched for a keyword from the launching intent, with the toolbar title and
 * subtitle also taken from intent extras. initActivity sets up the status bar, toolbar and back
 * navigation, registers the refresh listener and starts a refresh at once. Each refresh reads the
 * extra again and calls getList, which replaces listmap and the adapter, and there is no
 * load-more. Tapping a row opens XjVideoListActivity; XjFourFragment builds its extra keys with
 * this class's stringDecrypt and the same u of 56, so both launchers write the same keys.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityXjListBinding;

import app.util.BuyerWelfareHolder;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class XjListActivity extends BaseActivity<ActivityXjListBinding>{
    /**
     * Replaced on each successful refresh, and the click handler reads the tapped row from it by
     * position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private void loadData(RefreshLayout srl) {
        // The keyword comes from the intent on every refresh, so a refresh repeats the same query.
        getList(getIntent().getStringExtra(stringDecrypt("", 57)));
    }

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 57)));
        binding.toolbar.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 57)));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if there is no action bar; setSupportActionBar just above installs
        // the toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A tap on the navigation icon goes through onBackPressed, the same path as the back key.
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        binding.srl.setOnRefreshListener(this::refreshList);
        // A delay of 0 starts the first load at once through refreshList.
        binding.srl.autoRefresh(0);
    }

    /**
     * Static wrapper that lets code outside the class reach the private goBack.
     */
    public static void onBackClicked(XjListActivity activity, View v) {
        activity.goBack(v);
    }

    private void goBack(View v){
        this.onBackPressed();
    }

    private void refreshList(RefreshLayout srl) {
        loadData(srl);
    }

    private void getList(String keyword){
        final HttpRequest _request = new HttpRequest();
        // Unlike the fragment, the URL is only a decoded prefix plus the keyword, with no page or
        // timestamp.
        _request.url = stringDecrypt("", 57)+keyword;
        _request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object response) {
                final String _responseBody = (String) response;
                // The spinner is stopped before parsing, so it ends even if parsing throws.
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> _map = new Gson().fromJson(_responseBody, new TypeToken<HashMap<String, Object>>(){}.getType());
                // The inner object is re-serialised and parsed again to get a typed map, and the
                // next line pulls the list out the same way.
                HashMap<String, Object> _map2 = new Gson().fromJson(new Gson().toJson(_map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
                listmap = new Gson().fromJson(new Gson().toJson(_map2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                BaseAdapter listAdapter = new XjOneListAdapter(listmap);
                listAdapter.setOnItemClickListener((holder, position, view) -> {
                    Intent intent1 = new Intent(XjListActivity.this, XjVideoListActivity.class);
                    // Keys are decoded with u = 56, and a row that lacks a key makes toString
                    // throw on null.
                    intent1.putExtra(stringDecrypt("", 56), listmap.get(position).get(decryptString("")).toString());
                    intent1.putExtra(stringDecrypt("", 56), listmap.get(position).get(decryptString("")).toString());
                    startActivity(intent1);
                });
                binding.rv.setAdapter(listAdapter);
            }

            @Override
            public final void onError(Exception e) {
                // On failure the previous list and adapter stay on screen.
                binding.srl.finishRefresh(false);
            }
            // Decodes an obfuscated hex string (chained XOR)
            public static String decryptString(String hexString) {
                try {
                    int len = hexString.length() / 2;
                    char[] chars = hexString.toCharArray();
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    // Key 117 and seed 72, so byte 1 becomes raw1 ^ byte0 ^ 117.
                    byte key = 117;
                    data[0] = (byte) (data[0] ^ 72);
                    for (int i = 1; i < len; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    // Decodes an obfuscated hex string; the key is derived from u
    public static String stringDecrypt(String hexString, int u) {
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            // Here the key is u ^ 93 with seed 47, not the fragment's u ^ 80 with seed 17: u = 57
            // gives key 100 and u = 56 gives 101.
            byte key = (byte) (u ^ 93);
            data[0] = (byte) (data[0] ^ 47);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static wrapper that forwards to the private refreshList, so code outside the class can start
     * a reload.
     */
    public static void refreshList(XjListActivity activity, RefreshLayout refreshLayout) {
        activity.refreshList(refreshLayout);
    }
}
