package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.PictureBingAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureBingBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Bing daily pictures: loads the list from the (hidden) web service, shows it, and saves a tapped picture.
 */
public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {
    private final ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onViewClicked(this, v));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        load();
    }

    private void load() {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = PictureBingActivity$1.decode("");
        request.build().enqueue(new PictureBingActivity$1(this) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                runOnUiThread(() -> show((String) result));
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void show(String json) {
        list.clear();
        try {
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (rows != null) list.addAll(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PictureBingAdapter adapter = new PictureBingAdapter(list);
        adapter.setOnItemClickListener((view, position, item) -> save((HashMap<?, ?>) item));
        binding.rv.setAdapter(adapter);
    }

    /** Downloads the tapped picture (its URL under the hidden key) and saves it as PNG. */
    private void save(HashMap<?, ?> item) {
        Glide.with(this).asBitmap().load(String.valueOf(item.get(PictureBingAdapter.stringDecrypt("", 35)))).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                new Thread(() -> PictureTools.save(PictureBingActivity.this, resource)).start();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    // Static entry point for the merged click listener that dispatches to this screen.
    public static void onViewClicked(PictureBingActivity activity, View view) {
        activity.onBackPressed();
    }
}
