/*
 * Receives the media scanner's completion callback and forwards it, together with the stored path,
 * to a static handler chosen by mode. Mode 0 goes to PictureSketchActivity and any other mode to
 * PictureWaterActivity, so activity must be of the matching class or the cast throws.
 */
package com.ralverel.xygjx.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.xygjx.base.BaseActivity;

public final class MediaScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    public final BaseActivity activity;
    /**
     * Path captured when the scan was requested, passed alongside the filePath and uri that the
     * scanner reports.
     */
    public final String path;

    @Override
    public final void onScanCompleted(final String filePath, final Uri uri) {
        switch (mode) {
            case 0:
                PictureSketchActivity.notifySaveFinished((PictureSketchActivity) activity, path, filePath, uri);
                break;
            default:
                PictureWaterActivity.onImageSaved((PictureWaterActivity) activity, path, filePath, uri);
                break;
        }
    }

    public MediaScanListener3(final BaseActivity activity, final String path, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }
}
