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
        private final Float[] fontScales = {1.0f};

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
            immersionBar.titleBar(((ActivityFontSizeBinding) this.binding).toolbar);
            
            // 根据夜间模式自动调整状态栏样式
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
            immersionBar.init();

            // 设置标题和副标题
            this.setSupportActionBar(((ActivityFontSizeBinding) this.binding).toolbar);
            ((ActivityFontSizeBinding) this.binding).ctl.setTitle(stringDecrypt("", 118));
            ((ActivityFontSizeBinding) this.binding).ctl.setSubtitle(stringDecrypt("", 118));
            ((ActivityFontSizeBinding) this.binding).toolbar.setNavigationOnClickListener(v -> onBackPressed());

            CommonUtils.applyStyle(((ActivityFontSizeBinding) this.binding).linear, 10);

            // 已有权限时隐藏授权卡片
            if (ActionWrapper.hasPermissions(this,
                    PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                ((ActivityFontSizeBinding) this.binding).qxCard.setVisibility(View.GONE);
            }
            
            // 获取当前字体大小
            try {
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 0.7f) {
                    ((ActivityFontSizeBinding) this.binding).toggle.بﺙذن(R.id.sd_button, true);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 0.85f) {
                    ((ActivityFontSizeBinding) this.binding).toggle.بﺙذن(R.id.sm_button, true);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.0f) {
                    ((ActivityFontSizeBinding) this.binding).toggle.بﺙذن(R.id.m_button, true);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.15f) {
                    ((ActivityFontSizeBinding) this.binding).toggle.بﺙذن(R.id.l_button, true);
                }
                if (Settings.System.getFloat(getContentResolver(), stringDecrypt("", 118)) == 1.3f) {
                    ((ActivityFontSizeBinding) this.binding).toggle.بﺙذن(R.id.xl_button, true);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // 申请权限
            ((ActivityFontSizeBinding) this.binding).qx.setOnClickListener(v -> {
                PermissionRequest request = new PermissionRequest(FontSizeActivity.this);
                request.addPermission(stringDecrypt("", 118));
                request.request(new ViewBinder() {
                    @Override
                    public void onDenied(ArrayList permissions, boolean never) {
                        if (never) {
                            startActivityForResult(PermissionUtils.getSettingsIntent(FontSizeActivity.this, permissions), 1025);
                        }
                    }

                    @Override
                    public void onGranted(ArrayList permissions, boolean all) {
                        if (all) {
                            TransitionManager.beginDelayedTransition(((ActivityFontSizeBinding) binding).getRoot(), new AutoTransition());
                            ((ActivityFontSizeBinding) binding).qxCard.setVisibility(View.GONE);
                        }
                    }
                });
            });

            // 字号选择事件
            ((ActivityFontSizeBinding) this.binding).toggle.ﻝبـق((group, checkedId, isChecked) -> {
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
            ((ActivityFontSizeBinding) this.binding).button1.setOnClickListener(v -> {
                if (ActionWrapper.hasPermissions(this,
                        PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                    try {
                        Settings.System.putFloat(getContentResolver(), stringDecrypt("", 118), 1.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
                }
            });
            
            // 应用字号按钮
            ((ActivityFontSizeBinding) this.binding).button2.setOnClickListener(v -> {
                if (ActionWrapper.hasPermissions(this,
                        PermissionUtils.asList(new String[]{stringDecrypt("", 118)}))) {
                    try {
                        Settings.System.putFloat(getContentResolver(), stringDecrypt("", 118), fontScales[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
