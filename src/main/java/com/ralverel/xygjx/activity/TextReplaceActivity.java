/*
 * Offers find-and-replace on text. The floating button takes the first field's text, replaces
 * every occurrence of the second field's text with the third's, and shows the result in a text
 * view. initActivity styles the bars and toolbar, registers a window-insets callback that keeps
 * the button clear of the bottom system bar, then wires the button. The static helpers forward to
 * the instance inset handler and replay the button tap.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityTextReplaceBinding;

import app.util.CommonUtils;

public class TextReplaceActivity extends BaseActivity<ActivityTextReplaceBinding> {

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(it -> onBackPressed());
        CommonUtils.setTouchFeedback(binding.linear,10);

        // The callback runs whenever insets are dispatched, so the margin is recomputed after
        // changes such as rotation; it is a restricted Material API, hence the lint suppression.
        ViewUtils.doOnApplyWindowInsets(binding.fab, this::applyFabInsets);

        binding.fab.setOnClickListener(v -> {
            LayoutTransitions.animate(binding.getRoot());
            // String.replace matches the search text literally, not as a regex, and replaces all
            // occurrences. An empty search field inserts the replacement around every character,
            // so "ab" with "-" becomes "-a-b-".
            binding.textview.setText(String.valueOf(binding.textInputEditText1.getText()).replace(String.valueOf(binding.textInputEditText2.getText()), String.valueOf(binding.textInputEditText3.getText())));
            Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
        });
    }
    @SuppressLint("RestrictedApi")
    private WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // The cast requires the button's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException here.
        CoordinatorLayout.LayoutParams mlp = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // Every side gets 20dp and the bottom also adds the system window inset. At density 2 with
        // a 48px bottom bar, the bottom margin is 40 + 48 = 88px.
        mlp.setMargins(
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        // The insets are passed on unchanged, so other views still receive them.
        return insets;
    }

    /**
     * Same pair-to-byte and XOR chain as in TaskActivity, but the first byte is XORed with 0x4e
     * and later bytes use i ^ 0x19, which for i = 41 is 0x30.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x19);
            byte b1 = (byte) (bs[0] ^ 0x4e);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static WindowInsetsCompat applyFabInsets(TextReplaceActivity a, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) { return a.applyFabInsets(v, insets, padding); }
    /**
     * performClick reuses the listener from initActivity, so this has an effect only after that
     * method has run.
     */
    public static void handleClick(TextReplaceActivity a, android.view.View v) { a.binding.fab.performClick(); }
}
