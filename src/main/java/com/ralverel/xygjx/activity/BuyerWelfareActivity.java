/*
 * Shows an image whose address and creator name come from a JSON response, lets the user load
 * another, and saves the image on screen to storage. getImage requests the data unless
 * CommonUtils.isSpecialInterfaceUp returns true. On success it reveals the image area, loads the
 * picture with Glide and sets the creator text. share checks that a bitmap is shown, opens a
 * loading dialog and runs saveImage on a new thread. saveImage writes the bitmap under a
 * time-stamped name and asks MediaScannerConnection to scan it, and the scan callback reaches
 * onImageSaved, which broadcasts the file and shows where it went.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.state.LoadHelpers;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;
import com.google.android.material.color.MaterialColors;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityBuyerWeifareBinding;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {

    /**
     * 获取图片信息
     */
    private void getImage() {
        // When isSpecialInterfaceUp is true the request is skipped entirely and the screen keeps
        // whatever it already shows.
        if (!CommonUtils.isSpecialInterfaceUp()) {
            HttpRequest request = LoadHelpers.loadingRequest(context);
            request.url = stringDecrypt("", 40);
            request.build().enqueue(new BuyerWelfareHolder(2) {

                @Override
                public void onSuccess(Object o) {
                    String response = (String) o;
                    CommonUtils.loadingDialog.dismiss();
                    HashMap<String, String> result = null;
                    try {
                        result = new Gson().fromJson(response, new TypeHolder().getType());
                        // The lambda below can capture only effectively final locals, so the
                        // parsed map is copied to finalResult first.
                        HashMap<String, String> finalResult = result;
                        BuyerWelfareActivity.this.runOnUiThread(() -> {
                            // The image area becomes visible on the first successful response and
                            // stays visible for later refreshes.
                            if (binding.imageLinear.getVisibility() != View.VISIBLE) {
                                binding.imageLinear.setVisibility(View.VISIBLE);
                            }
                            // The image address and the creator both come from keys of the parsed
                            // map, and get returns null for a missing key.
                            Glide
                                    .with(context)
                                    .load(finalResult.get(stringDecrypt("", 40)))
                                    .into(binding.img);
                            binding.creator.setText(finalResult.get(stringDecrypt("", 40)));
                        });
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // A response that does not parse into a string map is logged here and
                        // leaves the screen unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                    Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void goBack(BuyerWelfareActivity activity, View v) {
        activity.goBack(v);
    }

    private void goBack(View v) {
        BuyerWelfareActivity.this.finish();
    }

    private void refreshImage(View v) {
        getImage();
    }

    /**
     * 显示提示消息的方法
     *
     * @param path 文件路径
     */
    private void showMessage(String path) {
        // 构建提示消息并显示 Toast
        final String finalMessage = stringDecrypt("", 40) + CommonUtils.replace(path, FileUtils.getExternalStoragePath(), "");
        // The message is a decoded prefix followed by the path after CommonUtils.replace has been
        // given the external storage path and an empty string.
        Toast.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
    }

    // Entry point used by the scan-completed listener class
    public static void onImageSaved(BuyerWelfareActivity activity, String uri, String path, Uri contentUri) {
        activity.onImageSaved(uri, path, contentUri);
    }

    private void onImageSaved(String uri, String path, Uri contentUri) {
        // 通知图库更新
        Intent mediaScanIntent = new Intent(stringDecrypt("", 40));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        // 切换到主线程显示提示消息
        CommonUtils.loadingDialog.dismiss();
        // runOnUiThread lets the toast appear regardless of which thread delivers the scan
        // callback. The message uses the location string returned by saveBitmap, not the scanned
        // path.
        runOnUiThread(() -> showMessage(uri));
    }

    /**
     * 保存当前的图片
     */
    private void saveImage() {
        // 获取当前显示的图片 Bitmap
        Bitmap bitmap = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();

        // 定义保存图片的目标路径
        String destinationPath = stringDecrypt("", 40) + getString(R.string.app_name) + stringDecrypt("", 40);

        // 获取当前日期并格式化为指定的日期格式
        String fileNameDateFormat = stringDecrypt("", 40);
        // The pattern is decoded at runtime and SimpleDateFormat uses the default locale. The
        // formatted current time goes between a decoded prefix and suffix to form the file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(fileNameDateFormat);
        String currentDateTime = dateFormat.format(new Date());

        // 构建保存图片的文件名
        String fileName = stringDecrypt("", 40) + currentDateTime + stringDecrypt("", 40);

        // 调用保存图片的方法，并传入 Bitmap、目标路径和文件名
        String savedUri = CommonUtils.saveBitmap(bitmap, destinationPath, fileName);

        // 如果保存成功，则通知图库更新
        if (savedUri != null) {
            // 通知图库更新
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{savedUri},
                    null,
                    (path, uri) ->
                            onImageSaved(savedUri, path, uri));
        } else {
            // On failure the dialog is closed here, and on success it is closed in onImageSaved,
            // so both outcomes close it.
            CommonUtils.loadingDialog.dismiss();
        }
    }

    private void share(View v) {
        // Returns before opening the dialog when nothing, or something other than a
        // BitmapDrawable, is shown, for example before the first image loads. This matters because
        // saveImage casts the drawable to BitmapDrawable.
        if (!(binding.img.getDrawable() instanceof BitmapDrawable)) return;
        CommonUtils.showLoadingDialog(this.context);
        // saveImage runs on this new thread and reads the ImageView's drawable from there.
        new Thread(this::saveImage).start();
    }

    public static String stringDecrypt(String string, int mainEncryptionSecret) {
        try {
            int arrLen = string.length() / 2;
            byte[] StringBytes = new byte[arrLen];
            char[] chars = string.toCharArray();
            for (int i = 0; i < arrLen; i++) {
                int begin = i * 2;
                StringBytes[i] = (byte) ((String.valueOf("").indexOf(chars[begin]) << 4)
                        | (String.valueOf("").indexOf(chars[begin + 1])));
            }
            byte[] xorNumBytes = new byte[1];
            // Same pair-to-byte decoding with this screen's constants: the first byte is XORed
            // with 91 and each later byte with key ^ 25 (49 for key 40) and then with the previous
            // result byte.
            xorNumBytes[0] = (byte) (mainEncryptionSecret ^ 25);
            StringBytes[0] = (byte) (StringBytes[0] ^ 91);
            for (int j = 1; j < arrLen; j++) {
                StringBytes[j] = (byte) (xorNumBytes[0] ^ StringBytes[j]);
                StringBytes[j] = (byte) (StringBytes[j] ^ StringBytes[j - 1]);
            }
            return new String(StringBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle args) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.toolbar.setTitle(stringDecrypt("", 40));
        binding.toolbar.setSubtitle(stringDecrypt("", 40));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if the call above installed no action bar, rather than
        // failing on the next line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        // The background uses the theme's colorBackground and falls back to MD3Polyester when that
        // attribute cannot be resolved.
        CommonUtils.setRoundedBackground(context, binding.bottom, MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.MD3Polyester)), 3, 0, 0);
        CommonUtils.setTouchFeedback(binding.bottom, 10);

        // The first image is requested as soon as the screen is set up, without waiting for a tap.
        getImage();

        binding.button1.setOnClickListener(v -> refreshImage(v));
        binding.button2.setOnClickListener(v -> share(v));
    }
}
