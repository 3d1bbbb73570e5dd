package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of BuyerWelfareActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class BuyerWelfareActivity$1 extends BuyerWelfareHolder {
    public final BuyerWelfareActivity outer;

    public BuyerWelfareActivity$1(BuyerWelfareActivity outer) {
        super(2);
        this.outer = outer;
    }
}
