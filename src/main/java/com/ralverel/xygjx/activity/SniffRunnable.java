/*
 * Issues one HTTP request for a captured URL and hands the response to a callback chosen by kind.
 * Each run builds a fresh HttpRequest. Kind 0 rewrites the URL first and reports to
 * VideoTestCallback for a ShortVideoTestActivity inner object. Every other kind requests the URL
 * unchanged and reports to a SniffWebFragment callback.
 */
package com.ralverel.xygjx.activity;

import com.bumptech.glide.manager.StringHelpers;
import com.ralverel.xygjx.fragment.SniffWebFragment$1;
import com.ralverel.xygjx.fragment.SniffWebFragment$1$1;

import http.HttpRequest;

public final class SniffRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String url;

    @Override
    public final void run() {
        int kind = this.kind;
        String url = (String)this.url;
        Object target = this.target;

        switch (kind) {
            case 0: {
                ShortVideoTestActivity$2 weixin = (ShortVideoTestActivity$2) target;
                HttpRequest request = new HttpRequest();
                // Every occurrence of a decrypted text is stripped from the URL, a decrypted
                // prefix is added, and the result goes through StringHelpers.tail. The callback
                // still receives the original url.
                request.url = StringHelpers.tail(ShortVideoTestActivity$2.stringDecrypt("002a3632") + url.replace(ShortVideoTestActivity$2.stringDecrypt("34"), ""));
                request.newCall().enqueue(new VideoTestCallback(weixin, url));
                break;
            }
            default: {
                SniffWebFragment$1 weixin = (SniffWebFragment$1) target;
                HttpRequest request = new HttpRequest();
                request.url = url;
                request.newCall().enqueue(new SniffWebFragment$1$1(weixin, url));
            }
        }
    }

    /**
     * The arguments arrive as target, url, kind, which is not the order of the fields.
     */
    public SniffRunnable(final Object o, final String url, final int kind) {
        super();
        this.kind = kind;
        this.target = o;
        this.url = (String)url;
    }
}
