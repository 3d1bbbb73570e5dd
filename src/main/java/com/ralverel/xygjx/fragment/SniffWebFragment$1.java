package com.ralverel.xygjx.fragment;

import com.just.agentweb.WebViewClient;

/**
 * The page client of SniffWebFragment: the anonymous client there extends this, so SniffRunnable and
 * SniffResultTask can reach the fragment through outer.
 */
public abstract class SniffWebFragment$1 extends WebViewClient {
    public final SniffWebFragment outer;

    public SniffWebFragment$1(SniffWebFragment outer) {
        this.outer = outer;
    }
}
