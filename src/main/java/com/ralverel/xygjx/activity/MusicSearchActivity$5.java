package com.ralverel.xygjx.activity;

/**
 * The download notice of MusicSearchActivity: its action (ActivityClickListener kind 7) opens the
 * download list from the screen held in this$0.
 */
public final class MusicSearchActivity$5 {
    public final MusicSearchActivity this$0;

    public MusicSearchActivity$5(MusicSearchActivity activity) {
        this.this$0 = activity;
    }
}
