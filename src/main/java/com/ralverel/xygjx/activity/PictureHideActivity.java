/*
 * Collects two pictures, a surface and a hidden one, and combines them by running
 * PictureHideActivity$1 on a new thread. That builder posts progress and the finished bitmap back
 * to the UI thread, then saves the bitmap. Each picture has its own GetContent launcher and
 * preview. make runs only when both pictures are set and no build is running, and showResult is
 * the builder's call back into the screen.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureHideBinding;

/** Hidden-image maker: pick a surface and a hidden picture, build the mirage PNG (see PictureHideActivity$1) and save it. */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    private Bitmap surface;
    private Bitmap hidden;
    private Thread builder;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.tp_make));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Surface results go straight to pickSurface and hidden results go through the static
        // handleResultUri, so neither picker can overwrite the other's picture.
        ActivityResultLauncher<String> surfaceLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::pickSurface);
        ActivityResultLauncher<String> hiddenLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> handleResultUri(this, uri));
        binding.button1.setOnClickListener(new LaunchOnClickListener(surfaceLauncher, 1));
        binding.button2.setOnClickListener(new ResultLauncherClickListener(hiddenLauncher, 1));
        binding.button3.setOnClickListener(new ActivityClickListener(10, this));
    }

    private void pickSurface(Uri uri) {
        Bitmap bitmap = PictureTools.load(context, uri);
        // A failed load returns early and keeps the earlier surface picture.
        if (bitmap == null) return;
        surface = bitmap;
        binding.img1.setImageBitmap(bitmap);
    }

    private void pickHidden(Uri uri) {
        Bitmap bitmap = PictureTools.load(context, uri);
        if (bitmap == null) return;
        hidden = bitmap;
        binding.img2.setImageBitmap(bitmap);
    }

    private void make(View view) {
        if (surface == null || hidden == null) {
            Toast.makeText(context, R.string.tp_pick_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // The static state flag and the thread check both stop a second build while one is
        // running, and the click is then silently ignored. The flag is shared by all instances, so
        // a build started from another instance of this screen blocks too.
        if (PictureHideActivity$1.state != 0 || (builder != null && builder.isAlive())) return;
        binding.progress.setProgress(0);
        // The builder gets the current bitmaps. The output takes the surface's size, and the
        // hidden picture is scaled to match.
        builder = new Thread(new PictureHideActivity$1(this, surface, hidden));
        builder.start();
    }

    /**
     * The builder calls this on the UI thread. For a surface grey of 200 and a hidden grey of 100,
     * the builder writes alpha 77 and value 165; that pixel blends to about 228 on white and about
     * 50 on black.
     */
    void showResult(Bitmap result) {
        binding.progress.setProgress(100);
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(result);
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onPickFileClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onSelectClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void handleResultUri(PictureHideActivity activity, Uri uri) {
        activity.pickHidden(uri);
    }

    public static void onHideClick(PictureHideActivity activity, View view) {
        activity.make(view);
    }

    public static void handleClick(PictureHideActivity activity, View view) {
        activity.make(view);
    }

    /** This screen has no floating button to keep above the navigation bar, so the insets pass through. */
    public static WindowInsetsCompat applyInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return insets;
    }
}
