package com.ralverel.xygjx.activity;

import app.util.BuyerWelfareHolder;

/**
 * A request callback of AppManagerActivity: the anonymous callback there extends this, so the merged listeners it
 * hands itself to can cast it by this name and reach the screen through outer.
 */
public abstract class AppManagerActivity$2 extends BuyerWelfareHolder {
    public final AppManagerActivity outer;

    public AppManagerActivity$2(AppManagerActivity outer) {
        super(2);
        this.outer = outer;
    }
}
