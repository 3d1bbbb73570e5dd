/*
 * Hosts an embedded browser. When the floating button is pressed, it sends the address of the page
 * now open to a parse service, and a three-button dialog offers any media address found in the
 * reply. The browser callbacks keep the toolbar title and subtitle current, and that title later
 * heads the dialog. The web view is paused, resumed and destroyed along with the activity.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ViewClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityVideoParseBrowserBinding;

import app.util.CommonUtils;
import http.HttpRequest;
import parse.ParseManager;
import parse.ParseTask;

/**
 * Browses a video site (the extra VideoParseActivity puts it under); the button sends the open page through the parse API (extra
 * "api") and offers the video found: play, open with another app, or copy.
 */
public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {

    /**
     * Created in initActivity, and parsePage, onBackPressed and the three lifecycle methods all
     * reach the web view through it, so none of them may run before initActivity.
     */
    private AgentWeb mAgentWeb;

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the toolbar title on the page title, which parsePage's dialog reuses.
            binding.toolbar.setTitle(title);
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows each page's address as the page starts to load.
            binding.toolbar.setSubtitle(url);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33, so
        // any other value counts as light.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(10, this));
        binding.fab.setOnClickListener(new ActivityClickListener(16, this));

        // Loads the start address from the intent into a web view that fills binding.linear. The
        // indicator uses the theme's primary colour, or 0xFF3F51B5 if that attribute cannot be
        // resolved.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0xFF3F51B5))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(VideoParseActivity.stringDecrypt("", 115)));
    }

    /** Parses the page that is open now. */
    private void parsePage(View view) {
        // The address comes from the web view rather than the intent, so the page the user
        // navigated to is the one parsed. With no page loaded, the button does nothing.
        String page = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (page == null) return;
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The page address is appended unchanged to the "api" extra: an extra "A" and a page "B"
        // give the request address "AB".
        request.url = getIntent().getStringExtra("api") + page;
        request.build().enqueue(new VideoParseBrowserActivity$1(this) {
            @Override
            public void onSuccess(Object result) {
                // The loading dialog is dismissed first on both success and error.
                CommonUtils.loadingDialog.dismiss();
                String media = ParseManager.findMediaUrl((String) result);
                // When no media address is found in the reply, only the page address is toasted.
                if (media == null) {
                    Toast.makeText(context, page, Toast.LENGTH_SHORT).show();
                    return;
                }
                ParseTask task = new ParseTask(page, media);
                // The three buttons are created with no handlers of their own. The dialog and the
                // task are handed to the show listener, which runs when show() is called.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(R.string.media_play, null)
                        .setNegativeButton(R.string.media_open_with, null)
                        .setNeutralButton(R.string.media_copy, null)
                        .create();
                dialog.setTitle(binding.toolbar.getTitle());
                dialog.setMessage(media);
                // Here this is the request callback, not the activity; the callback carries the
                // activity in its outer field.
                dialog.setOnShowListener(new VideoParseDialogShowListener(this, dialog, task));
                dialog.show();
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void onBackClick(VideoParseBrowserActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onBrowserClick(VideoParseBrowserActivity activity, View view) {
        activity.parsePage(view);
    }

    @Override
    public void onBackPressed() {
        // The activity handles back itself only when back() reports that the browser could not
        // step back.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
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
        // The web view is destroyed before the activity's own teardown and must not be used after
        // this.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
