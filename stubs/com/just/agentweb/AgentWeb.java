// Small stand-in for AgentWeb (com.just.agentweb, not served here): the builder chain the app calls,
// over android.webkit.WebView, with a thin progress bar as the default indicator.
package com.just.agentweb;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.content.res.ColorStateList;

public class AgentWeb {

    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Context context) {
        return new CommonBuilder(context);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class CommonBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private int indicatorColor = -1;
        private WebView webView;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient viewClient;
        private boolean intercept;

        CommonBuilder(Context context) {
            this.context = context;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            viewClient = client;
            return this;
        }

        /**
         * Only DISALLOW has an effect in this stub; ASK and DERECT leave links to other apps as
         * they are, while AgentWeb asks the user before opening another app under ASK.
         */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            intercept |= ways == DefaultWebClient.OpenOtherPageWays.DISALLOW;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            intercept = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new AgentWebView(context);
            WebChromeClient.setup(view);
            ProgressBar bar = null;
            // -1 marks that useDefaultIndicator was never called, so passing -1 (opaque white as
            // an int) gives no bar in this stub, while AgentWeb draws a white one.
            if (indicatorColor != -1) {
                bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                bar.setMax(100);
            }
            if (chromeClient == null) chromeClient = new WebChromeClient();
            if (chromeClient instanceof WebChromeClient) ((WebChromeClient) chromeClient).indicator = bar;
            view.setWebChromeClient(chromeClient);
            if (viewClient == null) viewClient = new WebViewClient();
            if (viewClient instanceof WebViewClient) ((WebViewClient) viewClient).intercept = intercept;
            view.setWebViewClient(viewClient);
            if (parent != null) {
                LinearLayout frame = new LinearLayout(context);
                frame.setOrientation(LinearLayout.VERTICAL);
                if (bar != null) frame.addView(bar, new LinearLayout.LayoutParams(-1, 6));
                frame.addView(view, new LinearLayout.LayoutParams(-1, -1));
                parent.addView(frame, params != null ? params : new ViewGroup.LayoutParams(-1, -1));
            }
            return new PreAgentWeb(new AgentWeb(view));
        }
    }
}
