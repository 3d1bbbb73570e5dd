package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of PanTwoFragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class PanTwoFragment$2 extends BuyerWelfareHolder {
    public final PanTwoFragment outer;

    public PanTwoFragment$2(PanTwoFragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
