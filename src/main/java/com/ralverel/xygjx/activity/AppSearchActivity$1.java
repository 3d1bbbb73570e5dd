package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of AppSearchActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class AppSearchActivity$1 extends BuyerWelfareHolder {
    public final AppSearchActivity outer;

    public AppSearchActivity$1(AppSearchActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decodeKeyFrom(String hex) {
        return "";
    }
}
