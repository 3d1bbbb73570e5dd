package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of RalverelVideoListActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class RalverelVideoListActivity$1 extends BuyerWelfareHolder {
    public final RalverelVideoListActivity outer;

    public RalverelVideoListActivity$1(RalverelVideoListActivity outer) {
        super(2);
        this.outer = outer;
    }
}
