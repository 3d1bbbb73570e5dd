/*
 * Receives MediaScannerConnection's callback after a file scan and sends it to one of four screens
 * picked by kind. For kinds 0, 1 and any other value, the stored path together with the scanned
 * path and Uri goes to a static helper on the target activity; kind 2 does its work inline.
 */
package com.ralverel.xygjx.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.google.android.material.search.UiRefreshRunnable;
import app.util.CommonUtils;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object target;
    public final String path;

    @Override
    public final void onScanCompleted(String filePath, Uri uri) {
        int currentKind = kind;
        String currentPath = path;
        Object currentTarget = target;
        switch (currentKind) {
            case 0:
                BuyerWelfareActivity.onImageSaved((BuyerWelfareActivity) currentTarget, currentPath, filePath, uri);
                return;
            case 1:
                PictureColorMakeActivity.onSaveComplete((PictureColorMakeActivity) currentTarget, currentPath, filePath, uri);
                return;
            case 2:
                // Kind 2 broadcasts an Intent carrying the scanned Uri, closes the shared loading
                // dialog, then posts UiRefreshRunnable kind 3 through runOnUiThread so the UI
                // refresh runs on the main thread.
                PictureHideActivity$1 listener = (PictureHideActivity$1) currentTarget;
                int actionType = PictureHideActivity$1.ACTION_TYPE;
                listener.getClass();
                Intent intent = new Intent(PictureHideActivity$1.decryptString("4843465a514a41060b4b565d475616034e5b514a4d0c2f444d414452405c4e434c475b41405c4e435d55434945"));
                intent.setData(uri);
                PictureHideActivity activity = listener.activity;
                activity.context.sendBroadcast(intent);
                // loadingDialog is read as a static field of CommonUtils; it must be set before
                // the scan finishes or this line throws.
                CommonUtils.loadingDialog.dismiss();
                activity.runOnUiThread(new UiRefreshRunnable(3, listener));
                return;
            default:
                PlacardActivity.onSaveComplete((PlacardActivity) currentTarget, currentPath, filePath, uri);
        }
    }

    /**
     * The target's concrete type must match kind; the casts in onScanCompleted are the only check.
     */
    public MediaScanListener2(Object target, String path, int kind) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }
}
