// Small stand-in for AgentWeb's WebCreator (com.just.agentweb, not served here).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
