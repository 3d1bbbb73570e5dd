package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.IconMakerActivity;
import com.ralverel.xygjx.activity.IconSearchActivity$1;
import com.ralverel.xygjx.activity.SgameQueryActivity$1;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.fragment.IconFragment$2;

import java.util.HashMap;

import app.listeners.ListDialogClickListener;

/**
 * Merged item-click lambdas: a hero row asks which platform to rank on; an icon row opens the icon maker.
 */
public final class ItemClickHandler implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 7: {
                IconSearchActivity$1 owner = (IconSearchActivity$1) target;
                HashMap item = (HashMap) data;
                // Same extras as the icon library's rows (IconFragment), whose hidden keys are reused here.
                owner.outer.startActivity(new Intent(owner.outer.context, IconMakerActivity.class)
                        .putExtra(IconFragment$2.decryptString("7662626776"), String.valueOf(item.get(IconFragment$2.decryptString("6c707377"))))
                        .putExtra(IconFragment$2.decryptString("717a6e"), String.valueOf(item.get(IconFragment$2.decryptString("7164786757537a6e")))));
                return;
            }
            case 11: {
                SgameQueryActivity$1 owner = (SgameQueryActivity$1) target;
                Context context = owner.outer.context;
                // The positive button reads the checked row, so the first one starts checked.
                new MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.gallery_choose)
                        .setSingleChoiceItems(R.array.gallery_sgame_platforms, 0, null)
                        .setPositiveButton(android.R.string.ok, new ListDialogClickListener(1, owner, data))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            default:
        }
    }
}
