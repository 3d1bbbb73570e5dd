package listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.DialogButtonClickListener3;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.StickerFragment$2;

import java.util.HashMap;

/**
 * Merged item-click lambdas. Kind 12: a sticker row opens a dialog whose open button shows the sticker in the browser.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ItemClickListener(int kind, Object target) {
        this(kind, target, null);
    }

    public ItemClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 2: {
                // HomeMusicFragment's hot list: mark the row and play its song (the key is hidden).
                com.ralverel.xygjx.fragment.HomeMusicFragment$1 owner = (com.ralverel.xygjx.fragment.HomeMusicFragment$1) target;
                ((com.ralverel.xygjx.adapter.HomeMusicAdapter) extra).setSelection(position);
                owner.fragment.play(String.valueOf(((HashMap) data).get(com.ralverel.xygjx.fragment.HomeMusicFragment$1.stringDecrypt(""))));
                return;
            }
            case 12: {
                StickerFragment$2 owner = (StickerFragment$2) target;
                HashMap map = (HashMap) data;
                Context context = owner.outer.context;
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(context.getString(R.string.gallery_open), null)
                        .create();
                // The open button is wired once the dialog shows and its buttons exist.
                dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new DialogButtonClickListener3(owner, dialog, map, 5)));
                dialog.show();
                return;
            }
            default:
        }
    }
}
