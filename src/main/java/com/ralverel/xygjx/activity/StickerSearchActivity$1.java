package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of StickerSearchActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class StickerSearchActivity$1 extends BuyerWelfareHolder {
    public final StickerSearchActivity outer;

    public StickerSearchActivity$1(StickerSearchActivity outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptString(String hex) {
        return "";
    }
}
