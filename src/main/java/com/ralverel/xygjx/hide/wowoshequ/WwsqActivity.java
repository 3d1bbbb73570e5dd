/*
 * Home screen of a video section. It sets up a toolbar, six buttons that each open
 * WwCategoryActivity, and a pull-to-refresh layout whose refresh fetches one JSON document and
 * fills six lists with WwOneListAdapter. initActivity triggers the first refresh at once, so data
 * loads when the screen opens. onRefreshLoad's success callback parses the response in stages and
 * reveals the content container, while its error callback only ends the refresh as failed. Static
 * methods at the end forward to the private handlers for callers outside the class.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityWwsqBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;


import http.HttpRequest;

import com.google.gson.Gson;


import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.FileUtils;
import app.util.BuyerWelfareHolder;

public class WwsqActivity extends BaseActivity<ActivityWwsqBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar i = ImmersionBar.with(this);
        i.transparentStatusBar();
        i.titleBar(binding.toolbar);
        // uiMode 33 is night-yes (0x20) plus normal type (0x01), so dark status and navigation
        // icons are used in every other mode, including day.
        i.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        i.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        i.init();
        // Closes the screen when the file built from the files directory, a decoded string and a
        // FirstActivity.config value is absent; finish() doesn't stop the rest of this method.
        if (! FileUtils.isFilePath(context.getFilesDir() + stringDecrypt("", 33) + FirstActivity.config.get(stringDecrypt("", 33)))) finish();
        binding.toolbar.setTitle(stringDecrypt("", 33));
        setSupportActionBar(binding.toolbar);
        // requireNonNull fails fast if setSupportActionBar left no action bar; the up arrow then
        // shows, and its click is handled by the navigation listener below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // All six section buttons lead to the same WwCategoryActivity screen.
        binding.ttGo.setOnClickListener(this::onTitleRouteClick);
        binding.zxGo.setOnClickListener(this::onCategoryClick);
        binding.xhGo.setOnClickListener(this::onMoreClick);
        binding.tpGo.setOnClickListener(this::onTopicClick);
        binding.crdmGo.setOnClickListener(this::onCrdmClick);
        binding.rmGo.setOnClickListener(this::onRmClick);

        binding.srl.setOnRefreshListener(this::onRefreshLoad);
        // A refresh with no delay calls onRefreshLoad, so the first load takes the same path as a
        // pull.
        binding.srl.autoRefresh(0);
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        HttpRequest meBuilder = new HttpRequest();
        // The request target is a decoded constant; build() returns the call, and enqueue delivers
        // the result to the callback below.
        meBuilder.url = stringDecrypt("", 33);
        meBuilder.build().enqueue(new WwsqActivity$1(WwsqActivity.this) {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to String, so the callback must hand over the raw response
                // body.
                String response = (String) result;
                binding.srl.finishRefresh(true);
                // Animates the content container in; it becomes visible only after a successful
                // load and stays hidden after errors.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                // Gson reads Object values as its own map and list types, so each nested value is
                // written back to JSON and read again with a typed token to get HashMap and
                // ArrayList. If the body is JSON null, map is null and the next line throws.
                HashMap<String, Object> map = new Gson().fromJson(response, new ResponseMapTypeToken().getType());
                // A missing key makes toJson write "null", which fromJson turns back into null, so
                // map1 or a list can be null.
                HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new ListTypeToken6().getType());
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map1.get(decryptText(""))), new TtListTypeToken().getType());
                WwOneListAdapter adapter = new WwOneListAdapter(list);
                // Each list gets its own adapter and a click dispatcher tied to this callback.
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(15, this));
                binding.ttRv.setAdapter(adapter);
                list = new Gson().fromJson(new Gson().toJson(map1.get(decryptText(""))), new StringObjectMapTypeToken().getType());
                WwOneListAdapter adapter1 = new WwOneListAdapter(list);
                adapter1.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(15, this));
                binding.zxRv.setAdapter(adapter1);
                // list2 holds the section entries; its first four items feed the xh, tp, crdm and
                // rm lists in that order, so a response with fewer than four entries throws
                // IndexOutOfBoundsException.
                ArrayList<HashMap<String, Object>> list2 = new Gson().fromJson(new Gson().toJson(map1.get(decryptText(""))), new SectionListTypeToken().getType());
                list = new Gson().fromJson(new Gson().toJson(list2.get(0).get(decryptText(""))), new XhListTypeToken().getType());
                adapter = new WwOneListAdapter(list);
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(15, this));
                binding.xhRv.setAdapter(adapter);
                list = new Gson().fromJson(new Gson().toJson(list2.get(1).get(decryptText(""))), new TpListTypeToken().getType());
                adapter = new WwOneListAdapter(list);
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(15, this));
                binding.tpRv.setAdapter(adapter);
                list = new Gson().fromJson(new Gson().toJson(list2.get(2).get(decryptText(""))), new CrdmListTypeToken().getType());
                adapter = new WwOneListAdapter(list);
                // The crdm list uses ListItemDispatcher with argument 9, unlike the other five
                // lists.
                adapter.setOnItemClickListener(new com.google.android.material.search.ListItemDispatcher(9, this));
                binding.crdmRv.setAdapter(adapter);
                list = new Gson().fromJson(new Gson().toJson(list2.get(3).get(decryptText(""))), new RmListTypeToken().getType());
                adapter = new WwOneListAdapter(list);
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(15, this));
                binding.rmRv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                // Ends the refresh as failed; the lists from any earlier load stay as they were.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onTitleRouteClick(View v) {
        // Each of these six handlers opens WwCategoryActivity with no extras.
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    private void onCategoryClick(View v) {
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    private void onMoreClick(View v) {
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    private void onTopicClick(View v) {
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    private void onCrdmClick(View v) {
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    private void onRmClick(View v) {
        startActivity(new Intent(context, WwCategoryActivity.class));
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String input, int key2) {
        // Same decoding as the other classes' versions, with key 0x6D ^ key2, which is 0x4C for
        // key2 = 33, and first-byte mask 0x1C; each decoded byte feeds the next.
        try {
            int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }
            byte key = (byte)(0x6D ^ key2);
            byte last = (byte) (bytes[0] ^ 0x1C);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes an encoded string constant used by the response parser
    public static String decryptText(String input) {
        // Decodes the JSON keys in onRefreshLoad; unlike stringDecrypt, the key is fixed at 74
        // (0x4A) and the first byte is XORed with 0x57. Input under two characters ends in the
        // catch and the fallback string.
        try {
            int len = input.length() / 2;
            final char[] chars = input.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }
            byte key = (byte) 74;
            byte last = (byte) (bytes[0] ^ 0x57);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders let code outside the class run the private refresh and click handlers on a
     * given activity; this one passes the SmartRefreshLayout on as its RefreshLayout.
     */
    public static void onRefresh(WwsqActivity activity, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        activity.onRefreshLoad(refreshLayout);
    }

    /** The "more" buttons of the sections: each opens the categories. */
    public static void onViewClicked(WwsqActivity activity, android.view.View view) {
        activity.onTitleRouteClick(view);
    }

    /**
     * Runs the zx button's handler.
     */
    public static void onViewClick(WwsqActivity activity, android.view.View view) {
        activity.onCategoryClick(view);
    }

    /**
     * Runs the xh button's handler.
     */
    public static void onPublishClick(WwsqActivity activity, android.view.View view) {
        activity.onMoreClick(view);
    }

    /**
     * Runs the tp button's handler.
     */
    public static void handleClick(WwsqActivity activity, android.view.View view) {
        activity.onTopicClick(view);
    }

    /**
     * Runs the toolbar back handler, which calls onBackPressed.
     */
    public static void onBackClick(WwsqActivity activity, android.view.View view) {
        activity.onBackClick(view);
    }
}
