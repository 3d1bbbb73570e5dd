/*
 * Lets the user pick an image with the system content picker, sharpens it in sharpen and saves the
 * output on a background thread. pick stores and previews the decoded bitmap. act needs that
 * bitmap: it replaces the preview with the sharpened copy and hands the copy to PictureTools.save.
 * The picker callback and the listener objects call into the instance through the static methods
 * at the end.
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
import com.ralverel.xygjx.databinding.ActivityPictureClarityBinding;

/** Sharpen tool: pick a picture, sharpen it with a 3x3 kernel, save it as PNG. */
public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {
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
        binding.ctl.setTitle(getString(R.string.tp_sharpen));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new LauncherClickListener2(launcher, 1));
        binding.button2.setOnClickListener(new app.listeners.AppClickListener(10, this));
    }

    /**
     * A failed load still overwrites bitmap with null, so the next action asks for a picture
     * again, while the card keeps showing the older image.
     */
    private void pick(Uri uri) {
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
        result = sharpen(bitmap);
        binding.img.setImageBitmap(result);
        // Saving runs on a new thread so encoding and file writing stay off the UI thread.
        new Thread(() -> PictureTools.save(this, result)).start();
    }

    static Bitmap sharpen(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        // The centre weight 5 and the four edge neighbours at -1 sum to 1, so flat areas keep
        // their value: 5*100 - 4*100 = 100. A centre of 200 among neighbours of 100 gives 1000 -
        // 400 = 600, which is clamped to 255.
        int[] kernel = {0, -1, 0, -1, 5, -1, 0, -1, 0};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    // k/3 - 1 and k%3 - 1 give row and column offsets from -1 to 1. Clamping them
                    // to the image repeats the nearest border pixel, so no index ever falls
                    // outside in.
                    int px = in[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
                    r += ((px >> 16) & 0xFF) * kernel[k];
                    g += ((px >> 8) & 0xFF) * kernel[k];
                    b += (px & 0xFF) * kernel[k];
                }
                // The source alpha is kept unchanged; only the three colour channels are filtered,
                // each clamped to 0..255.
                out[y * w + x] = (in[y * w + x] & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onImagePicked(PictureClarityActivity activity, Uri uri) {
        activity.pick(uri);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onActionClick(PictureClarityActivity activity, View view) {
        activity.act(view);
    }

    public static void handleClick(PictureClarityActivity activity, View view) {
        activity.act(view);
    }

    public static void onClarityClick(View view) {
        // Acts only when PictureTools.activityOf returns this screen type for the view; otherwise
        // the click does nothing.
        if (PictureTools.activityOf(view) instanceof PictureClarityActivity) ((PictureClarityActivity) PictureTools.activityOf(view)).act(view);
    }
}
