/*
 * Builds the player's render view from the library's TextureView-based factory and sets
 * centre-crop scaling, so videos of any aspect ratio fill the page and the overflow is cut off
 * instead of showing bars.
 */
package com.ralverel.xygjx.widget;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/** Renders full-screen feed videos cropped to fill the page. */
public class VideoRenderViewFactory extends RenderViewFactory {

    @Override
    public IRenderView createRenderView(Context context) {
        IRenderView view = TextureRenderViewFactory.create().createRenderView(context);
        view.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        return view;
    }
}
