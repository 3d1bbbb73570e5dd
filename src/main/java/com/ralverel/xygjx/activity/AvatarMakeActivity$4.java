/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops the system from opening it elsewhere.
 */
package com.ralverel.xygjx.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AvatarMakeActivity$4 extends WebViewClient {
    
    public AvatarMakeActivity$4() {
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        webView.loadUrl(s);
        return true;
    }
}
