/*
 * Converts a picked image to grey and saves it on a background thread. pick decodes and previews
 * the image. act needs that image: toGrey draws it through a zero-saturation colour filter, and
 * act then shows and saves the copy. The picker callback and the listener objects reach the
 * instance through the static methods at the end.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureGreyBinding;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Greyscale tool: pick a picture, turn it grey (luminance), save it as PNG. */
public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private Bitmap bitmap;
    private Bitmap result;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.tp_grey));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 0));
        binding.button2.setOnClickListener(new app.listeners.NavigationClickListener(7, this));
    }

    private void pick(Uri uri) {
        // A failed load leaves bitmap null, so act shows the pick-image toast instead of working
        // on the previous picture.
        bitmap = PictureTools.load(context, uri);
        if (bitmap == null) return;
        result = null;
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(bitmap);
    }

    private void act(View view) {
        if (bitmap == null) {
            Toast.makeText(context, R.string.tp_pick_image, Toast.LENGTH_SHORT).show();
            return;
        }
        result = toGrey(bitmap);
        binding.img.setImageBitmap(result);
        // Saving on a new thread keeps encoding and file writing off the UI thread.
        new Thread(() -> PictureTools.save(this, result)).start();
    }

    static Bitmap toGrey(Bitmap source) {
        // The target has the source's size, so drawing at 0,0 covers it exactly, and ARGB_8888
        // keeps the source's alpha.
        Bitmap grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // With saturation 0, Android's ColorMatrix sets red, green and blue to the same weighted
        // sum 0.213 R + 0.715 G + 0.072 B and leaves alpha alone; pure red 255 becomes about 54 in
        // all three channels.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(source, 0, 0, paint);
        return grey;
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onImagePicked(PictureGreyActivity activity, Uri uri) {
        activity.pick(uri);
    }

    public static void onPickImageClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onGreyClick(PictureGreyActivity activity, View view) {
        activity.act(view);
    }

    public static void onProcessClick(PictureGreyActivity activity, View view) {
        // Like onGreyClick, this calls act, so either entry point runs the same conversion.
        activity.act(view);
    }

    public static void onImageSaved(PictureGreyActivity activity, String path, String scannedPath, Uri uri) {
        // Only the saved path is passed to PictureTools.announce; scannedPath and uri are ignored.
        PictureTools.announce(activity, path);
    }
}
