/*
 * Checks the gate file and sets up a two-column grid with load-more turned off. onSearchClick
 * reads the keyword, rejects an empty one, and sends a request whose URL ends in the encoded
 * keyword. Each successful reply is parsed into a fresh adapter that replaces the previous
 * results, and a tap on a cell goes to a listener built with the callback.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.widget.Toast;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAppSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.OnItemClickListener;
import app.listeners.ToolbarBackListener;
import app.util.CommonUtils;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** Xiangjiao search (gated): videos matching a keyword; a tap plays one. */
public class XjSearchActivity extends BaseActivity<ActivityAppSearchBinding> {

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
        // Two columns of video cells.
        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        // Load-more is off because a search returns all its results in one reply, with no paging.
        binding.srl.setEnableLoadMore(false);
        binding.fab.setOnClickListener(new ToolbarBackListener(99, this));
    }

    /** The search button. */
    public static void onSearchClick(XjSearchActivity activity, View view) {
        // String.valueOf turns the field's Editable into a plain String before the emptiness
        // check.
        String keyword = String.valueOf(activity.binding.textInputEditText.getText());
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword shows an error on the input and sends no request.
            activity.binding.textInputLayout.setError(activity.getString(R.string.search));
            return;
        }
        CommonUtils.showLoadingDialog(activity.context);
        HttpRequest request = new HttpRequest();
        // Uri.encode percent-encodes the keyword, so for example "a b" becomes "a%20b" and cannot
        // break the URL.
        request.url = XjSearchActivity$2.decode("") + Uri.encode(keyword);
        request.build().enqueue(new XjSearchActivity$2(activity) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                HashMap<String, Object> map = new Gson().fromJson((String) response, new OneMapType().getType());
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(decode(""))), new TtListType().getType());
                // A new adapter for each search replaces the old results instead of appending to
                // them.
                XjOneListAdapter adapter = new XjOneListAdapter(list);
                adapter.setOnItemClickListener(new OnItemClickListener(99, this));
                activity.binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // The toast takes its context from the loading dialog, since this callback sits in
                // a static method and has no context field of its own.
                Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
