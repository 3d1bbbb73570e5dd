/*
 * Click listener for a dialog built around a DialogEditBinding. Id 0 forwards the
 * MusicSearchActivity, binding and AlertDialog held in first, second and third to
 * onSearchConfirmClick. Any other id shows a search result for one item through the music activity
 * reached from a MusicSearchCallback2.
 */
package com.ralverel.xygjx.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogEditClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogEditClickListener(Object first, Object second, Object third, int i) {
        this.classId = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.classId) {
            case 0:
                MusicSearchActivity.onSearchConfirmClick((MusicSearchActivity) first, (DialogEditBinding) second, (AlertDialog) third, view);
                return;
            default:
                MusicSearchCallback2 callback = (MusicSearchCallback2) first;
                HashMap itemMap = (HashMap) second;
                HashMap dataMap = (HashMap) third;
                // The map key comes from MusicSearchCallback2.decodeString. If the entry is
                // missing, String.valueOf turns it into the text "null" rather than failing.
                MusicSearchActivity.showSearchResult(callback.owner.musicActivity, String.valueOf(itemMap.get(MusicSearchCallback2.decodeString("626a696667"))), dataMap);
                return;
        }
    }
}
