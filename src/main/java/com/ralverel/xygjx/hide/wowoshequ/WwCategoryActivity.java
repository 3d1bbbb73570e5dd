/*
 * Builds a tabbed category screen. After styling the status bar and toolbar, it sends one JSON
 * request. The first successful reply is parsed into a list, and each entry after the first
 * becomes a tab title in strings and a WwListFragment in fragments. Both lists are then fed to a
 * ViewPager2 and a TabLayoutMediator. A loading dialog covers the wait, and two static routines
 * turn pairs of characters into the request fields, URL and response keys.
 */
package com.ralverel.xygjx.hide.wowoshequ;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import okhttp3.MediaType;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

import http.HttpRequest;

import tab.TabConfigListener;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;

public class WwCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Pages for the pager, kept in step with strings so that tab i shows fragment i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, exposed to other code through getStrings.
     */
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Stays true until a successful reply has built the tabs; it is then cleared so a second reply
     * cannot add another set of pages.
     */
    private boolean is = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar with = ImmersionBar.with(this);
        with.transparentStatusBar();
        with.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used unless the configuration's
        // uiMode is exactly 33.
        with.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        with.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        with.init();

        // Closes the screen when FileUtils.isFilePath rejects a path made from the app's files
        // directory and a value from FirstActivity.config.
        if (!FileUtils.isFilePath(context.getFilesDir() + stringDecrypt("", 26) + FirstActivity.config.get(stringDecrypt("", 26))))
            finish();

        binding.toolbar.setTitle(stringDecrypt("", 26));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Shown before the request; onSuccess and onError each dismiss it.
        CommonUtils.showLoadingDialog(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 26), stringDecrypt("", 26));
        map.put(stringDecrypt("", 26), stringDecrypt("", 26));
        map.put(stringDecrypt("", 26), stringDecrypt("", 26));
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 26);
        // The field map is serialised by Gson as the body, and service holds the parsed media
        // type.
        request.body = new Gson().toJson(map);
        request.service = MediaType.parse(stringDecrypt("", 26));
        request.build()
                .enqueue(new BuyerWelfareHolder(2) {
                    @Override
                    public void onSuccess(Object body) { String data = (String) body;
                        CommonUtils.loadingDialog.dismiss();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        // The reply is first read as a map. The list under the decoded key is then
                        // serialised and parsed again so that each entry becomes a HashMap.
                        HashMap<String, Object> map = new Gson().fromJson(data, new CategoryMapTypeToken().getType());
                        if (is){
                            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(decodeResponseKey(""))), new CategoryListTypeToken().getType());
                            // the first entry is skipped
                            for (int i = 1; i < list.size(); i++){
                                // Entry i goes to index i-1 in strings and fragments. A list of 4
                                // entries gives 3 tabs, and a list of 0 or 1 entries gives none.
                                HashMap<String, Object> map1 = list.get(i);
                                strings.add(String.valueOf(map1.get(decodeResponseKey(""))));
                                Bundle bundle = new Bundle();
                                // Each page gets the entry's value as a string argument, which
                                // WwListFragment reads into its id.
                                bundle.putString(decodeResponseKey(""),String.valueOf(map1.get(decodeResponseKey(""))));
                                WwListFragment weFragment = new WwListFragment();
                                weFragment.setArguments(bundle);
                                fragments.add(weFragment);
                            }
                            ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
                            // Keeps up to three pages on each side of the current one alive.
                            binding.viewPager.setOffscreenPageLimit(3);
                            binding.viewPager.setAdapter(viewPagerAdapter);
                            new TabLayoutMediator(binding.tab, binding.viewPager, new TabConfigListener(13, WwCategoryActivity.this)).attach();
                            is = false;
                        }
                        }

                    @Override
                    public void onError(Exception e) {
                        // On failure only the dialog closes: no tabs are built and is stays true.
                        CommonUtils.loadingDialog.dismiss();

                    }
                });
    }

    public static void handleBackClick(WwCategoryActivity activity, android.view.View v) {
        activity.onBackPressed();
    }

    public static ArrayList<String> getStrings(WwCategoryActivity activity) {
        return activity.strings;
    }

    /**
     * Each pair of input characters becomes one byte, and each byte is then XORed with the
     * previous result and a key. With seed 26 the key is 0x1a ^ 0x7d = 0x67. For example, made-up
     * bytes 0x4b, 0x20 give 0x4b ^ 0x0a = 0x41, then 0x20 ^ 0x41 ^ 0x67 = 0x06.
     */
    public static String stringDecrypt(String input, int seed) {
        try {
            // An odd trailing character is ignored. An empty input makes data[0] throw, which is
            // caught, so the method returns "".
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                // The positions of the two characters in the lookup string give the high and low
                // four bits.
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 |
                        "".indexOf(chars[i * 2 + 1]));
            }

            // 简单的异或解密
            byte key = (byte) (seed ^ 0x7d);
            data[0] = (byte) (data[0] ^ 0xa);
            for (int i = 1; i < len; i++) {
                // data[i-1] has already been transformed here, so each output byte depends on all
                // the bytes before it.
                data[i] = (byte) (data[i] ^ data[i-1] ^ key);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the keys used to read the category response.
    private static String decodeResponseKey(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 |
                        "".indexOf(chars[i * 2 + 1]));
            }

            // 简单的异或解密
            byte key = 73;
            // Same chain as stringDecrypt, but with a fixed key of 73 and a first-byte mask of
            // 0x51 instead of values derived from a seed.
            data[0] = (byte) (data[0] ^ 0x51);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i-1] ^ key);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
