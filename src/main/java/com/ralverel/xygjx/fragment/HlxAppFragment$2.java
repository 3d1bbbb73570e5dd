package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of HlxAppFragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class HlxAppFragment$2 extends BuyerWelfareHolder {
    public final HlxAppFragment outer;

    public HlxAppFragment$2(HlxAppFragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decrypt(String hex) {
        return "";
    }
}
