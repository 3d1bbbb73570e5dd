package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/** The form-request callback of ExpressActivity (ExpressSuccessCallback extends it); its listeners reach the screen through it. */
public abstract class ExpressActivity$2 extends BuyerWelfareHolder {
    public final ExpressActivity outer;
    public final ExpressActivity this$0;

    public ExpressActivity$2(ExpressActivity outer) {
        super(2);
        this.outer = outer;
        this.this$0 = outer;
    }
}
