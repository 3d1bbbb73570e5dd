package com.ralverel.xygjx.hide.chiguawang;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of CgwSearchActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class CgwSearchActivity$2 extends BuyerWelfareHolder {
    public final CgwSearchActivity outer;

    public CgwSearchActivity$2(CgwSearchActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String hex) {
        return "";
    }
}
