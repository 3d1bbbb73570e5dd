/*
 * Loads the page address passed in the intent into a web fragment, with image, video and audio
 * fragments on three more tabs. All four fragments are kept in public fields, and the binding is
 * exposed through getBinding, so code outside this class can reach them. Swiping is turned off,
 * all four pages stay attached, and the tab labels come from TITLES in page order. Typing an
 * address and pressing the go action loads it in the web fragment's WebView and returns to the
 * first tab. Back first returns to the web tab, then steps back through the web history, and only
 * then leaves the screen.
 */
package com.ralverel.xygjx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivitySniffBinding;
import com.ralverel.xygjx.fragment.SniffAudioFragment;
import com.ralverel.xygjx.fragment.SniffImageFragment;
import com.ralverel.xygjx.fragment.SniffVideoFragment;
import com.ralverel.xygjx.fragment.SniffWebFragment;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityClickListener;

/**
 * Resource sniffer: loads the page its caller hands on (under the caller's key) in the web tab; the images, videos and audio
 * it loads are listed in the other three tabs, each with a count badge.
 */
public class SniffActivity extends BaseActivity<ActivitySniffBinding> {

    /**
     * Intent extra key a caller must use for the start address; it is obtained through
     * StringDecoder.decode when the class loads.
     */
    public static final String EXTRA_URL = app.util.StringDecoder.decode("13061f");
    /**
     * The order matches the fragments added in initActivity: web, image, video, audio.
     */
    private static final int[] TITLES = {R.string.media_sniff_web, R.string.media_sniff_image,
            R.string.media_sniff_video, R.string.media_sniff_audio};

    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;

    /**
     * Lets code outside this class reach the protected view binding.
     */
    public ActivitySniffBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(0, this));

        String url = getIntent().getStringExtra(EXTRA_URL);
        binding.searchEdit.setText(url);
        sniffWebFragment = new SniffWebFragment(url);
        sniffImageFragment = new SniffImageFragment();
        sniffVideoFragment = new SniffVideoFragment();
        sniffAudioFragment = new SniffAudioFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(sniffWebFragment);
        fragments.add(sniffImageFragment);
        fragments.add(sniffVideoFragment);
        fragments.add(sniffAudioFragment);
        // With swiping off, pages change only through tab taps or setCurrentItem.
        binding.viewpager.setUserInputEnabled(false);
        // A limit equal to the page count keeps every page attached instead of recreating it when
        // off screen.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> tab.setText(TITLES[position])).attach();

        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            String address = String.valueOf(binding.searchEdit.getText()).trim();
            // Any other action, or an empty address, returns false and leaves the key to the
            // editor's default handling.
            if (actionId != EditorInfo.IME_ACTION_GO || TextUtils.isEmpty(address)) return false;
            if (!address.contains("://")) address = "http://" + address;
            // This assumes the web fragment has already set up mAgentWeb; the address goes
            // straight to its WebView.
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().loadUrl(address);
            binding.viewpager.setCurrentItem(0);
            return true;
        });
    }

    public static void onNavigationClick(SniffActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On any media tab, back only returns to the web tab.
        if (binding.viewpager.getCurrentItem() != 0) {
            binding.viewpager.setCurrentItem(0);
        } else if (sniffWebFragment.mAgentWeb == null || !sniffWebFragment.mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
