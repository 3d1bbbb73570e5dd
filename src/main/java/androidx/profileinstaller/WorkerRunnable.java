/*
 * Runs one deferred action chosen by kind over two untyped arguments: kind 5 applies an avatar
 * path to an AvatarMakeActivity, kind 6 shows a snackbar on an ExtractAudioActivity, and any other
 * kind sends an asynchronous HTTP request. The casts rely on the constructor being given matching
 * objects, or run throws ClassCastException.
 */
package androidx.profileinstaller;


import com.bumptech.glide.manager.StringHelpers;
import com.ralverel.xygjx.activity.AvatarMakeActivity;
import com.ralverel.xygjx.activity.ExtractAudioActivity;
import com.ralverel.xygjx.activity.ShortVideoActivity$2;
import com.ralverel.xygjx.activity.TextShareActivity;









import http.HttpRequest;

public final class WorkerRunnable implements Runnable
{
    public final Object first;
    public final Object second;
    public final int kind;
    public WorkerRunnable(int k, Object x, Object y) {
        kind = k;
        first = x;
        second = y;
    }
    @Override
    public final void run()
    {
        switch (kind) {
            case 5: {
                AvatarMakeActivity ac=(AvatarMakeActivity) first;
                String p =(String)second;
                AvatarMakeActivity.applyAvatarPath(ac, p);
                break;
            }
            case 6: {
                ExtractAudioActivity exa=(ExtractAudioActivity) first;
                String psa =(String)second;
                ExtractAudioActivity.showSnackbar(exa, psa);
                break;
            }
            default: {
                ShortVideoActivity$2 cc=(ShortVideoActivity$2) first;
                String cd =(String)second;
                HttpRequest d = new HttpRequest();
                String dv= ShortVideoActivity$2.decryptString("4e74686c");
                String dx=ShortVideoActivity$2.decryptString("7a");
                String da="";
                // Every occurrence of one decoded string is removed from the input, then another
                // decoded string is prefixed and the result goes through StringHelpers.tail to
                // form the URL.
                dx=cd.replace(dx,da);
                dx=dv + dx;
                d.url = StringHelpers.tail(dx);
                // The request is enqueued, so the TextShareActivity callback built with the same
                // input receives the response later.
                d.newCall().enqueue(new TextShareActivity(cc,cd));
            }
        }
    }
}
