package com.ralverel.xygjx.activity;

/**
 * The picture task callback of PictureNineActivity: the anonymous callback there extends this (and this
 * implements the task's Callback type), so OnItemClickListener can reach the screen through outer.
 */
public abstract class PictureNineActivity$1 {
    public final PictureNineActivity outer;

    public PictureNineActivity$1(PictureNineActivity outer) {
        this.outer = outer;
    }
}
