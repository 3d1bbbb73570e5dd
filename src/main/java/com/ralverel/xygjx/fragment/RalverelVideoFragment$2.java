package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * The list request callback of RalverelVideoFragment (its anonymous refresh callback extends this), so the merged
 * item listener it hands itself to can cast it by this name and reach the fragment through outer.
 */
public abstract class RalverelVideoFragment$2 extends BuyerWelfareHolder {
    public final RalverelVideoFragment outer;

    public RalverelVideoFragment$2(RalverelVideoFragment fragment) {
        super(2);
        this.outer = fragment;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptMapKey(String hex) {
        return "";
    }
}
