package dispatch;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.activity.DialogShowListener;
import com.ralverel.xygjx.activity.WallpaperTwoActivity$3;

import java.util.HashMap;

/**
 * Merged item-click lambda of a wallpaper list: the tapped row opens a dialog whose buttons the show listener wires.
 */
public final class ListenerDispatcher implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 7: {
                WallpaperTwoActivity$3 owner = (WallpaperTwoActivity$3) target;
                HashMap map = (HashMap) data;
                Context context = owner.outer.context;
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(context.getString(R.string.gallery_copy_link), null)
                        .setNegativeButton(context.getString(R.string.gallery_download), null)
                        .setPositiveButton(context.getString(R.string.gallery_open), null)
                        .create();
                // The buttons get their listeners from the show listener, once they exist.
                dialog.setOnShowListener(new DialogShowListener(owner, dialog, map, 1));
                dialog.show();
                return;
            }
            default:
        }
    }
}
