package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of HotSearchFragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class HotSearchFragment$1 extends BuyerWelfareHolder {
    public final HotSearchFragment outer;

    public HotSearchFragment$1(HotSearchFragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
