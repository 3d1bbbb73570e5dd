package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of VideoParseBrowserActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer or activity.
 */
public abstract class VideoParseBrowserActivity$1 extends BuyerWelfareHolder {
    public final VideoParseBrowserActivity outer;
    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserActivity$1(VideoParseBrowserActivity outer) {
        super(2);
        this.outer = outer;
        this.activity = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptString(String hex) {
        return "";
    }
}
