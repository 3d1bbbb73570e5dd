package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of MusicSearchActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class MusicSearchActivity$2 extends BuyerWelfareHolder {
    public final MusicSearchActivity outer;

    public MusicSearchActivity$2(MusicSearchActivity outer) {
        super(2);
        this.outer = outer;
    }
}
