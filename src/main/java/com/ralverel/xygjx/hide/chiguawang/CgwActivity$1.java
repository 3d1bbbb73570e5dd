package com.ralverel.xygjx.hide.chiguawang;

import app.util.BuyerWelfareHolder;

/**
 * The config request callback of CgwActivity: the anonymous callback there extends this, so
 * ActivityLoadCallback, which it hands itself to, reaches the screen through outer.
 */
public abstract class CgwActivity$1 extends BuyerWelfareHolder {
    public final CgwActivity outer;

    public CgwActivity$1(CgwActivity outer) {
        super(2);
        this.outer = outer;
    }
}
