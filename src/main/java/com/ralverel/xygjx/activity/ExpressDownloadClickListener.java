/*
 * Queues a download of a video address through Aria when clicked, then shows a Snackbar whose
 * action goes back to the owning callback. The address is transformed the same way
 * ExpressVideoReadyRunnable builds its playback URL, so the downloaded and played videos match.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.R;

import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ExpressDownloadClickListener implements View.OnClickListener {
    public final StringArrayCallback owner;
    public final String url;

    public ExpressDownloadClickListener(StringArrayCallback stringarraycallback2, String str) {
        this.owner = stringarraycallback2;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringArrayCallback stringarraycallback2 = this.owner;
        ExpressActivity$2 outer = stringarraycallback2.owner;
        // The save path ends in a name formatted from the current time with SimpleDateFormat, so
        // the file name depends on the moment of the click.
        Aria.download(outer.this$0.context).load(StringHelpers.tail(stringarraycallback2.decodeString("78392521") + this.url.replace(stringarraycallback2.decodeString("4c"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringarraycallback2.decodeString("f86a044a6e16")).setFilePath(FileUtils.getExternalStoragePath() + stringarraycallback2.decodeString("3f") + outer.this$0.getString(R.string.app_name) + stringarraycallback2.decodeString("3fe26a044a6e169b5c1a28242f67") + new SimpleDateFormat(stringarraycallback2.decodeString("5825406525657b25")).format(new Date()) + stringarraycallback2.decodeString("3e663861")).create();
        // A duration of 0 equals Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(outer.this$0.binding.getRoot(), stringarraycallback2.decodeString("f577207174297b4a0f60481d7179164670257d483a5a6c2c"), 0);
        snackbar.setAction(stringarraycallback2.decodeString("f549214d7e1b"), new ActivityClickListener2(4, stringarraycallback2));
        snackbar.show();
    }
}
