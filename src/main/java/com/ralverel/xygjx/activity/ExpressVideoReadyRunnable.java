/*
 * Reacts to a finished lookup. When the first result contains a marker string, it reveals the
 * player area, plays the video and wires the copy and download buttons to the same address. For
 * any other result, run does nothing.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import com.bumptech.glide.manager.StringHelpers;

public final class ExpressVideoReadyRunnable implements Runnable {
    /**
     * The array must hold at least one element, because run reads index 0 without a length check.
     */
    public final String[] results;
    public final String url;
    public final StringArrayCallback owner;

    public ExpressVideoReadyRunnable(StringArrayCallback stringarraycallback2, String[] strArr, String str) {
        this.owner = stringarraycallback2;
        this.results = strArr;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StringArrayCallback stringarraycallback2 = this.owner;
        stringarraycallback2.getClass();
        String[] strArr = this.results;
        if (strArr[0].contains(stringarraycallback2.decodeString("663a28242f"))) {
            ExpressActivity$2 outer = stringarraycallback2.owner;
            LayoutTransitions.animate(outer.outer.binding.getRoot());
            ExpressActivity expressActivity = outer.outer;
            expressActivity.binding.linear.setVisibility(View.VISIBLE);
            Toast.makeText(expressActivity.context, stringarraycallback2.decodeString("f86a21605d2b534b3d504a30"), Toast.LENGTH_SHORT).show();
            // Uses the same address transform as ExpressDownloadClickListener. Change both
            // together so the played and downloaded videos stay the same.
            expressActivity.binding.videoview.setUrl(StringHelpers.tail(stringarraycallback2.decodeString("78392521") + this.url.replace(stringarraycallback2.decodeString("4c"), "")));
            expressActivity.binding.videoview.start();
            expressActivity.binding.button1.setOnClickListener(new ClipboardClickListener(0, stringarraycallback2, this.url));
            // Listeners are attached only on the success path, so the buttons keep any earlier
            // handlers when the marker is missing.
            expressActivity.binding.button2.setOnClickListener(new ExpressDownloadClickListener(stringarraycallback2, this.url));
        }
    }
}
