/*
 * Builds a hot-search screen of tabbed pages: it styles the status bar around a collapsing
 * toolbar, then makes one HotSearchFragment per address with a tab title for each, and links the
 * tabs to a ViewPager2. Shown text and addresses come from stringDecrypt, which turns hex pairs
 * into bytes and unchains them with the key.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityHotSearchBinding;
import com.ralverel.xygjx.fragment.HotSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {
    /**
     * Field initializers run when the activity is constructed, so these are decoded before
     * initActivity uses them by index.
     */
    private String []url={
            stringDecrypt("",67),
            stringDecrypt("",67),
            stringDecrypt("",67),
            stringDecrypt("",67),
            stringDecrypt("",67),
            stringDecrypt("",67)

    };
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // Android's uiMode value 33 is night mode with the normal UI type, so dark status-bar text
        // is used in every other mode.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",67));
        binding.ctl.setSubtitle(stringDecrypt("",67));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ArrayList<Fragment> fragmentArrayList=new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(stringDecrypt("",67));
        titleList.add(stringDecrypt("",67));
        titleList.add(stringDecrypt("",67));
        titleList.add(stringDecrypt("",67));
        titleList.add(stringDecrypt("",67));
        // Fragment i gets title i by index, so both lists must keep the same order and length or
        // the tab callback reads past titleList.
        fragmentArrayList.add(new HotSearchFragment(url[0]));
        fragmentArrayList.add(new HotSearchFragment(url[1]));
        fragmentArrayList.add(new HotSearchFragment(url[2]));
        fragmentArrayList.add(new HotSearchFragment(url[3]));
        fragmentArrayList.add(new HotSearchFragment(url[4]));
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this,fragmentArrayList);
        binding.viewPager.setAdapter(viewPager2Adapter);
        binding.viewPager.setOffscreenPageLimit(2);
        // attach() needs the adapter set first; the callback gives each tab the title at its
        // position.
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, i) -> bindTabTitle(titleList, tab, i)).attach();



    }
    private static void bindTabTitle(List<String> titleList, TabLayout.Tab tab, int i) {
        tab.setText(titleList.get(i));
    }
    // Decodes a hex string whose bytes are chained with the previous byte and the key.
    public static String stringDecrypt(String encryptedString, int key) {
        String result="";
        try {
            int len = encryptedString.length() / 2;
            char[] data = encryptedString.toCharArray();
            byte[] buf2 = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each pair of characters becomes one byte: the first character's index in the
                // lookup string is the high nibble, the second is the low nibble.
                buf2[i] = (byte) ((("").indexOf(data[i * 2]) << 4) | ("").indexOf(data[(i * 2) + 1]));
            }
            // For key 67 (0x43), val is 0x63.
            byte val = (byte) (key ^ 0x20);
            buf2[0] = (byte) (buf2[0] ^ 0x27);
            for (int i2 = 1; i2 < buf2.length; i2++) {
                // buf2[i2 - 1] already holds the decoded value, so each byte depends on the
                // decoded byte before it.
                buf2[i2] = (byte) (buf2[i2] ^ buf2[i2 - 1] ^ val);
            }
            result= new String(buf2, "");
        } catch (Exception e) {
            // Any failure, such as input under two characters making buf2[0] go out of range,
            // returns an empty string.
            e.printStackTrace();
            result= "";
        }
        return result;
    }

    public static void onNavigationClick(HotSearchActivity activity, android.view.View view) {
        activity.onBackPressed();
    }
}
