package com.ralverel.xygjx.hide.xiangjiao;

import app.util.BuyerWelfareHolder;

/**
 * The list request callback of XjListFragment: the anonymous callback there extends this, so the merged listener it
 * hands itself to (com.google.android.material.search.ListItemDispatcher) can cast it by this name and reach the
 * fragment through outer.
 */
public abstract class XjListFragment$2 extends BuyerWelfareHolder {
    public final XjListFragment outer;

    public XjListFragment$2(XjListFragment fragment) {
        super(2);
        this.outer = fragment;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String hex) {
        return "";
    }
}
