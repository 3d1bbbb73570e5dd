// Small stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served here): pages stay in the
// WebView; with interceptUnkownUrl()/DISALLOW, links to other apps (non-http schemes) are not opened.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    boolean intercept;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return intercept && !"http".equals(scheme) && !"https".equals(scheme);
    }
}
