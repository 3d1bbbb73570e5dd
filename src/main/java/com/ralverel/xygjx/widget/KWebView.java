package com.ralverel.xygjx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

/** An off-screen WebView that loads a page and hands the rendered HTML to a callback. */
public class KWebView extends WebView {

    /** Listeners that the merged dispatchers register on this view. */
    public interface WebCallback {
    }

    /** Receives the page's HTML once it has loaded; called on the main thread. */
    public interface HtmlCallback {
        boolean onHtml(String html);
    }

    public static int STATE = 0;

    private HtmlCallback htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                STATE = 1;
                evaluateJavascript("document.documentElement.outerHTML", value -> {
                    if (htmlCallback != null) {
                        String html = value == null || "null".equals(value) ? "" : new Gson().fromJson(value, String.class);
                        htmlCallback.onHtml(html);
                    }
                });
            }
        });
    }

    public void setHtmlCallback(HtmlCallback callback) {
        htmlCallback = callback;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }
}
