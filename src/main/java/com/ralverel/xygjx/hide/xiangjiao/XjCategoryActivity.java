/*
 * Checks the gate file, shows a loading dialog and requests the category list. On success it
 * builds one XjListFragment per entry, with the entry's value as its argument, and a matching
 * title per entry. It then puts the fragments in the pager and attaches a TabLayoutMediator that
 * names each tab from the title list. Either outcome dismisses the shared loading dialog.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.search.ClickDispatcher;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.StringObjectMapTypeToken;
import app.util.CommonUtils;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/** Xiangjiao categories (gated): one tab per category, each an XjListFragment of that category. */
public class XjCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {

    /**
     * titles and fragments are filled together in one loop, so the title at index i belongs to the
     * fragment at index i; the tab labels depend on that order.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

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
        binding.toolbar.setTitle(XjListFragment.stringDecrypt("", 97));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(15, this));
        // Shown before the request starts; both onSuccess and onError dismiss the same static
        // CommonUtils.loadingDialog.
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = XjListFragment.stringDecrypt("", 97);
        request.build().enqueue(new XjCategoryActivity$1(this) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                HashMap<String, Object> map = new Gson().fromJson((String) response, new OneMapType().getType());
                // The nested value is written back to JSON and parsed again, because Gson stores
                // nested values of an Object-typed map as generic maps and lists rather than as
                // the declared list type.
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(XjOneFragment$1.decryptText(""))), new TtListType().getType());
                // An empty list adds no fragments, which leaves the pager empty and the tab row
                // without tabs.
                for (HashMap<String, Object> item : list) {
                    Bundle bundle = new Bundle();
                    bundle.putString(XjListFragment.stringDecrypt("", 97), String.valueOf(item.get(XjOneFragment$1.decryptText(""))));
                    XjListFragment fragment = new XjListFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(String.valueOf(item.get(XjOneFragment$1.decryptText(""))));
                }
                // The adapter is set only after the loop, so the pager sees every fragment at
                // once.
                binding.viewPager.setAdapter(new ViewPager2Adapter(XjCategoryActivity.this, fragments));
                // attach must come after setAdapter: TabLayoutMediator throws if the pager has no
                // adapter when it attaches.
                new TabLayoutMediator(binding.tab, binding.viewPager, new StringObjectMapTypeToken(0, this)).attach();
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // The toast shows the exception's toString, which is its class name followed by
                // its message.
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives the tab-title list to code outside the instance; it is the same list the loop fills,
     * not a copy.
     */
    public static ArrayList<String> getTabTitles(XjCategoryActivity activity) {
        return activity.titles;
    }

    public static void onBackClick(XjCategoryActivity activity, View view) {
        activity.onBackPressed();
    }
}
