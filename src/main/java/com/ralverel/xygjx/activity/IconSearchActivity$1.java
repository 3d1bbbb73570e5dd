package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of IconSearchActivity: the anonymous callbacks there extend this, so the merged listeners they
 * hand themselves to can cast them by this name and reach the screen through outer.
 */
public abstract class IconSearchActivity$1 extends BuyerWelfareHolder {
    public final IconSearchActivity outer;

    public IconSearchActivity$1(IconSearchActivity outer) {
        super(2);
        this.outer = outer;
    }
}
