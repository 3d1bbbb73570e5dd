package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of SgameQueryActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer or activity.
 */
public abstract class SgameQueryActivity$1 extends BuyerWelfareHolder {
    public final SgameQueryActivity outer;
    public final SgameQueryActivity activity;

    public SgameQueryActivity$1(SgameQueryActivity outer) {
        super(2);
        this.outer = outer;
        this.activity = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
