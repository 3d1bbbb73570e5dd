/*
 * Runs setup when an AlertDialog is shown, forwarding to the browser, lucky-wheel or short-video
 * test screen by kind; any kind other than 0 or 1 goes to the short-video one. Each handler
 * receives both the dialog stored at construction and the DialogInterface that Android passes in.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.activity.LuckyWheelActivity;
import com.ralverel.xygjx.activity.ShortVideoTestActivity;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Object data;
    public final BaseActivity activity;

    public DialogShowListener(BaseActivity activity, AlertDialog dialog, Object data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (kind) {
            // data must be a String for kind 0, a DialogEditBinding for kind 1 and a HashMap
            // otherwise, to match these casts.
            case 0: BrowserActivity.onDialogShow((BrowserActivity)activity,this.dialog,(String)data,dialog);break;
            case 1: LuckyWheelActivity.onDialogShow((LuckyWheelActivity)activity,this.dialog,(DialogEditBinding)data,dialog);break;
            default: ShortVideoTestActivity.onOptionsDialogShow((ShortVideoTestActivity)activity,this.dialog,(HashMap)data,dialog);
        }
    }
}
