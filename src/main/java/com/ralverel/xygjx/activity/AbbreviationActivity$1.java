package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * The request callback of AbbreviationActivity: the anonymous callback there extends this, so the merged item-click
 * listener it is handed to can reach the screen through outer.
 */
public abstract class AbbreviationActivity$1 extends BuyerWelfareHolder {
    public final AbbreviationActivity outer;

    public AbbreviationActivity$1(AbbreviationActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }
}
