package com.ralverel.xygjx.widget;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** A bare controller for the feed: no layout of its own, its components (TikTokView) draw the UI. */
public class VideoController extends BaseVideoController {

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
