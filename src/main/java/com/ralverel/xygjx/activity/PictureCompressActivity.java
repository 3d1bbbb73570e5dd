/*
 * Reads a picked image and re-encodes it in memory as JPEG at quality 60. It then shows the
 * decoded result with both sizes and writes the encoded bytes unchanged through
 * PictureTools.saveBytes. pick also records the original's byte count by reading the whole stream
 * in sizeOf, and act needs the bitmap from pick. The picker callback and the listener objects
 * reach the instance methods through the static entry points at the end.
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
import com.ralverel.xygjx.databinding.ActivityPictureCompressBinding;

import android.graphics.BitmapFactory;
import android.text.format.Formatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Compress tool: pick a picture, re-encode it as a JPEG of quality 60, save it and show both sizes. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {
    private Bitmap bitmap;
    private Bitmap result;
    private long originalSize;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.tp_compress));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new ResultLauncherClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ActivityClickListener(9, this));
    }

    private void pick(Uri uri) {
        bitmap = PictureTools.load(context, uri);
        if (bitmap == null) return;
        // Measured from the picked stream rather than from the bitmap, so it is the size of the
        // file as picked, not of the decoded pixels.
        originalSize = sizeOf(uri);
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
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        // JPEG stores no alpha, so any transparency in the picked image is not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, compressed);
        byte[] data = compressed.toByteArray();
        // Decoding the bytes back lets the preview show the real compression artefacts instead of
        // the original pixels.
        result = BitmapFactory.decodeByteArray(data, 0, data.length);
        binding.img.setImageBitmap(result);
        // Both sizes go through Formatter.formatFileSize: an original of 3,000,000 bytes and a
        // result of 400,000 bytes appear as megabyte and kilobyte figures.
        binding.textview.setText(getString(R.string.tp_size_result, Formatter.formatFileSize(context, originalSize), Formatter.formatFileSize(context, data.length)));
        // The bytes that were measured are the ones saved, so the saved file matches the size
        // shown.
        new Thread(() -> PictureTools.saveBytes(this, data, ".jpg")).start();
    }

    private long sizeOf(Uri uri) {
        // Try-with-resources closes the stream. A null stream or an IOException gives 0, which
        // then shows as a zero size.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            long n = 0;
            byte[] buf = new byte[8192];
            int r;
            while ((r = in.read(buf)) != -1) n += r;
            return n;
        } catch (IOException e) {
            return 0;
        }
    }

    // Static entry points for the launcher, result and click listener classes that dispatch to this screen.
    public static void onImagePicked(PictureCompressActivity activity, Uri uri) {
        activity.pick(uri);
    }

    public static void onSelectClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onCompressClick(PictureCompressActivity activity, View view) {
        activity.act(view);
    }

    public static void onActionClick(PictureCompressActivity activity, View view) {
        activity.act(view);
    }
}
