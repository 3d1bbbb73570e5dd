package com.ralverel.xygjx.hide.xiangjiao;

import app.util.BuyerWelfareHolder;

/**
 * The category request callback of XjCategoryActivity: the anonymous callback there extends this,
 * so the tab-title dispatcher it hands itself to reaches the screen through outer.
 */
public abstract class XjCategoryActivity$1 extends BuyerWelfareHolder {
    public final XjCategoryActivity outer;

    public XjCategoryActivity$1(XjCategoryActivity outer) {
        super(2);
        this.outer = outer;
    }
}
