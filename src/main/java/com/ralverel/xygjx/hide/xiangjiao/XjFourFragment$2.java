package com.ralverel.xygjx.hide.xiangjiao;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of XjFourFragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class XjFourFragment$2 extends BuyerWelfareHolder {
    public final XjFourFragment outer;

    public XjFourFragment$2(XjFourFragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
