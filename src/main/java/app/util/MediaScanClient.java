/*
 * Connects to the media scanner as soon as it is constructed and, once the connection is ready,
 * scans the file in filePath with mimeType. Both fields have to be set before
 * onMediaScannerConnected runs, and they are cleared there afterwards. The connection is closed
 * when the scan completes.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection scanner;

    @Nullable public String filePath;

    @Nullable public String mimeType;

    public MediaScanClient(Context context) {
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // With no path set at connection time, no scan starts, and onScanCompleted, the only place
        // that disconnects, is not reached.
        if (filePath != null) {
            scanner.scanFile(filePath, mimeType);
        }
        filePath = null;
        mimeType = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
