package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of AvatarTwoActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer or activity.
 */
public abstract class AvatarTwoActivity$3 extends BuyerWelfareHolder {
    public final AvatarTwoActivity outer;
    public final AvatarTwoActivity activity;

    public AvatarTwoActivity$3(AvatarTwoActivity outer) {
        super(2);
        this.outer = outer;
        this.activity = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String hex) {
        return "";
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String safeGet(String hex) {
        return "";
    }
}
