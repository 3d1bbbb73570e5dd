/*
 * Lets the user pick an image, fit it to the screen and read the colour of the pixel under a
 * movable selector. onTouchEvent sends each touch either to onSelectMove, while the info panel is
 * shown, or to moveArate, which pans, pinch-zooms or resets the image. Both work on the shared
 * matrix that maps bitmap pixels to screen positions. onSelectMove inverts that matrix to find the
 * bitmap pixel, and setLayoutPosition reads it into the red, green, blue and alpha fields that
 * onCopyClick later copies from. init must run before any touch, because it creates the matrices,
 * points and tap detector that the handlers use without null checks.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPictureColorBinding;

import java.lang.reflect.Field;
import java.util.Objects;

import com.google.android.material.color.MaterialColors;
import app.util.CommonUtils;
import app.util.FileUtils;
import util.TapDetector;

public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {

    private String Pcsize;
    private String Pcpath = stringDecrypt("", 107), Pcname = stringDecrypt("", 107);
    /**
     * True while the colour info card and selector are shown; onTouchEvent then moves the selector
     * instead of the image.
     */
    private boolean is = true;
    /**
     * statusBarH is the status bar height plus 152dp, set in init. It is subtracted from screenH
     * wherever the visible image area is meant.
     */
    private float screenW, screenH, statusBarH = 0;
    /**
     * start_Point and mid_Point anchor drag and pinch gestures, down_Point is the previous
     * selector touch, and img_Point is the selector position in bitmap pixels.
     */
    private PointF start_Point, mid_Point, down_Point, img_Point;
    private float scale;
    private Matrix matrix, savedMat, originalMat;//save 变换后的矩阵 original 原始矩阵
    /**
     * One of NONE, DRAG or ZOOM. It is set on finger down or up and read on ACTION_MOVE to decide
     * between translating and scaling.
     */
    private int mode;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    private float beforeLenght, afterLenght;
    /**
     * Components of the most recently sampled pixel, each 0 to 255; onCopyClick builds its decimal
     * choice from red, green and blue.
     */
    int red, green, blue, alpha;
    Bitmap mbitmap;
    int tapCount;
    TapDetector tapDetector;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
		// Dark status bar text and navigation icons are used unless uiMode equals exactly the
		// normal-type night-mode value.
		ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES))
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES))
                .init();
        binding.toolbar.setTitle(stringDecrypt("", 107));
        binding.toolbar.setSubtitle(stringDecrypt("", 107));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // The launcher is registered here, during creation, because registerForActivityResult must
        // be called before the activity is started.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        binding.xztp.setOnClickListener(v -> onPickImageClick(launcher, v));
        binding.copy.setOnClickListener(v -> onCopyClick(v));
        binding.suo.setOnClickListener(v -> onPanelToggleClick(v));
        // init sets up the matrices, points and screen sizes, so no touch handler can work before
        // this call.
        init();
            //初始化

        CommonUtils.setRoundedBackground(context, binding.mMenu1, MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(R.color.white)), 3, 0, 0);
            //设置颜色信息显示底栏阴影
        CommonUtils.setTouchFeedback(binding.mMenu1,10);
            //底栏圆边
        CommonUtils.setTouchFeedback(binding.root,0);
            //根布局圆边

    }

    public void onSelectMove(MotionEvent event) {
            //选色按钮下操作逻辑
        binding.mImageView2.setVisibility(View.VISIBLE);
            //显示选色盘
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_Point.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The selector moves by the change since the last event rather than jumping to the
                // finger, so grabbing it off-centre does not make it snap.
                binding.mImageView2.postPosition(event.getX() - down_Point.x, event.getY() - down_Point.y);
                down_Point.set(event.getX(), event.getY());
                break;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Screen to bitmap mapping inverts the matrix: values[2] and values[5] are the translation
        // and values[0] the scale, used for both axes because every postScale here is uniform.
        // Example: scale 2, translation (100, 50) and selector at (300, 250) give bitmap pixel
        // (100, 100).
        img_Point.set(((binding.mImageView2.get_x() - values[2]) / values[0]), ((binding.mImageView2.get_y() - values[5]) / values[0]));
        setLayoutPosition((int) binding.mImageView2.get_x(), (int) binding.mImageView2.get_y(), (int) img_Point.x, (int) img_Point.y);
            //定位颜色信息显示盘位置
    }

    public void moveArate(MotionEvent e) {
            //移动图片
        boolean isDoubleOrTripleClick = false;
        // Masking the action is what lets ACTION_POINTER_DOWN and ACTION_POINTER_UP from a second
        // finger reach their cases.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_DOWN:
                //连续点击达到设定次数时图片复位居中
                TapDetector tapDetector1 = tapDetector;
                // A tap that comes longer than timeout after the previous one starts a new count,
                // so only quick successive taps add up to target.
                if(tapDetector1.lastTime != 0 && System.currentTimeMillis() - tapDetector1.lastTime > tapDetector1.timeout) {
                    tapDetector1.count = 0;
                    tapDetector1.lastTime = 0;
                }
                tapDetector1.lastTime = System.currentTimeMillis();
                if(++tapDetector1.count == tapDetector1.target) {
                    setImgFitCenter();
                    tapDetector1.count = 0;
                    tapDetector1.lastTime = 0;
                    isDoubleOrTripleClick = true;
                }
                // A down event that completes the tap sequence only recentres the image and does
                // not start a drag, so the reset is not undone by the following move.
                if(!isDoubleOrTripleClick) {
                    mode = DRAG;
                    savedMat.set(binding.mImageView1.getImageMatrix());
                    start_Point.set(e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (e.getPointerCount() == 2) {
                    // Fingers closer than 10 pixels are ignored, which also keeps beforeLenght
                    // from being near zero when it is used as the divisor in ACTION_MOVE.
                    if (spacing(e) > 10f) {
                        mode = ZOOM;
                        savedMat.set(binding.mImageView1.getImageMatrix());
                        beforeLenght = spacing(e);
                        mid_Point.set(
                                (e.getX(1) + e.getX(0)) / 2,
                                (e.getY(1) + e.getY(0)) / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMat);
                    matrix.postTranslate(e.getX() - start_Point.x, e.getY() - start_Point.y);
                } else if (mode == ZOOM) {
                    if (e.getPointerCount() == 2) {
                        afterLenght = spacing(e);
                        if (afterLenght > 10f) {
                            // The scale is relative to the pinch start, because the matrix is
                            // reset to savedMat before each postScale. Example: fingers 200 pixels
                            // apart at start and 300 now give 1.5.
                            scale = afterLenght / beforeLenght;
                            matrix.set(savedMat);
                            float[] values = new float[9];
                            matrix.getValues(values);
                            // The limit reads the scale as it was when the pinch began. Zooming
                            // out is blocked below 0.25 and zooming in above 4, while the opposite
                            // direction stays allowed.
                            if (values[0] < 0.25f && scale < 1 || values[0] > 4 && scale > 1) {
                                scale = 1;
                            }
                            // The pivot's y is shifted up by statusBarH, the same offset that
                            // separates raw touch coordinates from the image area in
                            // setImgFitCenter.
                            matrix.postScale(scale, scale, mid_Point.x, mid_Point.y - statusBarH);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        binding.mImageView1.setImageMatrix(matrix);
    }

    /**
     * Uses pointers 0 and 1, so it needs at least two pointers on screen. Example: a gap of 3 by 4
     * pixels gives 5.
     */
    public float spacing(MotionEvent e) {
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }//两指间距离

    /**
     * Fits the whole bitmap inside the area of screenW by screenH minus statusBarH. Example: an
     * area of 1080 by 1900 has ratio about 0.57; a 2000 by 1000 bitmap has ratio 2, so width
     * decides and scale is 1080 / 2000 = 0.54. It needs mbitmap to be set.
     */
    public void setImgFitCenter() {
        float ivH = mbitmap.getHeight();
        float ivW = mbitmap.getWidth();
        if (ivW / ivH < screenW / (screenH - statusBarH)) {
            scale = (screenH - statusBarH) / ivH;
        } else {
            scale = screenW / ivW;
        }
        matrix.set(originalMat);
        // The bitmap is first moved so that its centre lies on the area centre, then scaled about
        // that centre, so it stays centred at any scale.
        matrix.postTranslate((screenW - ivW) / 2, (screenH - statusBarH - ivH) / 2);
        matrix.postScale(scale, scale, screenW / 2, (screenH - statusBarH) / 2);
        binding.mImageView1.setImageMatrix(matrix);
    }
    

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onImagePicked(Uri result) {
        if (result != null) {
            Bitmap picked = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, result));
            // If decoding fails, the previous bitmap and matrix are left as they were.
            if (picked == null) return;
            // The ARGB_8888 copy is what getPixel later samples and what setImgFitCenter measures.
            Bitmap modifiableCopy = picked.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = modifiableCopy;
            binding.mImageView1.setImageBitmap(modifiableCopy);
            // The view's matrix is saved before fitting, so setImgFitCenter always starts from
            // this base rather than from a panned or zoomed state.
            originalMat.set(binding.mImageView1.getImageMatrix());
            setImgFitCenter();
        }
    }

    public static void onPickImageClick(ActivityResultLauncher<String> launcher, View view) {
        // GetContent takes a MIME type as input, so the string passed here decides which kinds of
        // content the picker offers.
        launcher.launch(stringDecrypt("", 107));
    }



    private void onCopyClick(View view) {
        // Index 0 is the hex text shown in mTVr, and index 1 is the decimal red, green and blue
        // values joined by separators; the two positive-button branches copy the same two values.
        String[] cho = {String.valueOf(binding.mTVr.getText()), (red + stringDecrypt("", 107) + green + stringDecrypt("", 107) + blue)};
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 107), (dialogInterface, i) -> {
                    // The list starts with item 0 checked, so the position is normally valid. The
                    // INVALID_POSITION check still guards the case where nothing is checked.
                    int pos = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                    if (pos != AdapterView.INVALID_POSITION) {
                        if (pos == 0) {
                            ((ClipboardManager) getSystemService(stringDecrypt("", 107))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 107), String.valueOf(binding.mTVr.getText())));
                            Toast.makeText(context, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
                        }
                        if (pos == 1) {
                            ((ClipboardManager) getSystemService(stringDecrypt("", 107))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 107), red + stringDecrypt("", 107) + green + stringDecrypt("", 107) + blue));
                            Toast.makeText(context, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(stringDecrypt("", 107), null)
                .setSingleChoiceItems(cho, 0, null)/*单选dialog*/
                .create();
        alertDialog.setTitle(stringDecrypt("", 107));
        alertDialog.show();/*显示dialog*/
    }

    private void onPanelToggleClick(View view) {
        // Hiding both the card and the selector also switches onTouchEvent over to moveArate,
        // because it tests the same flag.
        if (is) {
            is = false;
            binding.mLayout1.setVisibility(View.GONE);
            binding.mImageView2.setVisibility(View.GONE);
            binding.suo.setText(stringDecrypt("", 107));
        } else {
            is = true;
            binding.mLayout1.setVisibility(View.VISIBLE);
            binding.mImageView2.setVisibility(View.VISIBLE);
            binding.suo.setText(stringDecrypt("", 107));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches only show a message in mTVr. Touches are consumed in every
        // case.
        if (mbitmap == null) {
            binding.mTVr.setText(stringDecrypt("", 107));
            return true;
        } else {
            if (is) {
                onSelectMove(event);
            } else {
                moveArate(event);
            }
            return true;
        }
    }

    public void setLayoutPosition(int x1, int y1, int x2, int y2) {
        // The card is placed 16dp right of and above the selector, then flipped left on the right
        // half of the screen and below on the upper half. Example: width 1080, x1 700 and 16dp =
        // 48px give ni 748, which is past 540, so a 400px card moves to ni 252 and ends 48px left
        // of the selector.
        int ni = CommonUtils.dpToPx(this, 16f) + x1;
        int nj = y1 - CommonUtils.dpToPx(this, 16f);
        if (ni > screenW / 2) ni -= binding.mLayout1.getWidth() + CommonUtils.dpToPx(this, 32f);
        if (nj < (screenH - statusBarH) / 2) nj += binding.mLayout1.getHeight() + CommonUtils.dpToPx(this, 32f);
        binding.mLayout1.layout(ni, nj - binding.mLayout1.getHeight(), ni + binding.mLayout1.getWidth(), nj);
        // The pixel coordinates come from the inverted matrix and can lie outside the bitmap when
        // the selector is off the image. The bounds check keeps getPixel from throwing, and the
        // else branch clears the read-outs instead.
        if (x2 >= 0 && x2 < mbitmap.getWidth() && y2 >= 0 && y2 < mbitmap.getHeight()) {
            int color = mbitmap.getPixel(x2, y2);
            alpha = Color.alpha(color);
            red = Color.red(color);
            green = Color.green(color);
            blue = Color.blue(color);
            // Coordinates are shown 1-based, so the top-left pixel reads as 1, 1.
            binding.mTVx.setText(stringDecrypt("", 107) + (x2 + 1));
            binding.mTVy.setText(stringDecrypt("", 107) + (y2 + 1));
            binding.mTVa.setText(stringDecrypt("", 107) + alpha);
            binding.mTVc.setText(stringDecrypt("", 107) + red);
            binding.mTVg.setText(stringDecrypt("", 107) + green);
            binding.mTVb.setText(stringDecrypt("", 107) + blue);
            binding.mTVr.setText(stringDecrypt("", 107) + getHexC(alpha, red, green,blue).toUpperCase());
            setTextColor(red, green, blue);
        } else {
            binding.mTVx.setText("");
            binding.mTVy.setText("");
            binding.mTVa.setText("");
            binding.mTVr.setText(stringDecrypt("", 107));
            binding.mTVg.setText("");
            binding.mTVb.setText("");
            binding.mTVc.setText("");
        }
    }

    /**
     * Builds the string from blue towards alpha, prepending each component, so the result reads
     * alpha, red, green, blue. A one-digit component makes the length odd, and a padding string is
     * then prepended. Example: ff, c0, 80, 1f give ffc0801f, which the caller uppercases.
     */
    private String getHexC(int alpha, int red, int green, int blue) {
        String a = "";
        for (int i = 0; i < 4; i++) {
            String b = null;
            switch (i) {
                case 0:
                    b = Integer.toHexString(blue);
                    break;
                case 1:
                    b = Integer.toHexString(green);
                    break;
                case 2:
                    b = Integer.toHexString(red);
                    break;
                case 3:
                    b = Integer.toHexString(alpha);
                    break;
                default:
                    throw new IllegalStateException(stringDecrypt("", 107) + i);
            }
            a = b + a;
            if ((a.length() % 2) != 0) {
                a = stringDecrypt("", 107) + a;
            }
        }
        return a;
    }

    private void setTextColor(int red, int green, int blue) {
        // A weighted brightness above 191 counts as a light colour and picks the first text,
        // stroke and selector-line colours. Example: white gives 255 × 0.921 ≈ 235, so the
        // selector lines turn black; black gives 0, so they turn white.
        if (red * 0.229 + green * 0.578 + blue * 0.114 > 191) {
            binding.mTVc.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVx.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVy.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVa.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVr.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVg.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVb.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mLayout1.setStrokeColor(Color.parseColor(stringDecrypt("", 107)));
            // In both branches the card background is the sampled colour itself, so the text
            // colours are chosen to contrast with it.
            binding.mLayout1.setCardBackgroundColor(Color.rgb(red, green, blue));
            binding.mImageView2.setLineaColor(0, 0, 0);
        } else {
            binding.mTVc.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVx.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVy.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVa.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVr.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVg.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mTVb.setTextColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mLayout1.setStrokeColor(Color.parseColor(stringDecrypt("", 107)));
            binding.mLayout1.setCardBackgroundColor(Color.rgb(red, green, blue));
            binding.mImageView2.setLineaColor(255, 255, 255);
        }
    }
    /**
     * Each pair of input characters becomes one byte: the first character's position in the lookup
     * alphabet gives the high four bits and the second's the low four bits. The first byte is
     * XORed with 71. Each later byte is XORed with key ^ 19 and with the byte before it after
     * decoding, so every byte depends on all earlier ones. Any exception prints a stack trace and
     * returns an empty string.
     */
    public static String stringDecrypt(String srcString, int key) {
        try {
            byte[] bytes = new byte[srcString.length() / 2];
            char[] charArray = srcString.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte k = (byte) (key ^ 19);
            bytes[0] = (byte) (bytes[0] ^ 71);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ (bytes[i] ^ k));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads a class by name through reflection, creates an instance and reads one of its fields as
     * a resource id, then returns that dimension in pixels. Any failure is printed and the result
     * falls back to 0.
     */
    public float getStatusHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName(stringDecrypt("", 107));
            Object o = c.newInstance();
            Field field = c.getField(stringDecrypt("", 107));
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public void init() {
        screenW = context.getResources().getDisplayMetrics().widthPixels;
        screenH = context.getResources().getDisplayMetrics().heightPixels;
        // The 152dp is added to the status bar height, so statusBarH is the total vertical offset
        // above the image area rather than the bar height alone.
        statusBarH = getStatusHeight(this) + CommonUtils.dpToPx(context, 152f);
        start_Point = new PointF();
        mid_Point = new PointF();
        matrix = new Matrix();
        savedMat = new Matrix();
        originalMat = new Matrix();
        down_Point = new PointF();
        img_Point = new PointF();
        binding.mImageView2.setVisibility(View.GONE);
        binding.mImageView1.setImageBitmap(null);
        binding.mTVr.setText(stringDecrypt("", 107));
        // An anonymous subclass with an empty body, so the tap timeout and target come from the
        // TapDetector defaults.
        tapDetector = new TapDetector() {

        };
    }


    // Static entry points for the merged listener classes that dispatch to this screen.
    public static void handlePickedImage(PictureColorActivity a, android.net.Uri uri) { a.onImagePicked(uri); }
    /**
     * Each forwards to the private instance method of the same name on the given activity, so
     * outside callers do not need access to the private handlers.
     */
    public static void onCopyClick(PictureColorActivity a, android.view.View v) { a.onCopyClick(v); }
    public static void onNavigationClick(PictureColorActivity a, android.view.View v) { a.onNavigationClick(v); }
    public static void onPanelToggleClick(PictureColorActivity a, android.view.View v) { a.onPanelToggleClick(v); }
}
