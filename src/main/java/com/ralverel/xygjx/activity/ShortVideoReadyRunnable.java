/*
 * Handles a finished lookup on the short-video screen. If the first result contains a marker
 * string, it reveals the player area, shows a toast, plays the address and attaches two button
 * listeners bound to the same address. Any other result leaves the screen unchanged.
 */
package com.ralverel.xygjx.activity;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.LayoutTransitions;

import com.bumptech.glide.manager.StringHelpers;

import app.listeners.MultiActionClickListener;
import app.listeners.MultiClickListener;

public final class ShortVideoReadyRunnable implements Runnable {
    /**
     * The array needs at least one element, because run reads results[0] with no length check.
     */
    public final String[] results;
    public final String url;
    public final ShortVideoCallback owner;

    public ShortVideoReadyRunnable(ShortVideoCallback shortvideocallbackVar, String[] strArr, String str) {
        this.owner = shortvideocallbackVar;
        this.results = strArr;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShortVideoCallback shortvideocallbackVar = this.owner;
        shortvideocallbackVar.getClass();
        String[] strArr = this.results;
        if (strArr[0].contains(shortvideocallbackVar.decodeHex("723e2c202b"))) {
            ShortVideoActivity$4 outer = shortvideocallbackVar.owner;
            LayoutTransitions.animate(outer.outer.binding.getRoot());
            ShortVideoActivity shortVideoActivity = outer.outer;
            shortVideoActivity.binding.linear.setVisibility(View.VISIBLE);
            Toast.makeText(shortVideoActivity.context, shortvideocallbackVar.decodeHex("ec6e2564592f574f39544e34"), Toast.LENGTH_SHORT).show();
            // Before playback, one substring is stripped from the address, a fixed prefix is
            // added, and the result passes through StringHelpers.tail.
            shortVideoActivity.binding.videoview.setUrl(StringHelpers.tail(shortvideocallbackVar.decodeHex("6c3d2125") + this.url.replace(shortvideocallbackVar.decodeHex("58"), "")));
            shortVideoActivity.binding.videoview.start();
            // Both listeners receive the callback and the raw url, not the transformed playback
            // address.
            shortVideoActivity.binding.button1.setOnClickListener(new MultiActionClickListener(3, shortvideocallbackVar, this.url));
            shortVideoActivity.binding.button2.setOnClickListener(new MultiClickListener(1, shortvideocallbackVar, this.url));
        }
    }
}
