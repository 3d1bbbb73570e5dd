/*
 * Shows wallpaper categories in a two-column grid. A single request fetches the reply, which is
 * parsed into a map and then into the list of category maps that feeds the adapter. A parse
 * failure or a request error ends with the loading dialog gone and a toast, and the back arrow
 * leaves the screen.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.WallpaperOneAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ToolClickListener;
import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Wallpaper categories: loads the category list and opens a category's wallpapers in
 * WallpaperTwoActivity (through the merged item-click class, kind 12).
 */
public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    /**
     * Both fields start empty and are replaced whole by the parsed reply; until the reply arrives,
     * the grid has no adapter.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark bar text and icons are used unless uiMode equals exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt(""));
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(13, this));
        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        // Keeps up to 999 off-screen item views instead of recycling them, so scrolling back does
        // not rebind them.
        binding.rv.setItemViewCacheSize(999);

        HttpRequest request = androidx.constraintlayout.core.state.LoadHelpers.loadingRequest(context);
        request.url = stringDecrypt("");
        request.build().enqueue(new WallpaperOneActivity$1(WallpaperOneActivity.this) {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                // The loading dialog is dismissed before parsing, so a parse failure still leaves
                // the screen usable.
                CommonUtils.loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    // A null reply makes fromJson return null, so map.get on the next line throws
                    // the NullPointerException caught below. Text that is not JSON throws
                    // JsonSyntaxException instead.
                    map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The entry is serialised back to JSON and parsed again with a list type,
                    // which turns Gson's untyped nested value into a list of maps. If the key is
                    // absent, toJson(null) gives "null" and listmap becomes null.
                    listmap = gson.fromJson(gson.toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Animates the grid's change when the adapter is set.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new WallpaperOneAdapter(listmap);
                    // Here this is the request callback, not the activity, and it is what the
                    // kind-12 listener receives.
                    adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ItemCallbackDispatcher(12, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Entry point used by the toolbar click listener class
    public static void onWallpaperClick(WallpaperOneActivity activity, View view) {
        activity.onBackClick(view);
    }

    /** A hidden string of this screen (its address or a response key): not in the first commit, so "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }
}
