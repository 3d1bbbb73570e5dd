/*
 * Forwards keyboard editor actions from a text field to the APK screen for kind 0, or to the image
 * screen for any other kind. It returns that handler's boolean so Android knows whether the action
 * was consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ralverel.xygjx.ApkActivity;
import com.ralverel.xygjx.ImageActivity;
import com.ralverel.xygjx.base.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseActivity activity;
    public EditorActionListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: return ApkActivity.handleEditorAction((ApkActivity)activity,v, actionId, event);
            default: return ImageActivity.handleEditorAction((ImageActivity)activity,v, actionId, event);
        }
    }
}
