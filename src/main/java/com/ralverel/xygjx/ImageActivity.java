/*
 * Runs a keyword search: the keyboard's search action or the floating button calls search(), which
 * replaces the pager's pages with four result fragments for the typed term. The two WallFragment
 * pages differ only by their boolean flag, and sticker and icon pages follow them. Tab labels come
 * from the gallery_image_tabs array read in initActivity and are looked up by page position. The
 * static methods at the end are the routes the shared listener classes use to reach the private
 * members.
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
import com.ralverel.xygjx.databinding.ActivityImageBinding;
import com.ralverel.xygjx.fragment.IconFragment;
import com.ralverel.xygjx.fragment.StickerFragment;
import com.ralverel.xygjx.fragment.WallFragment;

import java.util.ArrayList;

import app.listener.OnItemClickListener;
import app.listeners.EditorActionListener;
import com.google.android.material.search.SearchClickListener;

/**
 * Image library: searches wallpapers, stickers and icons for a keyword, one tab per source.
 */
public class ImageActivity extends BaseActivity<ActivityImageBinding> {

    /**
     * Page list handed to ViewPager2Adapter; cleared and refilled on every accepted search.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Loaded once in initActivity; configureTab indexes it by tab position.
     */
    private String[] titles;
    /**
     * Kept so the previous mediator can be detached before a new adapter and mediator are
     * attached.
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
        titles = getResources().getStringArray(R.array.gallery_image_tabs);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.fab.setOnClickListener(new SearchClickListener(3, this));
    }

    /** Shows one tab per source for the typed keyword; an empty keyword is marked instead. */
    private void search(View view) {
        // String.valueOf guards against a null Editable, and trim makes input of only spaces count
        // as empty.
        String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout.setError(getString(R.string.gallery_required));
            return;
        }
        binding.textInputLayout.setError(null);
        // Each search builds fresh fragments, so pages not yet created also get the new keyword.
        fragments.clear();
        fragments.add(new WallFragment(keyword, true));
        fragments.add(new WallFragment(keyword, false));
        fragments.add(new StickerFragment(keyword));
        fragments.add(new IconFragment(keyword));
        // Detaching first stops the old mediator from still linking the tab layout to the adapter
        // being replaced; it is null before the first search.
        if (mediator != null) mediator.detach();
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // A limit equal to the page count keeps all four pages attached instead of recreating them
        // when they scroll off screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // The mediator rebuilds the tabs from the new adapter and labels each one through
        // configureTab.
        mediator = new TabLayoutMediator(binding.tab, binding.viewPager, new OnItemClickListener(0, this));
        mediator.attach();
    }

    private boolean editorAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action runs a search and consumes the event; any other action
        // returns false so the editor's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(view);
            return true;
        }
        return false;
    }

    // Entry points used by the merged listener classes
    public static void configureTab(ImageActivity activity, TabLayout.Tab tab, int position) {
        // position runs from 0 to 3 for the four pages, so titles needs at least four entries.
        tab.setText(activity.titles[position]);
    }

    public static void handleClick(ImageActivity activity, View view) {
        activity.search(view);
    }

    public static boolean handleEditorAction(ImageActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.editorAction(view, actionId, event);
    }
}
