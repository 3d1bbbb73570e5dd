/*
 * Hosts a finger-drawing screen built on a PaletteView, with a bottom bar for undo, redo, draw
 * mode, eraser mode and clear, and toolbar items for pen size, pen colour and saving. Undo and
 * redo move DrawingInfo entries between the palette's drawingList and removedList and then ask it
 * to redraw. Pen size and colour are kept in the activity's fields, so each dialog opens on the
 * last value chosen. Saving copies the view's drawing cache on a background thread and hands the
 * file path to the media scanner before the result is shown.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDrawBinding;
import com.ralverel.xygjx.databinding.DialogSeekbarBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.ralverel.xygjx.widget.PaletteView;

import com.google.android.material.color.MaterialColors;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {
    /**
     * Opaque black in ARGB form, used to seed the colour picker and replaced by each colour the
     * user picks.
     */
    private int textColor = 0xff000000;
    /**
     * The slider's starting value; it reaches the palette only when the pen-size dialog is
     * confirmed, because initActivity never pushes it.
     */
    private int penSize = 6;

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Works as a stack: with 3 strokes, two undos leave 1 in drawingList and 2 in removedList,
     * with the most recently drawn stroke on top of removedList.
     */
    private void undoStroke(View view) {
        PaletteView paletteView = binding.paletteView;
        ArrayList<PaletteView.DrawingInfo> drawingList = paletteView.drawingList;
        int count = drawingList == null ? 0 : drawingList.size();
        if (count > 0) {
            PaletteView.DrawingInfo info = paletteView.drawingList.remove(count - 1);
            if (paletteView.removedList == null) {
                paletteView.removedList = new ArrayList<>(20);
            }
            // count is the size before removal, so 1 means the canvas is now empty and there is
            // nothing left to erase.
            if (count == 1) {
                paletteView.canEraser = false;
            }
            paletteView.removedList.add(info);
            paletteView.reDraw();
        }
    }

    /**
     * Pops the stroke undone last, so redos restore strokes in the reverse order of their undos.
     */
    private void redoStroke(View view) {
        PaletteView paletteView = binding.paletteView;
        ArrayList<PaletteView.DrawingInfo> removedList = paletteView.removedList;
        int count = removedList == null ? 0 : removedList.size();
        if (count > 0) {
            PaletteView.DrawingInfo info = paletteView.removedList.remove(count - 1);
            paletteView.drawingList.add(info);
            paletteView.canEraser = true;
            paletteView.reDraw();
        }
    }

    /**
     * card3 and card4 act as a toggle pair: the active one gets the surface colour and the other
     * gets 0, which is fully transparent.
     */
    private void selectDrawMode(View view) {
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, context.getColor(R.color.white)));
        binding.card4.setCardBackgroundColor(0);
        binding.paletteView.setMode(PaletteView.Mode.DRAW);
    }

    private void selectEraserMode(View view) {
        binding.card4.setCardBackgroundColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, context.getColor(R.color.white)));
        binding.card3.setCardBackgroundColor(0);
        binding.paletteView.setMode(PaletteView.Mode.ERASER);
    }

    /**
     * Does nothing until the palette has a buffer bitmap, which means nothing has been drawn to it
     * yet.
     */
    private void clearCanvas(View view) {
        PaletteView paletteView = binding.paletteView;
        if (paletteView.bufferBitmap != null) {
            ArrayList<PaletteView.DrawingInfo> drawingList = paletteView.drawingList;
            if (drawingList != null) {
                drawingList.clear();
            }
            // removedList is emptied too, so redo cannot bring back strokes from before the clear.
            ArrayList<PaletteView.DrawingInfo> removedList = paletteView.removedList;
            if (removedList != null) {
                removedList.clear();
            }
            paletteView.canEraser = false;
            // Colour 0 makes every pixel transparent; invalidate then makes the view draw the
            // empty buffer.
            paletteView.bufferBitmap.eraseColor(0);
            paletteView.invalidate();
        }
    }

    /**
     * Runs on the worker thread started by menu item 2, and dismisses the loading dialog on each
     * exit path: after the scan, on a null path, or on an exception.
     */
    private void saveImage() {
        try {
            // Copies the cache into a new bitmap before destroyDrawingCache releases it, so the
            // saved image does not depend on the released cache.
            Bitmap result = Bitmap.createBitmap(binding.paletteView.getDrawingCache());
            binding.paletteView.destroyDrawingCache();
            String mSavePath = CommonUtils.saveBitmap(result, stringDecrypt("", 54) + context.getString(R.string.app_name2) + stringDecrypt("", 54), stringDecrypt("", 54) + new SimpleDateFormat(stringDecrypt("", 54)).format(new Date()) + stringDecrypt("", 54));
            if (mSavePath != null) {
                // Once scanning completes, the callback sends a broadcast carrying the scanned URI
                // and posts the snackbar to the UI thread.
                MediaScannerConnection.scanFile(context, new String[]{mSavePath}, null, (path, uri) -> {
                    Intent scanIntent = new Intent(stringDecrypt("", 54));
                    scanIntent.setData(uri);
                    context.sendBroadcast(scanIntent);
                    CommonUtils.loadingDialog.dismiss();
                    ((Activity) context).runOnUiThread(() -> showSavedSnackbar(mSavePath));
                });
            } else {
                CommonUtils.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.loadingDialog.dismiss();
            ((Activity) context).runOnUiThread(this::showToast);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean onOptionsItemSelected(MenuItem item) {
        // These ids are the ones given to the three items added in onCreateOptionsMenu.
        int itemId = item.getItemId();
        if (itemId == 0) {
            DialogSeekbarBinding b = DialogSeekbarBinding.inflate(LayoutInflater.from(context));
            // Both buttons are created with null listeners; their real click handlers are attached
            // in the show listener, because AlertDialog only creates its buttons once it is shown.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 54), null).setNegativeButton(stringDecrypt("", 54), null).setView(b.getRoot()).create();
            dialog.setTitle(stringDecrypt("", 54));
            dialog.setOnShowListener(shownDialog -> {
                setupDialogButtons(dialog, b, shownDialog);
            });
            dialog.show();
            // Set after show so the slider opens on the last confirmed size, for example 6 the
            // first time.
            b.seekbar.setValue(penSize);
            b.seekbar.setLabelFormatter(DrawActivity::toLabelString);
        }
        if (itemId == 1) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogId(0);
            // The alpha slider is hidden, so picked colours keep the alpha the picker gives them.
            builder.setShowAlphaSlider(false);
            builder.setColor(textColor);
            builder.setAllowPresets(true);
            ColorPickerDialog cDialog = builder.create();
            cDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public final void onColorSelected(int colorId, int color) {
                    textColor = color;
                    binding.paletteView.setPenColor(textColor);
                }

                @Override
                public final void onDialogDismissed(int dialogId) {
                }
            });
            cDialog.show(getSupportFragmentManager(), stringDecrypt("", 54));
        }
        if (itemId == 2) {
            CommonUtils.showLoadingDialog(context);
            new Thread(this::saveImage).start();
        }
        // super still runs for every item, including the three handled above, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void showSavedSnackbar(String s) {
        // The external-storage root is cut out of the path so the message shows a shorter,
        // relative location.
        Snackbar sb = Snackbar.make(binding.getRoot(), stringDecrypt("", 54) + CommonUtils.replace(s, FileUtils.getExternalStoragePath(), ""), Snackbar.LENGTH_LONG);
        sb.setAnchorView(binding.bottom);
        sb.setAction(stringDecrypt("", 54), e -> {
        });
        sb.show();
    }

    private void showToast() {
        Toast.makeText(context, stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
    }

    /**
     * The float slider value is truncated, so 6.9 would become 6; the stored size then seeds the
     * next opening of the dialog.
     */
    private void applyPenSize(AlertDialog dialog, DialogSeekbarBinding b, View v) {
        dialog.dismiss();
        penSize = (int) b.seekbar.getValue();
        binding.paletteView.setPenRawSize(penSize);
    }

    static void dismissDialogFrom(AlertDialog dialog, View d) {
        dialog.dismiss();
    }

    /**
     * The replaced listeners call dismiss themselves, so cancel only closes the dialog and confirm
     * closes it and applies the size.
     */
    private void setupDialogButtons(AlertDialog dialog, DialogSeekbarBinding b, DialogInterface dialogI) {
        View vConfirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View vCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        vConfirm.setOnClickListener(v -> {
            applyPenSize(dialog, b, v);
        });
        vCancel.setOnClickListener(d -> {
            dismissDialogFrom(dialog, d);
        });
    }

    // Entry points for the merged listeners (the same actions as the lambdas in initActivity)
    public static void goBack(DrawActivity activity, View view) {
        activity.goBack(view);
    }

    public static void undoStroke(DrawActivity activity, View view) {
        activity.undoStroke(view);
    }

    public static void redoStroke(DrawActivity activity, View view) {
        activity.redoStroke(view);
    }

    /**
     * Delegates to selectDrawMode; handleClick below delegates to selectEraserMode.
     */
    public static void selectModeA(DrawActivity activity, View view) {
        activity.selectDrawMode(view);
    }

    public static void handleClick(DrawActivity activity, View view) {
        activity.selectEraserMode(view);
    }

    public static void clearCanvas(DrawActivity activity, View view) {
        activity.clearCanvas(view);
    }

    public static void setupDialogButtons(DrawActivity activity, AlertDialog dialog, DialogSeekbarBinding b, DialogInterface dialogI) {
        activity.setupDialogButtons(dialog, b, dialogI);
    }

    public static void onSeekbarConfirm(DrawActivity activity, AlertDialog dialog, DialogSeekbarBinding b, View v) {
        activity.applyPenSize(dialog, b, v);
    }

    /**
     * Shows slider values as whole numbers, for example 6.0 as "6".
     */
    private static String toLabelString(float v) {
        return String.valueOf((int) v);
    }

    // Decodes a hex string whose bytes are chained with a rolling XOR
    public static String stringDecrypt(String encryptedStr, int key) {
        try {
            // Every call here passes 54, and 54 ^ 50 gives 4.
            int keyGen = key ^ 50;
            int len = encryptedStr.length() / 2;
            char[] chars = encryptedStr.toCharArray();
            byte[] byteString = new byte[len];
            String hexString = "";
            for (int i = 0; i < len; i++) {
                // Each pair of characters becomes one byte: the first gives the high four bits and
                // the second the low four bits.
                byteString[i] = (byte) (hexString.indexOf(chars[i * 2]) << 4 | hexString.indexOf(chars[i * 2 + 1]));
            }
            byteString[0] ^= 80;
            // Each byte is XORed with the previous byte, which has already been decoded, and with
            // keyGen, so the bytes must be decoded strictly in order.
            for (int i = 1; i < len; i++) {
                byteString[i] ^= byteString[i - 1] ^ keyGen;
            }
            return new String(byteString, hexString);
        } catch (Exception e) {
            // Any failure while decoding, such as an index out of range or an unknown charset, is
            // logged and gives an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont((getResources().getConfiguration().uiMode != 33)).navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33)).init();
        binding.toolbar.setTitle(stringDecrypt("", 54));
        binding.toolbar.setSubtitle(stringDecrypt("", 54));
        setSupportActionBar(binding.toolbar);
        // The action bar exists only after setSupportActionBar, so requireNonNull fails fast if
        // the toolbar was not installed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener((e) -> {
            goBack(e);
        });
        // Highlights the draw card on start; the palette's mode is not set here, only the card
        // colour.
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, context.getColor(R.color.white)));
        binding.card1.setOnClickListener((e) -> {
            undoStroke(e);
        });
        binding.card2.setOnClickListener((e) -> {
            redoStroke(e);
        });
        binding.card3.setOnClickListener((e) -> {
            selectDrawMode(e);
        });
        binding.card4.setOnClickListener((e) -> {
            selectEraserMode(e);
        });
        binding.card5.setOnClickListener((e) -> {
            clearCanvas(e);
        });
        // Gives the bottom bar a rounded background in the theme's background colour, with the
        // light Material background as the fallback.
        CommonUtils.setRoundedBackground(context, binding.bottom, MaterialColors.getColor(context, android.R.attr.colorBackground, context.getColor(com.google.android.material.R.color.background_material_light)), 3, 0, 0);
        CommonUtils.setTouchFeedback(binding.bottom, 0);
        CommonUtils.setTouchFeedback(binding.linear, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item is always shown in the toolbar as an icon, and ids 0 to 2 are the values
        // matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 54)).setIcon(R.drawable.tool_pen_line).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 54)).setIcon(R.drawable.tool_color_picker).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 2, Menu.NONE, stringDecrypt("", 54)).setIcon(R.drawable.tool_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


}
