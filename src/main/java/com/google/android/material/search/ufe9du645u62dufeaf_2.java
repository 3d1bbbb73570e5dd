package com.google.android.material.search;

/** Merged click lambdas: copy/back buttons and the wallpaper download snackbar. */
public final class ufe9du645u62dufeaf_2 implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ufe9du645u62dufeaf_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 7:
                com.ralverel.xygjx.activity.QqBindActivity.onCopyClick((com.ralverel.xygjx.activity.QqBindActivity) target, view);
                return;
            case 8:
                com.ralverel.xygjx.activity.RubbishActivity.onBackClick((com.ralverel.xygjx.activity.RubbishActivity) target, view);
                return;
            case 11:
                com.ralverel.xygjx.activity.WallpaperSearchActivity outer = ((com.ralverel.xygjx.activity.WallpaperSearchActivity$1) target).outer;
                outer.startActivity(new android.content.Intent(outer.context, com.ralverel.xygjx.activity.DownloadActivity.class));
                return;
            default:
        }
    }
}
