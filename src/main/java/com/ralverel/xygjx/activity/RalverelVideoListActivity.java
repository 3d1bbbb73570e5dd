/*
 * Shows one video source as tabs, with one RalverelVideoFragment per category. After the same
 * gate-file check as the list screen, it reads the URL and NAME extras, shows a loading dialog and
 * requests the source's category data. On success it parses the JSON response and builds a
 * fragment and a title for each category. It then sets the ViewPager2 adapter and attaches the
 * tabs. Both callbacks dismiss the shared loading dialog, and titles must stay in step with
 * fragments because the tabs are named from getTabTitles.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.sidesheet.SideSheetClickListener;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjCategoryBinding;
import com.ralverel.xygjx.fragment.RalverelVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.ForwardingCallback;
import app.util.CommonUtils;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** One video site (gated): its categories as tabs, each a RalverelVideoFragment listing that category. */
public class RalverelVideoListActivity extends BaseActivity<ActivityXjCategoryBinding> {

    /**
     * Extra keys that RalverelVideoActivity uses when it starts this screen.
     */
    public static final String URL = "url";
    public static final String NAME = "name";

    /**
     * Kept in step with fragments: entry i is the tab label of fragment i, and the loop adds to
     * both together.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Dark status-bar text and navigation icons unless uiMode is exactly 33, which is night
        // mode combined with the normal UI type.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            // finish does not stop this method, so the return prevents the request from being
            // sent.
            finish();
            return;
        }
        // If the extra is missing this is null, and the concatenation below then builds a URL that
        // begins with the text "null".
        String url = getIntent().getStringExtra(URL);
        binding.toolbar.setTitle(getIntent().getStringExtra(NAME));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new SideSheetClickListener(14, this));
        // Shown before the request; each callback dismisses it through the static
        // CommonUtils.loadingDialog.
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = url + RalverelVideoFragment.stringDecrypt("", 98);
        // Because the anonymous subclass extends RalverelVideoListActivity$1, outer gives this
        // screen wherever the callback itself is passed on.
        request.build().enqueue(new RalverelVideoListActivity$1(this) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                // Gson turns JSON numbers in an Object-valued map into Double, so a category id of
                // 1 later becomes the string "1.0" through String.valueOf.
                HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTaskSix().getType());
                // The nested value comes out as Gson's own list and map types, so it is written
                // back to JSON and read again to get a list of HashMaps.
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(RalverelVideoFragment.stringDecrypt("", 98))), new HistoryListTypeToken().getType());
                // One fragment and one tab title are added per category, in response order.
                for (HashMap<String, Object> item : list) {
                    Bundle bundle = new Bundle();
                    bundle.putString(RalverelVideoFragment.stringDecrypt("", 98), url);
                    bundle.putString(RalverelVideoFragment.stringDecrypt("", 98), String.valueOf(item.get(RalverelVideoFragment.stringDecrypt("", 98))));
                    RalverelVideoFragment fragment = new RalverelVideoFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(String.valueOf(item.get(RalverelVideoFragment.stringDecrypt("", 98))));
                }
                // Set only after every fragment exists; outer is passed because this refers to the
                // callback, not the activity.
                binding.viewPager.setAdapter(new ViewPager2Adapter(outer, fragments));
                // TabLayoutMediator needs the adapter set before attach, so this line must stay
                // after setAdapter.
                new TabLayoutMediator(binding.tab, binding.viewPager, new ForwardingCallback(12, this)).attach();
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // RalverelVideoListActivity.this is needed because inside the anonymous callback
                // this is the callback; the toast shows the exception's text.
                Toast.makeText(RalverelVideoListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static ArrayList<String> getTabTitles(RalverelVideoListActivity activity) {
        // Returns the live list rather than a copy, so it holds titles only after the request
        // succeeds.
        return activity.titles;
    }

    /** Toolbar navigation. */
    public static void handleClick(RalverelVideoListActivity activity, View view) {
        activity.onBackPressed();
    }
}
