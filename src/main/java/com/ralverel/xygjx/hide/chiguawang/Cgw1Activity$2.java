package com.ralverel.xygjx.hide.chiguawang;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of Cgw1Activity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class Cgw1Activity$2 extends BuyerWelfareHolder {
    public final Cgw1Activity outer;

    public Cgw1Activity$2(Cgw1Activity outer) {
        super(2);
        this.outer = outer;
    }
}
