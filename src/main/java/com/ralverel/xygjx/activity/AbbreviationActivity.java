/*
 * Sends the typed text, appended to a base address, as an HTTP request and shows the JSON reply as
 * a two-column staggered grid. query() checks the input, shows the shared loading dialog and
 * queues the request; the callback dismisses the dialog and passes the reply to show() on the UI
 * thread. show() rebuilds list from the parsed rows and gives the adapter a new click listener
 * built around the callback object, whose outer field leads back to this activity.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.AbbreviationAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAbbreviationBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Pinyin abbreviation decoder: sends the abbreviation to the (hidden) web service and lists the meanings it returns;
 * tapping one copies it.
 */
public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {
    /**
     * Rows from the last reply, each a JSON object read as a map from field name to value; emptied
     * before each reply is parsed.
     */
    private final ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(0, this));
        // Two columns of varying height, so meanings of different lengths pack without gaps.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.button1.setOnClickListener(v -> query());
    }

    private void query() {
        // Empty input is rejected with the hint shown as an error, before any dialog is shown or
        // request is sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(getString(R.string.tp_abbreviation_hint));
            return;
        }
        binding.textInputLayout.setError(null);
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The typed text is appended to the base address as it stands, with no URL encoding.
        request.url = AbbreviationActivity$1.stringDecrypt("") + binding.textInputEditText.getText();
        request.build().enqueue(new AbbreviationActivity$1(this) {
            @Override
            public void onSuccess(Object result) {
                // The dialog is dismissed on both outcomes, so it does not stay up after the
                // request ends.
                CommonUtils.loadingDialog.dismiss();
                // The reply is cast to String; show runs on the UI thread because it changes
                // views.
                runOnUiThread(() -> show((String) result, this));
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void show(String json, AbbreviationActivity$1 callback) {
        list.clear();
        try {
            // A malformed reply is caught and logged, which leaves the list empty, and a null
            // parse result adds nothing.
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (rows != null) list.addAll(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Animates the layout change when the new adapter replaces the old one.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        AbbreviationAdapter adapter = new AbbreviationAdapter(list);
        // The callback is passed instead of the activity, so the listener reaches the screen
        // through the callback's outer field.
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(3, callback));
        binding.rv.setAdapter(adapter);
    }

    // Static entry point for the merged click listener that dispatches to this screen.
    public static void onNavigationClick(AbbreviationActivity activity, View view) {
        // Called by the toolbar's shared click listener with this activity.
        activity.onBackPressed();
    }
}
