/*
 * Builds a search screen with one text field and three result tabs in a ViewPager2, each tab
 * backed by its own fragment. initActivity fills the titles list and the fragment list in the same
 * order, so tab position N shows titles[N] over fragments[N]. Tapping the floating button reads
 * the field: non-empty text goes to the refresh method of all three fragments, unless
 * CommonUtils.isSpecialInterfaceUp() returns true. Empty text turns on the input layout's error
 * instead, and the next edit turns it off again.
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

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDiskSearchBinding;
import com.ralverel.xygjx.fragment.PanFourFragment;
import com.ralverel.xygjx.fragment.PanThreeFragment;
import com.ralverel.xygjx.fragment.PanTwoFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {

    /**
     * Holds the three fragments in tab order; the list is handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PanTwoFragment panTwoFragment;
    private PanThreeFragment panThreeFragment;
    private PanFourFragment panFourFragment;

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used unless the full configuration
        // uiMode value equals exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 10));
        binding.ctl.setSubtitle(stringDecrypt("", 10));
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBackClick);

        // Re-runs applyFabInsets whenever window insets change, so the button's bottom margin
        // follows the system bars.
        ViewUtils.doOnApplyWindowInsets(binding.fab, this::applyFabInsets);

        // Three titles, one for each fragment added below; bindTabTitle indexes this list by tab
        // position.
        titles.add(stringDecrypt("", 10));
        titles.add(stringDecrypt("", 10));
        titles.add(stringDecrypt("", 10));
        panTwoFragment = new PanTwoFragment();
        panThreeFragment = new PanThreeFragment();
        panFourFragment = new PanFourFragment();
        fragments.add(panTwoFragment);
        fragments.add(panThreeFragment);
        fragments.add(panFourFragment);
        // 设置适配器
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        // With three pages, a limit of two on each side keeps every fragment alive while the user
        // switches tabs.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(adapter);
        // 关联 tab
        new TabLayoutMediator(binding.tab, binding.viewpager, this::bindTabTitle).attach();

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears any error left by an empty search as soon as the text changes.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.fab.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        // String.valueOf turns a null Editable into the text "null", which is not empty, so only
        // an empty field reaches the error branch.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
            // When this check is true, a non-empty search does nothing: no refresh and no error.
            if (! CommonUtils.isSpecialInterfaceUp()) {
                panTwoFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                panThreeFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                panFourFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
            }
        }else {
            binding.textInputLayout.setErrorEnabled(true);
            // Only sets the message; the error stays visible until onTextChanged disables it.
            binding.textInputLayout.setError(stringDecrypt("", 10));
        }
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Declared after the methods, but as a field initializer it is already set when initActivity
     * runs.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * Gives the button 20dp margins on the left, top and right, and 20dp plus the bottom
     * system-window inset at the bottom; at 3px per dp with a 126px inset that is 60, 60, 60 and
     * 186px. The insets are returned unconsumed so other views still receive them.
     */
    private WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        layoutParams.setMargins((int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() +
                        (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    private void onNavigateBackClick(View view) {
        onBackPressed();
    }

    /**
     * 字符串解密
     */
    public static String stringDecrypt(String encryptedString, int secretKey) {
        try {
            // Each pair of characters becomes one byte, so an odd final character is ignored.
            int length = encryptedString.length() / 2;
            char[] chars = encryptedString.toCharArray();
            byte[] data = new byte[length];
            String numerals = "";
            for (int i = 0; i < length; i++) {
                // The index of the first character in the lookup string gives the high four bits
                // and the second gives the low four.
                int value1 = numerals.indexOf(chars[2 * i]) << 4;
                int value2 = numerals.indexOf(chars[2 * i + 1]);
                data[i] = (byte) (value1 | value2);
            }
            // Only the low eight bits of secretKey are used; for 10 this is 10 ^ 79 = 69.
            byte key = (byte) ((secretKey & 255) ^ 79);
            data[0] = (byte) (data[0] ^ 26);
            // Bytes are changed in place, so each one is XORed with the previous byte's new value
            // and with the key, which chains the whole result to the first byte.
            for (int i2 = 1; i2 < length; i2++) {
                data[i2] = (byte) (data[i2] ^ data[i2 - 1] ^ key);
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that let code outside the class reach the private instance handlers.
     */
    public static void handleClick(DiskSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void onSearchClick(DiskSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static WindowInsetsCompat applyFabInsets(DiskSearchActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return activity.applyFabInsets(view, insets, initialPadding);
    }
}
