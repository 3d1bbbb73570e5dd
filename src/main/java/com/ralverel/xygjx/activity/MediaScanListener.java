/*
 * Receives the media scanner's completion callback and hands the originally saved path, the
 * scanned path and its content Uri to the owning activity's static onImageSaved.
 */
package com.ralverel.xygjx.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.xygjx.base.BaseActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int caseId;
    public final BaseActivity activity;
    public final String path;

    public MediaScanListener(BaseActivity activity, String path, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void onScanCompleted(String s, Uri uri) {
        int caseId = this.caseId;
        String path = this.path;
        BaseActivity activity = this.activity;
        // caseId 0 expects an AvatarMakeActivity; any other value casts activity to
        // PictureGreyActivity.
        switch (caseId) {
            case 0:
                AvatarMakeActivity.onImageSaved((AvatarMakeActivity) activity, path, s, uri);
                break;
            default:
                PictureGreyActivity.onImageSaved((PictureGreyActivity) activity, path, s, uri);
                break;
        }
    }
}
