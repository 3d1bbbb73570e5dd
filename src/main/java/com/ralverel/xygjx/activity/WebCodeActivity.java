/*
 * Shows the HTML source of a web page. initActivity sets up the bar and an off-screen KWebView
 * whose HTML callback fills the code view. loadSource, reached through the static onViewClicked,
 * checks the typed address and starts the load. The loading dialog opened before a load is
 * dismissed by that callback, so both sides rely on CommonUtils.loadingDialog.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityWebCodeBinding;
import com.ralverel.xygjx.widget.KWebView;

import app.listeners.ActivityClickListener;
import app.util.CommonUtils;

/** Page source: loads the address typed in an off-screen KWebView and shows the page's HTML. */
public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    private KWebView webView;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used for every uiMode value other than
        // exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The web view is built in code and never added to the layout; it only loads the page and
        // hands its HTML back.
        webView = new KWebView(this);
        webView.setHtmlCallback(html -> {
            CommonUtils.loadingDialog.dismiss();
            binding.code.setText(html);
            return true;
        });
        binding.fab.setOnClickListener(new ActivityClickListener(12, this));
    }

    private void loadSource(View view) {
        String address = String.valueOf(binding.textInputEditText.getText()).trim();
        // The text is trimmed first, so an entry of spaces alone counts as empty; it shows the
        // hint as an error and loads nothing.
        if (TextUtils.isEmpty(address)) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(getString(R.string.media_input_hint));
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        if (!address.contains("://")) address = "http://" + address;
        CommonUtils.showLoadingDialog(context);
        webView.loadUrl(address);
    }

    public static void onViewClicked(WebCodeActivity activity, View view) {
        activity.loadSource(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity alone owns the web view, so it is destroyed here after the activity's own
        // teardown.
        webView.destroy();
    }
}
