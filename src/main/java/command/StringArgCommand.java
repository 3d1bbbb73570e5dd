package command;

import android.content.Intent;
import android.view.View;

import com.ralverel.xygjx.activity.AtlasParseActivity;
import com.ralverel.xygjx.activity.AtlasParseActivity$2;
import com.ralverel.xygjx.activity.DownloadActivity;

/**
 * Merged click lambda. Kind 2: the "downloads" action of the snackbar shown after an atlas image
 * download starts opens the download list.
 */
public final class StringArgCommand implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StringArgCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                AtlasParseActivity activity = ((AtlasParseActivity$2) target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            default:
        }
    }
}
