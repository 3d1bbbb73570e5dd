/*
 * Turns a picked picture into text art: each grid cell is replaced by a character whose darkness
 * follows the cell's brightness. pick loads and shows the picture and clears any earlier result.
 * act reads the slider as the number of columns, renders with toText on the main thread, shows the
 * output and saves it as a PNG on a worker thread. toText samples one pixel per cell, maps its
 * luma onto CHARS and draws the character on a white canvas.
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
import com.ralverel.xygjx.databinding.ActivityPictureTextBinding;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Text-art tool: pick a picture, redraw it with characters by brightness (cell size from the slider), save it as PNG. */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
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
        binding.ctl.setTitle(getString(R.string.tp_convert));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new LauncherClickListener2(launcher, 3));
        binding.button2.setOnClickListener(new app.listeners.ToolClickListener(6, this));
    }

    private void pick(Uri uri) {
        bitmap = PictureTools.load(context, uri);
        if (bitmap == null) return;
        // Dropped so an output made from the previous picture is not kept with the new one.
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
        // The slider's float value is truncated, so 40.7 gives 40 columns; the rendering blocks
        // the main thread until it finishes.
        result = toText(bitmap, (int) binding.seekbar1.getValue());
        binding.img.setImageBitmap(result);
        // Only the file write and the toast run on the worker thread; PictureTools.announce posts
        // the toast back to the main thread.
        new Thread(() -> PictureTools.save(this, result)).start();
    }

    /**
     * Ordered from darkest to lightest: index 0 '@' stands for black and the last entry, a space,
     * for white.
     */
    private static final String CHARS = "@#%*+=-:. ";

    /** columns characters across; each character stands for the mean brightness of its cell. */
    static Bitmap toText(Bitmap source, int columns) {
        // Cell width in pixels, at least 1; a source 800 px wide with 40 columns gives 20 px
        // cells.
        int cell = Math.max(1, source.getWidth() / Math.max(1, columns));
        // Rows keep the aspect ratio: a height of 600 gives 600 * 40 / 800 = 30 rows.
        int rows = Math.max(1, source.getHeight() * columns / source.getWidth());
        // Sized in whole cells, so integer division can trim the edge: 810 px wide at 40 columns
        // gives cells of 20 and an output 800 px wide.
        Bitmap out = Bitmap.createBitmap(columns * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Text size equals the cell size, so each glyph fills roughly one cell.
        paint.setTextSize(cell);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // the middle of the cell's share of the whole picture
                int px = source.getPixel((2 * c + 1) * source.getWidth() / (2 * columns), (2 * r + 1) * source.getHeight() / (2 * rows));
                // Integer luma with weights 299/587/114 per thousand, giving 0 to 255; alpha is
                // ignored.
                int lum = (Color.red(px) * 299 + Color.green(px) * 587 + Color.blue(px) * 114) / 1000;
                // Scales luma onto indexes 0 to 9: 0 gives '@', 255 gives a space and 128 gives
                // 1152 / 255 = 4, which is '+'.
                char ch = CHARS.charAt(lum * (CHARS.length() - 1) / 255);
                // With 20 px cells, cell (0,0) is drawn centred at x = 10 with its baseline at y =
                // 20 - 4 = 16, a fifth of a cell above the bottom edge.
                canvas.drawText(String.valueOf(ch), c * cell + cell / 2f, (r + 1) * cell - cell / 5f, paint);
            }
        }
        return out;
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onImagePicked(PictureTextActivity activity, Uri uri) {
        activity.pick(uri);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        // Opens the system content picker restricted to images; the pick comes back through
        // onImagePicked.
        launcher.launch("image/*");
    }

    public static void onPictureTextClick(PictureTextActivity activity, View view) {
        activity.act(view);
    }

    public static void onActionClick(PictureTextActivity activity, View view) {
        // onPictureTextClick, onActionClick and handleClick all run act, so each listener route
        // converts and saves.
        activity.act(view);
    }

    public static void handleClick(PictureTextActivity activity, View view) {
        activity.act(view);
    }
}
