package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of WallpaperSearchActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer or activity.
 */
public abstract class WallpaperSearchActivity$1 extends BuyerWelfareHolder {
    public final WallpaperSearchActivity outer;
    public final WallpaperSearchActivity activity;

    public WallpaperSearchActivity$1(WallpaperSearchActivity outer) {
        super(2);
        this.outer = outer;
        this.activity = outer;
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decode(String hex) {
        return "";
    }
}
