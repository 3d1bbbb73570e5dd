/*
 * Collects static Android helpers for building transitions and rounded backgrounds, showing task,
 * loading and message dialogs, reading and writing the clipboard, saving bitmaps and cache text,
 * formatting sizes and decrypting AES text. Many system service names, labels, asset names and
 * format patterns are stored as hex strings and turned into text at runtime by decryptString, so
 * those helpers depend on it. The only shared state is the static loadingDialog, which
 * showLoadingDialog replaces on each call. Several helpers catch their own exceptions and return
 * an empty string, null or nothing instead of throwing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.listener.PaddingInsetsListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.ralverel.xygjx.activity.DialogShowListener;
import com.ralverel.xygjx.activity.DismissClickListener;
import com.ralverel.xygjx.activity.AppDetailsClickListener;
import com.ralverel.xygjx.databinding.DialogLoadBinding;
import com.ralverel.xygjx.databinding.DialogTaskBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CommonUtils {

    @SuppressLint("ResourceAsColor")
    public static MaterialContainerTransform createBackgroundTransition(Context context) {
        MaterialContainerTransform transition = new MaterialContainerTransform();
        // The theme's colorBackground, or black when the attribute is missing, is used for both
        // container ends and the scrim, so the animated content blends into the window background.
        int color = com.google.android.material.color.MaterialColors.getColor(context,android.R.attr.colorBackground,android.graphics.Color.BLACK); 
        // Only the activity's content view is animated: it fades in over 500 ms on a
        // fast-out-slow-in curve.
        transition.addTarget(android.R.id.content);
        transition.setDuration(500);
        transition.setFadeMode(MaterialContainerTransform.FADE_MODE_IN);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.setStartContainerColor(color);
        transition.setEndContainerColor(color);
        transition.setScrimColor(color);
        return transition;
    }

    /**
     * Holds the dialog most recently created by showLoadingDialog; each call replaces the
     * reference, and nothing in this class dismisses it.
     */
    public static AlertDialog loadingDialog;
    /**
     * Elevation and both corner values are in dp and are converted with dpToPx. Only the top-left
     * and top-right corners are rounded; the bottom two are fixed at zero radius. The shadow color
     * is transparent, so the elevation serves the overlay prepared by initializeElevationOverlay
     * rather than a visible shadow.
     */
    public static void setRoundedBackground(
            Context context,
            LinearLayoutCompat linear,
            int color,
            int elevation,
            int conner1,
            int conner2
    ) {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        float elevationPx = dpToPx(context, elevation);
        drawable.setElevation(elevationPx);
        drawable.setShadowColor(android.graphics.Color.TRANSPARENT);
        drawable.setFillColor(ColorStateList.valueOf(color));
        drawable.setShadowCompatRotation(0);
        drawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        drawable.initializeElevationOverlay(context);
        ShapeAppearanceModel currentShapeModel = drawable.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(currentShapeModel);
        float radiusPx = dpToPx(context, conner1);
        builder.setTopLeftCorner(CornerFamily.ROUNDED, radiusPx);
        float radiusPx1 = dpToPx(context, conner2);
        builder.setTopRightCorner(CornerFamily.ROUNDED, radiusPx1);
        float radiusPx2 = dpToPx(context, 0);
        builder.setBottomRightCorner(CornerFamily.ROUNDED, radiusPx2);
        float radiusPx3 = dpToPx(context, 0);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, radiusPx3);
        ShapeAppearanceModel shapeModel = builder.build();
        drawable.setShapeAppearanceModel(shapeModel);
        ViewCompat.setBackground(linear, drawable);
    }
    /**
     * Returns the text after the first str0, ending at the next str1. An empty str1 returns the
     * rest of the string. If str0 is not found, or str1 is not found (substring(0, -1) throws), ""
     * is returned.
     */
    public static String substringBetween(String str, String str0, String str1) {
        // Example: for "a[b]c" with "[" and "]", index1 is 1, str2 becomes "b]c", and cutting at
        // the index of "]" (1) gives "b".
        int index1 = str.indexOf(str0);
        if (index1 < 0) return "";
        String str2 = str.substring(index1+str0.length());
        if(str1.equals("")) return str2;
        try {
            str2 = str2.substring(0,str2.indexOf(str1));
            return str2;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
/**
 * Saves the bitmap as a PNG named fileName under the external storage path plus folder. Returns
 * the absolute path, or null when the bitmap is null or the write fails.
 */
public static String saveBitmap(Bitmap bitmap, String folder, String fileName) {
    if (bitmap == null) {
        return null;
    } else {
        // folder is joined to the storage path with concat, so no separator is inserted between
        // them. The directory is created only when it is missing.
        if (!FileUtils.fileExists(FileUtils.getExternalStoragePath().concat(folder))) {
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath().concat(folder));
        }
        File saveDirectory = new File(FileUtils.getExternalStoragePath().concat(folder));

        File file = new File(saveDirectory, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            // The path is returned only after compress and flush succeed. The finally block still
            // closes the stream on both the success and the failure path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

    /**
     * Clears the view's focus, then hides the soft keyboard using the view's window token, so the
     * view must be attached. The service name is decoded at runtime, and hiding is skipped when
     * the manager reports no active input.
     */
    public static void hideKeyboard(Context context, View view) {
        view.clearFocus();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(decryptString("38332a31351f063c2528333f"));
        if (imm.isActive())
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates toward zero:
        // at density 2.0, 10.7 dp gives 21.4, which becomes 21.
        return (int)
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the text of the first clip item. Returns "" when there is no service, no primary
     * clip, no items, or the first item carries no text.
     */
    public static String getClipboardText(Context context) {

        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(decryptString("323b312d26393a2722"));
        if (clipboard != null
                && clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = clipboard.getPrimaryClip().getItemAt(0).getText();
            String addedTextString = addedText == null ? "" : addedText.toString();
            return addedTextString;
        } else {
            return "";
        }
    }

    public static void showTaskDialog(Context context) {
        DialogTaskBinding binding = DialogTaskBinding.inflate(LayoutInflater.from(context));
        AlertDialog taskDialog =
                new MaterialAlertDialogBuilder(context)
                        .setView(binding.getRoot())
                        .create();
        // The dialog is shown before the animation and listeners are attached. This works because
        // the inflated binding's views already exist; both buttons receive the created dialog.
        taskDialog.show();
        binding.lottie.setAnimation(decryptString("242f3637383c71702d2835"));
        binding.button1.setOnClickListener(new DismissClickListener(taskDialog, 1));
        binding.button2.setOnClickListener(new AppDetailsClickListener(taskDialog, context));
    }
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        // The url is appended unchanged to a prefix decoded at runtime. If no activity can handle
        // the intent, the exception is swallowed and nothing happens.
        intent.setData(Uri.parse(decryptString("3c28342a2b213f29233b3e252d672134793f270f12363f2e6f6a28766a37797e332a65612834306122465023405723400328776b346b7938367c234011303a707b3f337f234003287c23400337632241142029367c224311253461233072612243113b3e22293239752330682b2c291b0d2029367c224307263337252d782330697a2243").concat(url)));
        try {
            context.startActivity(intent);
        } catch (Exception aaaa) {
        }
    }

  
    /**
     * Registers a PaddingInsetsListener, built from customPadding and the view, through Material's
     * restricted ViewUtils helper, which invokes it as window insets are applied to rootView.
     */
    @SuppressLint("RestrictedApi")
    public static void setTouchFeedback(View rootView, int customPadding) {
        ViewUtils.doOnApplyWindowInsets(
                rootView, new PaddingInsetsListener(customPadding, rootView));
    }

    public static String formatFileSize(long sizeInBytes) {
        NumberFormat df = new DecimalFormat(decryptString("72392a34"));
        
        // Zero returns a fixed decoded string. Other sizes are scaled by powers of 1024 and
        // suffixed with decoded units: 1536 bytes falls in the second branch and becomes
        // 1536/1024.0 = 1.5 before formatting. Negative values take the first less-than branch
        // unscaled.
        if (sizeInBytes == 0) {
            return decryptString("6146");
        } else if (sizeInBytes < 1024) {
            return df.format((double) sizeInBytes) + decryptString("13");
        } else if (sizeInBytes < 1024 * 1024) {
            return df.format(sizeInBytes / 1024.0) + decryptString("1a3d");
        } else if (sizeInBytes < 1024 * 1024 * 1024) {
            return df.format(sizeInBytes / (1024.0 * 1024)) + decryptString("1c3b");
        } else {
            return df.format(sizeInBytes / (1024.0 * 1024 * 1024)) + decryptString("1631");
        }
    }

    /**
     * Turns a lowercase hex string into text by reversing a chained XOR. Returns "" on any
     * failure.
     */
    public static String decryptString(String hex) {
        try {
        // Two hex digits make one byte. An odd trailing digit is dropped by the integer division,
        // only lowercase digits are recognised, and an empty input makes the bytes[0] access below
        // throw, which ends in the "" return.
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
        }

        // Every byte after the first is mixed with this same key and with the byte before it.
        byte key = 0x34;

        // 第一个字符还原
        bytes[0] = (byte) (bytes[0] ^ 0x51); 

        // 后续字符还原
        for (int i = 1; i < bytes.length; i++) {
            // bytes[i - 1] has already been restored by the previous iteration, so decoding must
            // run left to right; each output byte depends on all earlier ones.
            bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
        }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Tries to hide the keyboard first. If context is not an Activity or nothing has focus, the
     * exception is printed and the dialog is still shown.
     */
    public static void showLoadingDialog(Context context) {
		try{
			((InputMethodManager) context.getSystemService(decryptString("38332a31351f063c2528333f")))
                   .hideSoftInputFromWindow(Objects.requireNonNull(((Activity) context).getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        DialogLoadBinding binding = DialogLoadBinding.inflate(LayoutInflater.from(context));
        loadingDialog.setView(binding.getRoot());
        loadingDialog.show();
        WindowManager.LayoutParams layoutParams =
                Objects.requireNonNull(loadingDialog.getWindow()).getAttributes();
        // The window exists only after show(), so the width is set afterwards. Integer division
        // runs before the multiply: a 1080 px wide screen gives 1080/5*3 = 648, and 1081 also
        // gives 648.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels) / 5 * 3;

        loadingDialog.getWindow().setAttributes(layoutParams);
    }
	
    /**
     * Replaces every literal occurrence of target, not a regular expression.
     */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** AES/CBC/PKCS5Padding of Base64 text, with the key and iv given as strings. */
    public static String decrypt(String data, String key, String iv) {
        try {
            // As UTF-8 bytes, key must be 16, 24 or 32 bytes and iv 16 bytes. A bad length, bad
            // Base64, a wrong key or bad padding throws inside the try, and "" is returned.
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv.getBytes("UTF-8")));
            return new String(cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Puts the text on the clipboard under label, then shows a short toast from the copied string
     * resource.
     */
    public static void copyText(Context context, String label, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText(label, text));
        android.widget.Toast.makeText(context, com.ralverel.xygjx.R.string.copied, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Keeps text in the app's cache folder under name; a failed write is only printed. */
    public static void saveCache(Context context, String name, String text) {
        // The file name gets a ".cache" suffix and any existing file of that name is overwritten.
        // try-with-resources closes the stream even when the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name + ".cache"))) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Opens the app's page in the store. */
    public static void actionOpenAppDetail(Context context, String packageName) {
        // Unlike openUrl, this does not catch anything: if no activity handles the market URI, the
        // exception reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

   /**
    * Collects the names of all interfaces that are up and reports whether either of two names
    * decoded at runtime is among them. An exception during enumeration stops the collection, and
    * only the names gathered so far are checked.
    */
   public static boolean isSpecialInterfaceUp() {
    List<String> netInterfaces = new ArrayList<>();
    try {
        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (intf.isUp()) {
                netInterfaces.add(intf.getName());
            }
        }
    } catch (Exception ignored) {
    }
    return netInterfaces.contains(decryptString("25352f6a")) || netInterfaces.contains(decryptString("21343474"));
}

 public static void showMessageDialog(Context context, String title, String message) {
        // Both buttons have null listeners, so each simply dismisses the dialog. Their labels are
        // decoded at runtime.
        AlertDialog messageDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(decryptString("b4751d5c590a"), null)
                .setNegativeButton(decryptString("b45e2d44640a"), null)
                .create();
        messageDialog.setTitle(title);
		messageDialog.setMessage(message);
		// The show listener is attached before show() so that it fires on this showing.
		messageDialog.setOnShowListener(new DialogShowListener(3,messageDialog,context,message));
        messageDialog.show();
        WindowManager.LayoutParams layoutParams =
                messageDialog.getWindow().getAttributes();
        // Width is nine tenths of the screen after integer division: 1080 px gives 1080/10*9 =
        // 972.
        layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels) / 10 * 9;
        messageDialog.getWindow().setAttributes(layoutParams);
           
    }
	 /**
	  * Returns a frame chosen by getFrameAtTime with no time argument, or null when the source
	  * cannot be opened. The retriever is always released in finally, and release failures are
	  * only printed.
	  */
	 public static Bitmap extractVideoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return frame;
    }
}
