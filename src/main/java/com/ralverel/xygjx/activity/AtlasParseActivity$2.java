package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.SearchClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.AtlasParseAdapter;
import com.ralverel.xygjx.databinding.ActivityAtlasParseBinding;

import java.util.HashMap;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

/**
 * The answer of AtlasParseActivity's first parse API: lists the album's images; a tap offers open,
 * download or copy (DialogShowListener6), the notice downloads them all. An answer without images
 * goes on to the second API. Listeners reach the screen through this$0, outer or activity.
 */
public class AtlasParseActivity$2 extends BuyerWelfareHolder {
    public final AtlasParseActivity this$0;
    public final AtlasParseActivity outer;
    public final AtlasParseActivity activity;

    public AtlasParseActivity$2(AtlasParseActivity activity) {
        super(2);
        this.this$0 = activity;
        this.outer = activity;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        AtlasParseActivity.getItemList(outer).clear();
        AtlasParseActivity.getItemList(outer).addAll(AtlasParseActivity.findImages((String) result, decryptString("")));
        if (AtlasParseActivity.getItemList(outer).isEmpty()) {
            outer.parseWithSecondApi();
            return;
        }
        ActivityAtlasParseBinding binding = (ActivityAtlasParseBinding) outer.binding;
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        AtlasParseAdapter adapter = new AtlasParseAdapter(AtlasParseActivity.getItemList(outer));
        adapter.setOnItemClickListener(this::showItem);
        binding.rv.setAdapter(adapter);
        Snackbar.make(binding.getRoot(), R.string.media_download_all, Snackbar.LENGTH_LONG)
                .setAnchorView(binding.fab)
                .setAction(R.string.media_download, new SearchClickListener(6, this))
                .show();
    }

    private void showItem(View view, int position, Object item) {
        HashMap map = (HashMap) item;
        AlertDialog dialog = new MaterialAlertDialogBuilder(outer.context)
                .setPositiveButton(R.string.media_open, null)
                .setNegativeButton(R.string.media_download, null)
                .setNeutralButton(R.string.media_copy, null)
                .create();
        dialog.setMessage(String.valueOf(map.get(decryptString(""))));
        dialog.setOnShowListener(new DialogShowListener6(this, dialog, map, 0));
        dialog.show();
    }

    @Override
    public void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        outer.parseWithSecondApi();
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptString(String hex) {
        return "";
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decodeString(String hex) {
        return "";
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String decryptText(String hex) {
        return "";
    }
}
