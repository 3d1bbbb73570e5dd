/*
 * Lets the user pick a picture, splits it into tiles on a background thread and shows and saves
 * those tiles. The picker result goes to pick, which loads the bitmap, shows it with a progress
 * indicator and starts a PictureTask whose callback comes back through PictureTaskCallback. That
 * callback posts either showTiles or handleError to the main thread. The tiles list is written
 * only by showTiles, and saveTiles copies it before writing the files off the main thread.
 */
package com.ralverel.xygjx.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureNineBinding;

import java.util.ArrayList;
import java.util.List;

import helper.PictureTask;

/** Nine-grid tool: pick a picture, cut its centre square into 3 x 3 tiles, show them and save all nine. */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {
    /**
     * The last picked picture; pick overwrites it, and if loading fails it becomes null while the
     * card keeps showing the previous picture.
     */
    private Bitmap bitmap;
    /**
     * Replaced as a whole by showTiles on the main thread and empty until the first task succeeds,
     * which is the case saveTiles checks for.
     */
    private final List<Bitmap> tiles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons unless uiMode is exactly 33, which is night
        // mode combined with the normal UI type.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // registerForActivityResult must be called during creation, before the activity is
        // started, so the launcher is set up here rather than on the first click.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new LauncherClickListener2(launcher, 2));
        binding.button2.setOnClickListener(new app.listeners.AppClickListener(12, this));
    }

    private void pick(Uri uri) {
        bitmap = PictureTools.load(context, uri);
        if (bitmap == null) return;
        // Animates the visibility and image changes made in the same frame below.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(bitmap);
        // The old tiles are hidden and the progress indicator is shown until the task's callback
        // answers.
        binding.layoutResult.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        // Splitting runs off the main thread, so the callback must hop back with runOnUiThread
        // before it touches any views.
        new Thread(new PictureTask(bitmap, new PictureTaskCallback(this))).start();
    }

    private void showTiles(List<Bitmap> result) {
        tiles.clear();
        tiles.addAll(result);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutResult.removeAllViews();
        // Each tile is a square a quarter of the root's width; on a 1080 px wide screen that is
        // 270 px, with 2 px of padding on each side.
        int size = binding.getRoot().getWidth() / 4;
        for (Bitmap tile : tiles) {
            ImageView view = new ImageView(context);
            view.setImageBitmap(tile);
            view.setPadding(2, 2, 2, 2);
            binding.layoutResult.addView(view, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        binding.layoutResult.setVisibility(View.VISIBLE);
    }

    private void saveTiles(View view) {
        if (tiles.isEmpty()) {
            Toast.makeText(context, R.string.tp_pick_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied so the worker loop does not iterate the live list while a later showTiles clears
        // and refills it.
        List<Bitmap> copy = new ArrayList<>(tiles);
        new Thread(() -> {
            // Each call gets its own timestamp-and-counter file name and shows its own toast, so
            // several tiles give several toasts.
            for (Bitmap tile : copy) PictureTools.save(this, tile);
        }).start();
    }

    /** The task's callback: back on the main thread it shows the tiles or hides the progress. */
    static final class PictureTaskCallback extends PictureNineActivity$1 implements PictureTask.Callback {
        PictureTaskCallback(PictureNineActivity outer) {
            super(outer);
        }

        @Override
        public void onTiles(List<Bitmap> result) {
            // Passes the result to showTiles on the main thread, whatever thread the task reports
            // from.
            outer.runOnUiThread(() -> outer.showTiles(result));
        }

        @Override
        public void onError(Throwable error) {
            // On failure both the progress and the result area are hidden, while the picked
            // picture stays visible.
            outer.runOnUiThread(() -> handleError(outer, error));
        }
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        // The MIME filter for GetContent, so only images are offered.
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureNineActivity activity, Uri uri) {
        activity.pick(uri);
    }

    public static void onActionClick(PictureNineActivity activity, View view) {
        // onActionClick and handleClick both lead to saveTiles, so either listener route saves the
        // same tiles.
        activity.saveTiles(view);
    }

    public static void handleClick(PictureNineActivity activity, View view) {
        activity.saveTiles(view);
    }

    public static void handleError(PictureNineActivity activity, Throwable error) {
        error.printStackTrace();
        activity.binding.layoutProgress.setVisibility(View.GONE);
        activity.binding.layoutResult.setVisibility(View.GONE);
    }
}
