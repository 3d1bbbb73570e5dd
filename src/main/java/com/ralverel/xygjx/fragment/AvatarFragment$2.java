package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of AvatarFragment: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class AvatarFragment$2 extends BuyerWelfareHolder {
    public final AvatarFragment outer;

    public AvatarFragment$2(AvatarFragment outer) {
        super(2);
        this.outer = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
