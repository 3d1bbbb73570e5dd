/*
 * Routes a View click to one of three actions chosen by selector, using target and an extra
 * argument whose types depend on that choice. Selector 0 hands a MainActivity and an AlertDialog
 * to MainActivity.openUpdateLink. Selector 1 builds an Aria download for the string in extra,
 * saves it under the external storage path with a time-based file name, and shows a Snackbar whose
 * action is a SearchClickListener bound to the same callback. Any other selector starts an Intent
 * built from a ParseTask's URL, through the activity reached from a VideoParseActivity$1.
 */
package app.listeners;

import com.ralverel.xygjx.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.search.SearchClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.MainActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity$4;
import com.ralverel.xygjx.activity.VideoParseActivity$1;
import com.ralverel.xygjx.activity.ShortVideoCallback;
import app.util.FileUtils;
import parse.ParseTask;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MultiClickListener implements View.OnClickListener {

    // Chooses which click action this instance performs
    public final int selector;
    public final Object target;
    /**
     * Second argument for the action: an AlertDialog for selector 0, a String for selector 1 and a
     * ParseTask otherwise. A mismatch throws ClassCastException on click.
     */
    public final Object extra;
    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                MainActivity.openUpdateLink((MainActivity) target, (AlertDialog) extra, view);
                break;
            case 1: {
                ShortVideoCallback callback = (ShortVideoCallback) target;
                String url = (String) extra;
                ShortVideoActivity$4 owner = callback.owner;
                // The load address is a decrypt result joined to url, after String.replace removes
                // every occurrence of another decrypt result from url, and the joined string then
                // goes through StringHelpers.tail.
                HttpBuilderTarget downloadTarget = Aria.download(owner.outer.context)
                        .load(StringHelpers.tail(ShortVideoCallback.decrypt("6c3d2125")
                                + url.replace(ShortVideoCallback.decrypt("58"), "")))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(ShortVideoCallback.decrypt("ec6e004e6a12"));
                String downloadDir = FileUtils.getExternalStoragePath();
                String separator = ShortVideoCallback.decrypt("2b");
                ShortVideoActivity activity = owner.outer;
                // The path is built from these pieces in order: storage path, separator, the
                // app_name resource, a fixed decrypt segment, the current time in a
                // decrypt-supplied SimpleDateFormat pattern, and a decrypt suffix. create() is
                // chained after setFilePath so the task is created with that path.
                downloadTarget.setFilePath(downloadDir + separator + activity.getString(R.string.app_name)
                        + ShortVideoCallback.decrypt("2be66e004e6a129f581e2c202b63")
                        + new SimpleDateFormat(ShortVideoCallback.decrypt("4c21446121617f21")).format(new Date())
                        + ShortVideoCallback.decrypt("2a623c65")).create();
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        ShortVideoCallback.decrypt("e1732475702d7f4e0b644c19757d12427421794c3e5e6828"), 0);
                // The action button gets its own listener, built with selector 15 and the same
                // callback object.
                snackbar.setAction(ShortVideoCallback.decrypt("e14d25497a1f"),
                        new SearchClickListener(15, callback));
                snackbar.show();
                break;
            }
            default: {
                VideoParseActivity$1 adapter = (VideoParseActivity$1) target;
                ParseTask item = (ParseTask) extra;
                // The casts above sit outside the try, so a wrong target or extra type still
                // throws. Failures inside the try, such as ActivityNotFoundException when nothing
                // handles the Intent, or a NullPointerException from Uri.parse when getUrl returns
                // null, are only printed.
                try {
                    Intent intent = new Intent();
                    intent.setAction(VideoParseActivity$1.decrypt("2f52574b405b50171a5a474c564707125f4a405b5c1d2542514f"));
                    intent.setData(Uri.parse(item.getUrl()));
                    adapter.outer.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Stores all three values without checks. Only selectors 0 and 1 give special meaning to
     * extra's type.
     */
    public MultiClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

}
