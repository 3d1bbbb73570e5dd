/*
 * Applies a parse result to the screen when the first entry of urls contains a marker string. In
 * that case it reveals the result panel, plays the video and wires the copy and download buttons
 * to url; otherwise it does nothing.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import com.bumptech.glide.manager.StringHelpers;

public final class ExpressResultRunnable implements Runnable {
    public final ExpressParseCallback owner;
    public final String url;
    public final String[] urls;

    @Override
    public final void run() {
        ExpressParseCallback expressVideoHost = this.owner;
        // urls needs at least one element, or indexing it throws ArrayIndexOutOfBoundsException.
        if (this.urls[0].contains(ExpressVideoHost.decodeXorHex("021c0e0209"))) {
            ExpressActivity$4 expressCallback = expressVideoHost.owner;
            LayoutTransitions.animate(expressCallback.this$0.binding.getRoot());
            ExpressActivity expressActivity = expressCallback.this$0;
            expressActivity.binding.linear.setVisibility(View.VISIBLE);
            Toast.makeText(expressActivity.context, ExpressVideoHost.decodeXorHex("9c4c07467b0d756d1b766c16"), Toast.LENGTH_SHORT).show();
            // The playback address is a prefix plus url with one substring removed, passed through
            // StringHelpers.tail, and both strings come from decodeXorHex.
            expressActivity.binding.videoview.setUrl(StringHelpers.tail(ExpressVideoHost.decodeXorHex("1c1f0307") + this.url.replace(ExpressVideoHost.decodeXorHex("28"), "")));
            expressActivity.binding.videoview.start();
            // Both buttons get the raw url, not the playback address built above.
            expressActivity.binding.button1.setOnClickListener(new com.lxj.easyadapter.CopyLinkClickListener(2, expressVideoHost, this.url));
            expressActivity.binding.button2.setOnClickListener(new DownloadClickListener(expressVideoHost, this.url, 0));
        }
    }

    public ExpressResultRunnable(ExpressParseCallback expressVideoHost, String[] strArr, String str) {
        this.owner = expressVideoHost;
        this.urls = strArr;
        this.url = str;
    }
}
