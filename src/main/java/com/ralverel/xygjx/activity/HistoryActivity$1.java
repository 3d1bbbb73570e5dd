package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of HistoryActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class HistoryActivity$1 extends BuyerWelfareHolder {
    public final HistoryActivity outer;

    public HistoryActivity$1(HistoryActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }

    public static String stringDecrypt(String hex, int key) {
        return HistoryActivity.stringDecrypt(hex, key);
    }
}
