/*
 * Lets the user pick one of five preset font scales and write it to the system settings once a
 * permission is held. initActivity sets up the bars and toolbar, hides the permission card when
 * the permission is already granted, checks the toggle button that matches the stored scale, and
 * wires the listeners. The toggle listener only records the pick in fontScales, and nothing is
 * written until the apply button is pressed. The reset button writes 1.0f whatever is picked, and
 * both write buttons check the permission again on every click, showing a toast instead when it is
 * missing.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityFontSizeBinding;

import java.util.ArrayList;

import permission.ActionWrapper;
import permission.PermissionRequest;
import permission.PermissionUtils;
import permission.ViewBinder;
import app.util.CommonUtils;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
        /**
         * Holds the picked scale and starts at 1.0f, so applying without a pick writes the normal
         * size; the toggle listener and onScaleToggleChecked set it, and only the apply button
         * reads it.
         */
        private final Float[] fontScales = {1.0f};

        /**
         * Reads the input two characters at a time, taking each character's position in the lookup
         * string hex as a nibble, then unchains the bytes: the first is XORed with 0x1F and every
         * later byte with the already processed byte before it and the key seed ^ 0x6F. The bytes
         * become a String in the named charset; any exception is printed and an empty string
         * returned, so callers never get null.
         */
        public static String stringDecrypt(String encoded, int seed) {
            try {
                // 十六进制转字节
                int len = encoded.length() / 2;
                char[] hexChars = encoded.toCharArray();
                byte[] result = new byte[len];
                final String hex = "";
                for (int i = 0; i < len; i++) {
                    int high = hex.indexOf(hexChars[i * 2]) << 4;
                    int low = hex.indexOf(hexChars[i * 2 + 1]);
                    result[i] = (byte) (high | low);
                }
                // 解密
                byte key = (byte) (seed ^ 0x6F);
                result[0] ^= 0x1F;
                for (int i = 1; i < result.length; i++) {
                    // result[i - 1] has already been transformed here, so bytes must be processed
                    // strictly left to right.
                    result[i] ^= result[i - 1] ^ key;
                }
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void initActivity(Bundle bundle) {
            // 初始化状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.titleBar(this.binding.toolbar);
            
            // 根据夜间模式自动调整状态栏样式
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
            immersionBar.init();

            // 设置标题和副标题
            this.setSupportActionBar(this.binding.toolbar);
            this.binding.ctl.setTitle(stringDecrypt("", 118));
            this.binding.ctl.setSubtitle(stringDecrypt("", 118));
            this.binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

            CommonUtils.setTouchFeedback(this.binding.linear, 10);

            // 已有权限时隐藏授权卡片
            if (ActionWrapper.isGranted(this,
                    PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                // Otherwise the card stays visible so the user can tap qx to request the
                // permission.
                this.binding.qxCard.setVisibility(View.GONE);
            }
            
            // 获取当前字体大小
            try {
                // Each branch reads the setting again and compares with exact float equality, so
                // only a stored value equal to a preset checks a button; the toggle listener is
                // added further down, so these checks leave fontScales at 1.0f.
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 0.7f) {
                    this.binding.toggle.check(R.id.sd_button);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 0.85f) {
                    this.binding.toggle.check(R.id.sm_button);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.0f) {
                    this.binding.toggle.check(R.id.m_button);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.15f) {
                    this.binding.toggle.check(R.id.l_button);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.3f) {
                    this.binding.toggle.check(R.id.xl_button);
                }
            } catch (Settings.SettingNotFoundException e) {
                // Settings.System.getFloat throws this when the key has no value, and the toggle
                // then keeps its layout default.
                e.printStackTrace();
            }

            // 申请权限
            this.binding.qx.setOnClickListener(v -> {
                PermissionRequest request = new PermissionRequest(FontSizeActivity.this);
                request.permission(stringDecrypt("", 118));
                request.request(new ViewBinder() {
                    @Override
                    public void onDenied(ArrayList permissions, boolean never) {
                        // Only a permanent denial opens the settings screen from
                        // getSettingsIntent, with request code 1025; on a plain denial nothing
                        // happens and the user can tap again.
                        if (never) {
                            startActivityForResult(PermissionUtils.getSettingsIntent(FontSizeActivity.this, permissions), 1025);
                        }
                    }

                    @Override
                    public void onGranted(ArrayList permissions, boolean all) {
                        if (all) {
                            // The transition must begin before the visibility change so the card's
                            // removal is animated; the card is hidden only when every requested
                            // permission was granted.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.qxCard.setVisibility(View.GONE);
                        }
                    }
                });
            });

            // 字号选择事件
            this.binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
                // Events with isChecked false are ignored, so the value changes only when a button
                // becomes checked and the last pick is kept otherwise.
                if (checkedId == R.id.sd_button && isChecked) {
                    fontScales[0] = 0.7f;
                }
                if (checkedId == R.id.sm_button && isChecked) {
                    fontScales[0] = 0.85f;
                }
                if (checkedId == R.id.m_button && isChecked) {
                    fontScales[0] = 1.0f;
                }
                if (checkedId == R.id.l_button && isChecked) {
                    fontScales[0] = 1.15f;
                }
                if (checkedId == R.id.xl_button && isChecked) {
                    fontScales[0] = 1.3f;
                }
            });
            
            // 重置按钮
            this.binding.button1.setOnClickListener(v -> {
                if (ActionWrapper.isGranted(this,
                        PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                    try {
                        // Writes 1.0f directly and leaves fontScales and the toggle unchanged; any
                        // exception from the write is printed and the click does nothing more.
                        Settings.System.putFloat(getContentResolver(), stringDecrypt("", 118), 1.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
                }
            });
            
            // 应用字号按钮
            this.binding.button2.setOnClickListener(v -> {
                if (ActionWrapper.isGranted(this,
                        PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                    try {
                        // Writes whatever fontScales holds now, for example 1.15f after l_button
                        // was checked.
                        Settings.System.putFloat(getContentResolver(), stringDecrypt("", 118), fontScales[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
                }
            });
        }

    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void onNavigateBack(FontSizeActivity a, android.view.View v) { a.onBackPressed(); }
    /**
     * Goes through performClick, so it takes the same permission check and toast path as a real
     * tap on button1.
     */
    public static void resetFontScale(FontSizeActivity a, android.view.View v) { a.binding.button1.performClick(); }
    /**
     * Does the same as the toggle listener through parallel arrays: a checked l_button matches
     * index 3 and sets 1.15f, while an unchecked event or an unknown id leaves the scale as it is.
     */
    public static void onScaleToggleChecked(FontSizeActivity a, com.google.android.material.button.MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        int[] ids = {R.id.sd_button, R.id.sm_button, R.id.m_button, R.id.l_button, R.id.xl_button};
        float[] scales = {0.7f, 0.85f, 1.0f, 1.15f, 1.3f};
        for (int i = 0; i < ids.length; i++) if (checkedId == ids[i] && isChecked) a.fontScales[0] = scales[i];
    }
    }
