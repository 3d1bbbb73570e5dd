/*
 * Builds a screen of six swipeable avatar pages. It styles the status and navigation bars around
 * the toolbar and sets the collapsing header's title and subtitle. It then gives a ViewPager2 one
 * AvatarFragment per page and links a TabLayout to it, so each tab shows the label at the same
 * list index. Every visible string comes from stringDecrypt.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAvatarBinding;
import com.ralverel.xygjx.fragment.AvatarFragment;

import java.util.ArrayList;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

    /**
     * Turns a hex-like string into text. Each pair of characters becomes one byte, high nibble
     * then low nibble, taken from each character's position in a lookup string. The first byte is
     * XORed with 0x7e, and each later byte with the already decoded byte before it and with key ^
     * 0x22, which for key 17 is 0x33. An odd last character is ignored. Input shorter than two
     * characters, or any other exception, yields an empty string.
     */
    public static String stringDecrypt(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] charArray = hexString.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            byte secondKey =(byte) (key ^ 0x22);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x7e);
            for (int i = 1; i < len; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ secondKey);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        
        var mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 17));
        binding.ctl.setSubtitle(stringDecrypt("", 17));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        var fragments = new ArrayList<Fragment>();
        var titles = new ArrayList<String>();
        titles.add(stringDecrypt("", 17));
        titles.add(stringDecrypt("", 17));
        titles.add(stringDecrypt("", 17));
        titles.add(stringDecrypt("", 17));
        titles.add(stringDecrypt("", 17));
        titles.add(stringDecrypt("", 17));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        fragments.add(new AvatarFragment(stringDecrypt("", 17)));
        var adapter = new ViewPager2Adapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so at most five of the six
        // fragments exist at once.
        binding.viewPager.setOffscreenPageLimit(2);
        // Tab labels are looked up by page position, so titles and fragments must keep the same
        // length and order, and attach must come after setAdapter.
        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    // Entry point used by the click listener class
    public static void onBackClick(AvatarActivity activity, android.view.View view) {
        activity.onBackPressed();
    }
}
