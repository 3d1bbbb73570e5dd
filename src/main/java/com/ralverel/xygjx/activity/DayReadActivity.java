/*
 * Fetches one JSON object over HTTP and shows its string values as text. initActivity styles the
 * status and navigation bars, wires the toolbar and the floating button, then calls load once.
 * load shows the shared loading dialog and enqueues a request. The request's callback dismisses
 * the dialog, then posts either show with the response body or a toast with the error to the UI
 * thread. show keeps the non-empty string values in field order, puts the first in the title and
 * the rest in the body, and scrolls back to the top. handleClick lets an outside listener call
 * load again.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDayReadBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Daily essay: loads one essay from the (hidden) web service and shows its first text field as the title and
 * the others as the body; the button loads another.
 */
public class DayReadActivity extends BaseActivity<ActivityDayReadBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The settings above only take effect when init applies them, so init stays after all of
        // them.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.fab.setOnClickListener(new ActivityClickListener(1, this));
        load();
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    static String hidden(String hex) {
        return "";
    }

    private void load() {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = hidden("");
        // Both branches post their view work through runOnUiThread, so the callback does not need
        // to run on the main thread.
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                // The result must be the response body as a String, because it is cast before
                // parsing.
                runOnUiThread(() -> show((String) result));
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void show(String json) {
        List<String> texts = new ArrayList<>();
        try {
            // LinkedHashMap keeps the JSON key order, so "first" means the first string field in
            // the document: {"t":"A","n":3,"b":"B","c":""} yields [A, B].
            Map<String, Object> map = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            if (map != null) {
                for (Object value : map.values()) {
                    if (value instanceof String && !TextUtils.isEmpty((String) value)) texts.add((String) value);
                }
            }
        } catch (Exception e) {
            // On malformed JSON the views keep whatever they showed before, and only a toast
            // reports the error.
            e.printStackTrace();
            Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.textTitle.setText(texts.isEmpty() ? "" : texts.get(0));
        // The body joins the remaining values with blank lines: [A, B, C] gives the body "B\n\nC",
        // and fewer than two values leave it empty.
        binding.textview.setText(texts.size() < 2 ? "" : TextUtils.join("\n\n", texts.subList(1, texts.size())));
        // Scrolls back to the top so a newly loaded essay starts at its title.
        binding.getRoot().scrollTo(0, 0);
    }

    // Static entry point for the merged click listener that dispatches to this screen.
    public static void handleClick(DayReadActivity activity, View view) {
        // The view is not used; each call starts a fresh request.
        activity.load();
    }
}
