/*
 * Receives the completion callback of a media scan and routes it by mode: mode 0 passes the path
 * and uri to DownAdapter.onMediaScanned, and any other mode broadcasts an intent that carries the
 * uri as its data.
 */
package com.ralverel.xygjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.util.StringDecoder;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Must be a DownAdapter when mode is 0 and a Context otherwise, since onScanCompleted casts it
     * unchecked and a mismatch throws ClassCastException.
     */
    public final Object target;
    // 0: forward to the DownAdapter target; otherwise broadcast the scanned uri via the Context target
    public final int mode;

    public MediaScanListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        switch (mode) {
            case 0:
                DownAdapter.onMediaScanned((DownAdapter) target, path, uri);
                break;
            default:
                var context = (Context) target;
                // The uri is null when the scan failed, and setData then leaves the broadcast
                // intent without data.
                context.sendBroadcast(new Intent(StringDecoder.decode(""))
                        .setData(uri));
        }
    }
}
