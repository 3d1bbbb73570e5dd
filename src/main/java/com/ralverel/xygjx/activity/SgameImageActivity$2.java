package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of SgameImageActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class SgameImageActivity$2 extends BuyerWelfareHolder {
    public final SgameImageActivity outer;

    public SgameImageActivity$2(SgameImageActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
