/*
 * Checks the gate file before building anything, then fills a ViewPager2 with four fragments that
 * change only through the bottom navigation. The toolbar carries a single search action, which
 * opens XjSearchActivity. selectNavigationItem and handleClick are static and take the screen as
 * an argument, so code outside the instance can drive the pager and the search.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.search.SearchClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityCgwBinding;

import java.util.ArrayList;

import app.listener.OnItemClickListener;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/**
 * Xiangjiao (gated; FeatureRouter opens it only behind the gate file): four pages (home sections,
 * video feed, lists, categories) switched by the bottom navigation, and a search action.
 */
public class XjActivity extends BaseActivity<ActivityCgwBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode combined with the normal UI type; any other value, including
        // night with a different type bit, gives dark status-bar text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            // The return is needed because finish does not stop this method; without it the pager
            // and menu would still be set up on a closing screen.
            finish();
            return;
        }
        binding.toolbar.setTitle(XjOneFragment.stringDecrypt("", 58));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new XjOneFragment());
        fragments.add(new XjTwoFragment());
        fragments.add(new XjThreeFragment());
        fragments.add(new XjFourFragment());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Swiping is turned off, so pages change only through selectNavigationItem.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps one neighbouring page on each side alive, so switching to an adjacent tab does not
        // rebuild it.
        binding.viewPager.setOffscreenPageLimit(1);
        // Clearing first makes the inflated menu replace any items from the layout instead of
        // being appended to them.
        binding.bottomNavigationView.getMenu().clear();
        binding.bottomNavigationView.inflateMenu(R.menu.xj_bottom);
        binding.bottomNavigationView.setOnItemSelectedListener(new OnItemClickListener(0, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected tests for; SHOW_AS_ACTION_ALWAYS keeps it on
        // the toolbar rather than in the overflow.
        menu.add(0, 0, 0, R.string.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item 0 triggers the search; every item still falls through to super, whose result
        // is returned.
        if (item.getItemId() == 0) new SearchClickListener(21, this).onClick(binding.toolbar);
        return super.onOptionsItemSelected(item);
    }

    public static boolean selectNavigationItem(XjActivity activity, MenuItem item) {
        int id = item.getItemId();
        // Maps tab ids to pages: tab2 gives 1, tab3 gives 2, tab4 gives 3, and any other id, the
        // first tab included, gives 0.
        int page = id == R.id.xj_tab2 ? 1 : id == R.id.xj_tab3 ? 2 : id == R.id.xj_tab4 ? 3 : 0;
        activity.binding.viewPager.setCurrentItem(page, false);
        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    /** The search action. */
    public static void handleClick(XjActivity activity, View view) {
        activity.startActivity(new Intent(activity, XjSearchActivity.class));
    }
}
