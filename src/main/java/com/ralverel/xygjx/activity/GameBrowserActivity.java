/*
 * Shows one web page full screen, with status and navigation bars hidden, in an AgentWeb view that
 * fills the layout root. The URL comes from an intent extra. A shared loading dialog from
 * CommonUtils is shown before the load and dismissed by the chrome client when progress reaches
 * 100. The lifecycle overrides forward pause, resume and destroy to that WebView through
 * mAgentWeb, which initActivity assigns.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityGameBrowserBinding;

import app.util.CommonUtils;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

        private AgentWeb mAgentWeb;

        /**
         * Runs each time a load reaches 100, so every later page load tries to dismiss the shared
         * dialog again; any exception from dismiss is printed and ignored.
         */
        private WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    try {
                        CommonUtils.loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        /**
         * Uses the same pair-to-byte and chained XOR scheme as the other screens, but starts the
         * first byte with 0x07 and builds the key as seed ^ 0x0D.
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
                byte key = (byte) (seed ^ 0x0D);
                result[0] ^= 0x07;
                for (int i = 1; i < result.length; i++) {
                    result[i] ^= result[i - 1] ^ key;
                }
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * The loading dialog is shown before AgentWeb is built, because its chrome client
         * dismisses it; OpenOtherPageWays.DISALLOW keeps links from handing off to other apps.
         */
        @Override
        public void initActivity(Bundle bundle) {
            // 初始化状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.fullScreen(true);
            immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
            immersionBar.init();

            // 显示加载对话框
            CommonUtils.showLoadingDialog(this);

            // 将WebView添加到页面
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.binding.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                    .setWebView(new AgentWebView(context))
                    .setWebChromeClient(mWebChromeClient)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .createAgentWeb()
                    .ready()
                    .go(getIntent().getStringExtra(stringDecrypt("", 105)));
            // Overscroll and scroll bars are turned off and the user agent set to the platform
            // default for this context; this happens after go() has already started the load.
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mAgentWeb.getWebCreator().getWebView().setScrollBarSize(0);
            mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // Runs after the default back handling to finish with any shared-element exit
            // transition.
            supportFinishAfterTransition();
        }

        @Override
        protected void onPause() {
            // Pauses the WebView before the activity; like onResume and onDestroy, this assumes
            // mAgentWeb was set in initActivity.
            mAgentWeb.getWebCreator().getWebView().onPause();
            super.onPause();
        }

        @Override
        protected void onResume() {
            mAgentWeb.getWebCreator().getWebView().onResume();
            super.onResume();
        }

        @Override
        protected void onDestroy() {
            // Destroys the WebView before the activity tears down its views.
            mAgentWeb.getWebCreator().getWebView().destroy();
            super.onDestroy();
        }
    }
