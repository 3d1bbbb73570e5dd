/*
 * Runs a keyword search with a single result page: the keyboard's search action or the floating
 * button calls search(), which replaces the pager's contents with one PanOneFragment built for the
 * typed term. Tab labels come from the gallery_pan_tabs array read in initActivity and are looked
 * up by page position. The toolbar's back press and the tab labels go through shared listener
 * classes, which call the static methods at the end.
 */
package com.ralverel.xygjx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPanBinding;
import com.ralverel.xygjx.fragment.PanOneFragment;

import java.util.ArrayList;

import app.callbacks.StringObjectMapTypeToken;
import com.google.android.material.search.ClickDispatcher;

/**
 * Cloud-drive search (older variant): searches the share-link site of PanOneFragment for a keyword.
 */
public class PanActivity extends BaseActivity<ActivityPanBinding> {

    /**
     * Page list for ViewPager2Adapter; cleared and refilled with one fragment on each accepted
     * search.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Loaded in initActivity; setupTab indexes it by tab position.
     */
    private String[] titles;
    /**
     * Kept so the previous mediator can be detached before a new one is attached; null before the
     * first search.
     */
    private TabLayoutMediator mediator;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        titles = getResources().getStringArray(R.array.gallery_pan_tabs);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(1, this));
        binding.textInputEditText.setOnEditorActionListener(this::editorAction);
        binding.fab.setOnClickListener(this::search);
    }

    /** Shows one tab per source for the typed keyword; an empty keyword is marked instead. */
    private void search(View view) {
        // A null Editable becomes text through String.valueOf, and trim rejects input made only of
        // spaces.
        String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout.setError(getString(R.string.gallery_required));
            return;
        }
        binding.textInputLayout.setError(null);
        // Each search builds fresh fragments, so pages not yet created also get the new keyword.
        fragments.clear();
        fragments.add(new PanOneFragment(keyword));
        // Detaching first keeps the old mediator from still linking the tabs to the adapter being
        // replaced.
        if (mediator != null) mediator.detach();
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // With one page the limit is 1, which keeps that single page attached.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // The mediator rebuilds the tabs from the new adapter and labels each one through
        // setupTab.
        mediator = new TabLayoutMediator(binding.tab, binding.viewPager, new StringObjectMapTypeToken(2, this));
        mediator.attach();
    }

    private boolean editorAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action triggers a search and consumes the event; other actions fall
        // through to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(view);
            return true;
        }
        return false;
    }

    // Entry points used by the merged listener classes
    public static void setupTab(PanActivity activity, TabLayout.Tab tab, int position) {
        // position is always 0 here because the pager holds one page, so titles needs at least one
        // entry.
        tab.setText(activity.titles[position]);
    }

    public static void onBackClick(PanActivity activity, View view) {
        activity.onBackPressed();
    }
}
