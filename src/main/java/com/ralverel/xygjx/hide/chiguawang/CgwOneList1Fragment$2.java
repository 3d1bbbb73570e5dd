package com.ralverel.xygjx.hide.chiguawang;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of CgwOneList1Fragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class CgwOneList1Fragment$2 extends BuyerWelfareHolder {
    public final CgwOneList1Fragment outer;

    public CgwOneList1Fragment$2(CgwOneList1Fragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
