package com.ralverel.xygjx.fragment;

import app.util.BuyerWelfareHolder;

/**
 * The list request callback of MovieFragment (MovieRefreshCallback extends this), so the merged item
 * listener it hands itself to can cast it by this name and reach the fragment through this$0.
 */
public abstract class MovieFragment$2 extends BuyerWelfareHolder {
    public final MovieFragment this$0;

    public MovieFragment$2(MovieFragment fragment) {
        super(2);
        this.this$0 = fragment;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String hex) {
        return "";
    }
}
