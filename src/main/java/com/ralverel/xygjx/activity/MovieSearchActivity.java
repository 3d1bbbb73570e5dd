/*
 * Builds a movie search screen with a collapsing app bar, a text field and a floating button; a
 * non-empty query rebuilds a ViewPager2 with one MovieSearchFragment per entry in titles and links
 * it to a TabLayout. The titles list is filled once in initActivity and read again for tab labels
 * and for each fragment's arguments, so both uses rely on the same index order. The public static
 * methods at the end only forward an activity and its arguments to the matching private handler.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityMovieSearchBinding;
import com.ralverel.xygjx.fragment.MovieSearchFragment;

import listener.ApplyInsetsListener;
import listener.TabTitleListener;
import listeners.ViewClickListener;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {
    /**
     * Rebuilt from scratch on every accepted search; the pager adapter built from it is replaced
     * each time.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled with six entries in initActivity; each entry is split by substringBetween, one part
     * labelling a tab and another going into that tab's fragment arguments.
     */
    private List<String> titles = new ArrayList<>();
    
    @SuppressLint({"RestrictedApi", "NotifyDataSetChanged"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status bar settings are collected on the builder and take effect only when init() runs
        // below.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Navigation bar icons follow the same uiMode check as the status bar font.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Makes the toolbar the activity's action bar so its navigation button and the collapsing
        // layout's titles show.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",110));
        binding.ctl.setSubtitle(stringDecrypt("",110));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(9,this));
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ApplyInsetsListener(10,this));
        // Hides the search field once the app bar has collapsed 90 px or more; for example an
        // offset of -120 gives 120, so the field becomes INVISIBLE, while -40 shows it again.
        // INVISIBLE keeps its space in the layout.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                int off = Math.abs(verticalOffset);
                if (off >= 90) {
                    binding.textInputLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.textInputLayout.setVisibility(View.VISIBLE);
                }
        });
        // Six entries, so six tabs and six fragments are created per search.
        titles.add(stringDecrypt("",110));
        titles.add(stringDecrypt("",110));
        titles.add(stringDecrypt("",110));
        titles.add(stringDecrypt("",110));
        titles.add(stringDecrypt("",110));
        titles.add(stringDecrypt("",110));
        binding.textInputEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error that doSearchClick sets on an empty query as soon as the user
                // edits the text.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.fab.setOnClickListener(new ActivityClickListener(6,this));
    }
    /**
     * Gives the button a 20 dp margin on every side and adds the bottom system-window inset to the
     * bottom margin, keeping it above the navigation bar; for example a 48 px inset with 20 dp =
     * 40 px gives a bottom margin of 88 px. The insets are returned unchanged.
     */
    private WindowInsetsCompat doApplyFabInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding windowInsetsCompat)
    {
        ((CoordinatorLayout.LayoutParams)binding.fab.getLayoutParams()).setMargins((int)(ViewUtils.dpToPx(context, 20)), (int)(ViewUtils.dpToPx(context, 20)), (int)(ViewUtils.dpToPx(context, 20)), insets.getSystemWindowInsetBottom() + (int)(ViewUtils.dpToPx(context, 20)));
        return insets;
    }
    private void doSetTabTitle(TabLayout.Tab tab, int position)
    {
        // The position matches the index used when the fragments were built, so each tab's label
        // comes from the same titles entry as its fragment.
        tab.setText(CommonUtils.substringBetween(titles.get(position),"",stringDecrypt("",110)));
    }
    private void doBackClick(View view)
    {
        onBackPressed();
    }
    private void doSearchClick(View v)
    {
        // An empty query skips the search and shows an error on the input layout instead.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
            // When isSpecialInterfaceUp() is true the click does nothing, with no message.
            if (!CommonUtils.isSpecialInterfaceUp()){
                CommonUtils.hideKeyboard(context,v);
                // The adapter is detached before the fragment list is cleared, so the pager never
                // reads a list that is being emptied.
                binding.viewpager.setAdapter(null);
                fragments.clear();
                // Each fragment gets two strings: its category, cut from the titles entry, and the
                // current query text.
                for (int i = 0; i < titles.size(); i++) {
                    Bundle data = new Bundle();
                    data.putString(stringDecrypt("",110), CommonUtils.substringBetween(titles.get(i),stringDecrypt("",110),""));
                    data.putString(stringDecrypt("",110), String.valueOf(binding.textInputEditText.getText()));
                    Fragment fragment;
                    fragment = new MovieSearchFragment();
                    fragment.setArguments(data);
                    fragments.add(fragment);
                }
                ViewPager2Adapter adapter = new ViewPager2Adapter(this,fragments);
                // Keeps up to two pages on each side of the current one alive, so nearby tabs keep
                // their loaded results.
                binding.viewpager.setOffscreenPageLimit(2);
                binding.viewpager.setAdapter(adapter);
                // A new mediator is attached for each new adapter so the tabs are rebuilt to match
                // the fresh fragments.
                new TabLayoutMediator(binding.tab, binding.viewpager, new TabTitleListener(8,this)).attach();
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("",110));
        }
    }
/**
 * Reads the input two characters at a time, maps each character to its index in a lookup string,
 * and packs the pair into one byte as high and low nibble. The first byte is XORed with a
 * constant. Every later byte is XORed with the already decoded byte before it and with key ^ 0x53,
 * so each byte depends on the whole chain before it. The bytes are then decoded with a named
 * charset. Any exception is printed and a fixed fallback string is returned.
 */
public static String stringDecrypt(String input,int key) {
                try {
                        byte[] data = new byte[input.length()/2];
                        char[] chars = input.toCharArray();
                        for (int i = 0; i < input.length()/2; i++ ) {
                                data[i] = (byte)("".indexOf(chars[i*2])<<4|"".indexOf(chars[i*2+1]));
                        }
                        byte k = (byte)(key ^ 0x53);
                        data[0] = (byte)(0x70 ^ data[0]);
                        for (int i = 1;
                                i < data.length; i++) {
                                data[i] = (byte)(data[i] ^ data[i-1] ^ k);
                        }
                        return new String(data,""
                                );
                } catch (Exception e) {
                        e.printStackTrace();
                        return ""
                                ;
                } 
        }
/**
 * Static forwarders letting code outside the class reach the private handlers through an activity
 * reference.
 */
public static WindowInsetsCompat applyFabInsets(MovieSearchActivity activity,View view,WindowInsetsCompat insets,ViewUtils.RelativePadding padding){
        return activity.doApplyFabInsets(view,insets,padding);
    }
public static void setTabTitle(MovieSearchActivity activity,TabLayout.Tab tab,int position){
        activity.doSetTabTitle(tab,position);
    }
public static void onBackClick(MovieSearchActivity activity,View view){
        activity.doBackClick(view);
    }
public static void onSearchClick(MovieSearchActivity activity,View view){
        activity.doSearchClick(view);
    }
}
