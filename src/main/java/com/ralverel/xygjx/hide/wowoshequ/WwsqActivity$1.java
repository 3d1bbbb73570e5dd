package com.ralverel.xygjx.hide.wowoshequ;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of WwsqActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class WwsqActivity$1 extends BuyerWelfareHolder {
    public final WwsqActivity outer;

    public WwsqActivity$1(WwsqActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptString(String hex) {
        return "";
    }

    public static String decryptText(String hex) {
        return WwsqActivity.decryptText(hex);
    }
}
