/*
 * Hosts an AgentWeb page inside the layout's linear container, loading the address from the
 * launching intent and mirroring the page title and current URL into the toolbar. A web download
 * opens a dialog titled with the guessed file name. Its buttons are wired once it is shown, and
 * they either queue an Aria download into an app-named folder under external storage or copy the
 * URL to the clipboard. Back first walks the web history before leaving, and the WebView follows
 * the activity's pause, resume and destroy.
 */
package com.ralverel.xygjx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.sidesheet.SideSheetClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityBrowserBinding;

import app.listeners.ActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.DialogShowListener;
import app.util.FileUtils;

/**
 * The in-app browser: opens the address in the extra its callers put under their hidden key; a file link offers download (Aria) or
 * copying the link.
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    /**
     * Computed once when the class loads; initActivity reads the address under this key, so
     * launchers must put it under the same key.
     */
    public static final String EXTRA_URL = MainActivity.stringDecrypt("", 60);

    private AgentWeb mAgentWeb;

    /**
     * Set each time the download listener fires and read later by the download button, so it holds
     * the name from the most recent download prompt.
     */
    private String mFileName;

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.toolbar.setSubtitle(url);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new SideSheetClickListener(1, this));

        // If the intent carries nothing under EXTRA_URL, getStringExtra returns null and that null
        // is what go receives.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0xFF3F51B5))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(EXTRA_URL));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Every download request from the page opens a dialog instead of downloading at once; the
        // name is guessed from the URL, Content-Disposition and MIME type.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(R.string.media_download, null)
                    .setNegativeButton(R.string.media_copy, null)
                    .create();
            mFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            dialog.setTitle(mFileName);
            dialog.setMessage(url);
            dialog.setOnShowListener(new DialogShowListener(this, dialog, url, 0));
            dialog.show();
        });
    }

    /** The download dialog's buttons: download, or copy the link. */
    public static void onDialogShow(BrowserActivity activity, AlertDialog dialog, String url, DialogInterface dialogInterface) {
        // getButton only returns the buttons once the dialog has been shown, which is why this
        // runs from the show listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(activity, dialog, url, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener(activity, dialog, url, 0));
    }

    public static void onDialogButtonClick(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        // The dialog is dismissed before the download is queued, so the button acts once per
        // prompt.
        dialog.dismiss();
        // The file path joins the external storage path, the app name and mFileName with slashes;
        // a file named a.apk ends in /<app name>/a.apk. The URL is also stored as the task's
        // extend field.
        Aria.download(activity.context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + activity.mFileName)
                .create();
        // The snackbar's action opens DownloadActivity, where the queued task can be followed.
        Snackbar.make(activity.binding.getRoot(), R.string.media_download, Snackbar.LENGTH_LONG)
                .setAction(R.string.media_download, v -> activity.startActivity(new android.content.Intent(activity.context, DownloadActivity.class)))
                .show();
    }

    public static void onOptionSelected(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
        // The toast shows the copied URL itself as confirmation.
        Toast.makeText(activity.context, url, Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes through onBackPressed, so it steps back in web history before closing.
     */
    public static void handleClick(BrowserActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // back() is asked first; the activity closes only when it reports no page to go back to.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        // Paused here and resumed in onResume, so the page follows the activity's visibility.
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
        // The WebView is destroyed when the activity ends, and mAgentWeb must not be used after
        // this.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
