package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of ShortVideoActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer or activity.
 */
public abstract class ShortVideoActivity$4 extends BuyerWelfareHolder {
    public final ShortVideoActivity outer;
    public final ShortVideoActivity activity;

    public ShortVideoActivity$4(ShortVideoActivity outer) {
        super(2);
        this.outer = outer;
        this.activity = outer;
    }
}
