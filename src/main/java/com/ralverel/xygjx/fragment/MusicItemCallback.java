/*
 * Parses a tapped song's answer as a JSON map and passes the play address read from it to the
 * owning fragment's play; on failure it shows the error as a toast. Both paths first dismiss the
 * shared loading dialog.
 */
package com.ralverel.xygjx.fragment;

import android.widget.Toast;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

/**
 * The answer to a tapped song of HomeMusicFragment's search list (app.callbacks.DispatchLambda):
 * it carries the song's play address, which the fragment then plays.
 */
public final class MusicItemCallback extends BuyerWelfareHolder {

    /**
     * The fragment that plays the song is reached through owner.fragment.
     */
    public final HomeMusicFragment$3 owner;
    public final HashMap<String, Object> item;
    public final View view;

    public MusicItemCallback(HomeMusicFragment$3 owner, HashMap<String, Object> item, View view) {
        super(2);
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object o) {
        // The null check covers the case where no loading dialog was ever created.
        if (CommonUtils.loadingDialog != null) CommonUtils.loadingDialog.dismiss();
        try {
            // The answer must be a JSON string; malformed JSON, or a null map after parsing, ends
            // in the catch, which only logs.
            HashMap<String, Object> map = new Gson().fromJson((String) o, new MusicMapTypeToken().getType());
            owner.fragment.play(String.valueOf(map.get(HomeMusicFragment$3.stringDecrypt(""))));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (CommonUtils.loadingDialog != null) CommonUtils.loadingDialog.dismiss();
        // The view's context shows the toast, and its text is the exception's toString.
        Toast.makeText(view.getContext(), String.valueOf(exception), Toast.LENGTH_SHORT).show();
    }
}
