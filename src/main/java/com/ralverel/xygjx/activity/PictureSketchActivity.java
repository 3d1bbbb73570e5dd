/*
 * Lets the user pick an image, shows it with ImageTransformation applied, and saves the displayed
 * result to storage. initActivity sets up the system bars and toolbar, registers a GetContent
 * launcher with ResultCallback, and attaches the click listeners. The public static forwarders
 * take the activity as a parameter so that listener objects in other packages can reach the
 * private handlers. onImagePicked fills the bitmap field, and onSaveClick checks that field before
 * starting a background thread that calls saveSketchImage. A saved file is passed to
 * MediaScannerConnection, and notifySaveFinished broadcasts the Uri, dismisses the loading dialog
 * and posts a toast.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.LayoutTransitions;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureSketchBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import callback.ResultCallback;
import listener.IndexClickListener;
import task.ToastTask;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.request.RequestOptions;
import transformation.ImageTransformation;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding>{

    /**
     * Holds a mutable ARGB_8888 copy of the last successfully decoded pick. It is null until then,
     * and onSaveClick treats null as nothing to save.
     */
    private Bitmap bitmap = null;

    private void onBackClick(View view){
        onBackPressed();
    }

    private void onImagePicked(Uri uri){
        if (uri != null) {
            LayoutTransitions.animate(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // decodeFile returns null when the path cannot be decoded. The card is already visible
            // by then, and the field keeps its earlier value.
            Bitmap picked = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, uri));
            if (picked == null) return;
            // Passing true to copy makes the result mutable, with a fixed pixel config whatever
            // the source file used.
            bitmap = picked.copy(Bitmap.Config.ARGB_8888, true);
              // Disk caching is off, so each pick is rendered from the in-memory bitmap, with
              // ImageTransformation applied before it is drawn into binding.img.
              Glide.with(this)   .asBitmap()     .load(bitmap)
                .apply(new RequestOptions()           .diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(new RequestOptions().transform(new ImageTransformation()))
                .into(binding.img);
        }


    }

    private void onSaveClick(View view) {
        if(bitmap==null)Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
        else {
            CommonUtils.showLoadingDialog(context);
            // The save runs off the UI thread. The loading dialog opened above is later closed
            // either in notifySaveFinished or in saveSketchImage when saving fails.
            new Thread(new androidx.activity.SketchSaveRunnable(6, this)).start();
        }
    }


    public static void onImagePicked(PictureSketchActivity activity, Uri uri){
       activity.onImagePicked(uri);
    }


    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            final int l = encoded.length() / 2;
            char[] c = encoded.toCharArray();
            byte[] d = new byte[l];
            for (int i = 0; i < l; ++i) {
                final int itim = i * 2;
                d[i] = (byte) (((byte) ("".indexOf(c[itim]) << 4)) | (byte) "".indexOf(c[itim + 1]));
            }

            // For key 5, ktim is 5 ^ 76 = 73.
            byte ktim = (byte)(key ^ 76);
            d[0] = (byte)(d[0] ^ 67);

            for (int i = 1; i < l; ++i) {
                // d[i - 1] has already been decoded, so each byte depends on its decoded
                // predecessor and the loop must run in ascending order.
                d[i] = (byte)(d[i] ^ d[i - 1] ^ ktim);
            }

            return new String(d, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void showSaveResult(PictureSketchActivity activity, String string) {
        activity.showSaveResult(string);
    }
    public static void saveSketchImage(PictureSketchActivity activity) {
        activity.saveSketchImage();
    }
    public static void onPickImageClick(ActivityResultLauncher activityResultLauncher, View view) {
        // GetContent takes a MIME type filter as its launch input.
        activityResultLauncher.launch(stringDecrypt("", 5));
    }
    public static void onBackClick(PictureSketchActivity activity, View view) {
        activity.onBackClick(view);
    }
    public static void onSaveClick(PictureSketchActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void notifySaveFinished(PictureSketchActivity activity, String file, String outDir, Uri Uri) {
        activity.notifySaveFinished(file, outDir, Uri);
    }




    /**
     * The toast shows the path with the external storage path replaced by nothing.
     */
    private void showSaveResult(String path) {
        Toast.makeText(context  , stringDecrypt("", 5)
                + CommonUtils.replace(path, FileUtils.getExternalStoragePath(), "")
                , Toast.LENGTH_SHORT).show();
    }

    private void notifySaveFinished(String file, String outdir, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 5));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        CommonUtils.loadingDialog.dismiss();
        // runOnUiThread makes the toast run on the main thread, whichever thread reaches this
        // method.
        runOnUiThread(new ToastTask(2, this, file));
    }

    private void saveSketchImage() {
        // Reads the bitmap back from the ImageView rather than the field, so what gets saved is
        // the transformed image Glide displayed.
        Bitmap bitmap = ((BitmapDrawable)  binding.img.getDrawable()).getBitmap();
        // The directory name is built around the app name, and the file name around the current
        // time formatted with SimpleDateFormat.
        String file = CommonUtils.saveBitmap(
                bitmap
                ,stringDecrypt("", 5) + getString(R.string.app_name) + stringDecrypt("", 5)
                ,stringDecrypt("", 5) + new SimpleDateFormat(stringDecrypt("", 5)).format(new Date()) + stringDecrypt("", 5)
        );
        // A null file means saveBitmap produced nothing, so no scan callback will run and the
        // dialog has to be dismissed here.
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file}, null, new MediaScanListener3(this, file, 0));
        } else {
            CommonUtils.loadingDialog.dismiss();
        }
    }


    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode together with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Applies the same uiMode test to the navigation bar icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 5));
        binding.ctl.setSubtitle(stringDecrypt("", 5));
        binding.toolbar.setNavigationOnClickListener(new IndexClickListener(8, this));
        CommonUtils.setTouchFeedback(binding.linear, 10);

        // Registration happens during setup, before any button click can launch the picker.
        ActivityResultLauncher<String> Launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ResultCallback(6, this));
        binding.button1.setOnClickListener(new LauncherClickListener(Launcher,1));
        binding.button2.setOnClickListener(new com.google.android.material.search.ClickDispatcher(9, this));

    }



}
