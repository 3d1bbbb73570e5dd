/*
 * Reads an icon name and SVG markup from the launching intent, shows the SVG in the image view,
 * and on the save button renders it into a 512 by 512 bitmap written as a PNG file. initActivity
 * parses the markup once and keeps the result in svg, and saveIcon reads that field, so a parse
 * failure leaves it null and saving then only shows the failure toast. The static entry points at
 * the end let listener classes defined elsewhere reach the private save and back actions with just
 * an activity reference.
 */
package com.ralverel.xygjx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityIconMakerBinding;
import com.ralverel.xygjx.fragment.IconFragment$2;

import java.io.File;

import app.listeners.FeatureClickListener;
import app.listeners.ToolbarBackListener;
import app.util.CommonUtils;

/**
 * Icon maker: shows the SVG icon picked in the icon library or icon search and saves it as a PNG.
 */
public class IconMakerActivity extends BaseActivity<ActivityIconMakerBinding> {

    /**
     * Edge length in pixels of both the SVG document size and the output bitmap, so the icon fills
     * the whole square.
     */
    private static final int SIZE = 512;
    /**
     * Null until the intent's markup parses; it stays null when SVGParseException is thrown.
     */
    private SVG svg;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used for every uiMode value other
        // than 33, compared as one whole value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // The callers put the name and the SVG text under the icon library's (hidden) keys.
        binding.toolbar.setTitle(getIntent().getStringExtra(IconFragment$2.decryptString("7662626776")));
        binding.toolbar.setNavigationOnClickListener(new ToolbarBackListener(0, this));
        binding.save.setOnClickListener(new FeatureClickListener(0, this));
        try {
            // String.valueOf turns a missing extra into the four-letter text "null" instead of
            // passing a null argument to the parser.
            svg = SVG.getFromString(String.valueOf(getIntent().getStringExtra(IconFragment$2.decryptString("717a6e"))));
            binding.img.setSVG(svg);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    /** Renders the icon into a square PNG in the app's folder and lets the gallery know. */
    private void saveIcon(View view) {
        if (svg == null) {
            Toast.makeText(context, R.string.gallery_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Overriding the document's own width and height makes renderToCanvas scale the drawing to
        // the full 512-pixel square.
        svg.setDocumentWidth(SIZE);
        svg.setDocumentHeight(SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        svg.renderToCanvas(new Canvas(bitmap));
        // The file goes into a subfolder named after the app, with a name of icon_ plus the
        // current millisecond count; a null return is treated as a failed write.
        String path = CommonUtils.saveBitmap(bitmap, File.separator + getString(R.string.app_name),
                "icon_" + System.currentTimeMillis() + ".png");
        if (path == null) {
            Toast.makeText(context, R.string.gallery_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the media scanner to index the new file so gallery apps can see it; no completion
        // callback is needed.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        Toast.makeText(context, getString(R.string.gallery_saved, path), Toast.LENGTH_SHORT).show();
    }

    // Entry points used by the merged listener classes
    public static void onIconClick(IconMakerActivity activity, View view) {
        activity.saveIcon(view);
    }

    public static void onBackClick(IconMakerActivity activity, View view) {
        activity.onBackPressed();
    }
}
