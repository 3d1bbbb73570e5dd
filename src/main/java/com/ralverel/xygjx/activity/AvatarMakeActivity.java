/*
 * Lets the user pick an avatar picture, choose a frame picture from the app's frame folder, and
 * save the two combined as one image. initActivity wires the pick and save buttons and starts a
 * background thread that lists the frame folder, oldest file first, into items; the grid is then
 * built on the UI thread. Tapping a frame decodes it into frame, picking a picture decodes it into
 * avatar, and save composes the two and hands the result to PictureTools on another thread. When
 * the folder holds no frames, the save-file dialog opens, and saveAvatar sends its request with
 * AvatarMakeActivity$3 as the callback.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.AvatarMakeAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAvatarMakeBinding;
import com.ralverel.xygjx.databinding.DialogSaveFileBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.FileUtils;
import http.HttpRequest;

/**
 * Avatar frame maker: pick an avatar, tap one of the frame pictures kept in the app's frame folder to lay it over
 * the avatar, save the result as PNG. With no frames yet, the save-file dialog gets the frame pack.
 */
public class AvatarMakeActivity extends BaseActivity<ActivityAvatarMakeBinding> {
    /**
     * Rows for the frame grid, one per file, each holding the file path under the adapter's key;
     * loadFrames rebuilds it.
     */
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * A scratch slot: loadFrames creates each row here through addItem and reads it back with
     * getCurrentItem before adding it to items.
     */
    private HashMap<String, Object> currentItem;
    /**
     * Null until a picture has been picked and decoded; save refuses to compose while it is null.
     */
    private Bitmap avatar;
    /**
     * Null when no frame has been chosen or its file could not be decoded; compose then draws the
     * avatar alone.
     */
    private Bitmap frame;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Whatever bitmap PictureTools.load returns for the picked Uri goes to setAvatar, which
        // ignores null.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        binding.button1.setOnClickListener(new LaunchOnClickListener(launcher, 0));
        binding.button2.setOnClickListener(new com.google.android.material.sidesheet.SideSheetClickListener(3, this));
        // The frames are shown four to a row.
        binding.rv.setLayoutManager(new GridLayoutManager(context, 4));
        // The folder is listed off the UI thread; loadFrames posts the grid back with
        // runOnUiThread.
        new Thread(this::loadFrames).start();
    }

    /** The folder the frame pictures are kept in: the one AvatarScanRunnable fills. */
    private String frameFolder() {
        // The path is built by plain concatenation: the external storage path, a fixed string, the
        // app name, then a second fixed string.
        return FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.decryptString("7d") + getString(R.string.app_name) + AvatarMakeActivity$3.decryptString("7ddf54054473197d4601536e18aa");
    }

    private void loadFrames() {
        // Cleared first, so a reload never doubles the rows.
        items.clear();
        for (File file : listFileSortByModifyTime(frameFolder())) {
            addItem(this, new HashMap<>());
            getCurrentItem(this).put(AvatarMakeAdapter.stringDecrypt("", 62), file.toString());
            getItems(this).add(getCurrentItem(this));
        }
        // Views may only be touched on the UI thread, so the adapter is set there once the list is
        // complete.
        runOnUiThread(() -> {
            AvatarMakeAdapter adapter = new AvatarMakeAdapter(items);
            adapter.setOnItemClickListener((view, position, item) -> handleItemClick(this, view, (HashMap) item, position));
            binding.rv.setAdapter(adapter);
            // An empty folder leads straight to the save-file dialog.
            if (items.isEmpty()) showSaveDialog();
        });
    }

    /** The save-file dialog: its OK requests the frame pack (saveAvatar), its cancel closes it. */
    private void showSaveDialog() {
        DialogSaveFileBinding dialogBinding = DialogSaveFileBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        dialogBinding.textInputEditText.addTextChangedListener(new AvatarMakeActivity$1(dialogBinding));
        dialogBinding.button1.setOnClickListener(new DialogClickListener(dialog, 0));
        dialogBinding.button2.setOnClickListener(new SaveDialogClickListener(this, dialogBinding,
                AvatarMakeAdapter.stringDecrypt("", 62), AvatarMakeAdapter.stringDecrypt("", 62), dialog, context, 0));
        dialog.show();
    }

    private void setAvatar(Bitmap bitmap) {
        // A null from a failed decode keeps the previous avatar instead of clearing it.
        if (bitmap == null) return;
        avatar = bitmap;
        binding.img.setImageBitmap(bitmap);
    }

    private void setFrame(String path) {
        // decodeFile returns null for a missing or unreadable file, which leaves frame null and
        // the preview empty.
        frame = BitmapFactory.decodeFile(path);
        binding.frame.setImageBitmap(frame);
    }

    /** The avatar cropped to a square with the chosen frame drawn over it. */
    Bitmap compose() {
        // Crops the avatar to a centred square. For an 800×600 avatar, side is 600, left is 100
        // and top is 0, so the source rectangle (100,0)-(700,600) is copied one to one into the
        // 600×600 output.
        int side = Math.min(avatar.getWidth(), avatar.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int left = (avatar.getWidth() - side) / 2;
        int top = (avatar.getHeight() - side) / 2;
        canvas.drawBitmap(avatar, new Rect(left, top, left + side, top + side), new Rect(0, 0, side, side), null);
        // The frame is stretched over the whole square whatever its own size.
        if (frame != null) canvas.drawBitmap(frame, null, new Rect(0, 0, side, side), null);
        return out;
    }

    private void save() {
        // This guard is needed because compose reads the avatar's size and would throw on null.
        if (avatar == null) {
            Toast.makeText(context, R.string.tp_pick_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // Composing stays on the UI thread; only the saving runs on a new thread.
        Bitmap result = compose();
        new Thread(() -> PictureTools.save(this, result)).start();
    }

    /** Files of a folder, oldest first; empty when the folder does not exist. */
    public static List<File> listFileSortByModifyTime(String folder) {
        // listFiles returns null when the path is missing or is not a folder. The filter keeps
        // plain files and skips subfolders.
        File[] files = new File(folder).listFiles(File::isFile);
        List<File> list = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        // Sorted by ascending modification time, so the file changed longest ago comes first.
        // Files with equal times keep their listing order, because List.sort is stable.
        list.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return list;
    }

    /** Queues a download (e.g. a frame pack) into folder/name with Aria and tells the user. */
    public void Download(Context context, String title, String message, String url, String folder, String name) {
        // The target path is folder and name joined as is, so folder must end with a separator.
        // The two ignore calls skip Aria's permission check and its check for an occupied file
        // path.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(folder + name).create();
        // The toast is posted to the UI thread, so Download can be called from a background
        // thread.
        runOnUiThread(() -> Toast.makeText(context, title, Toast.LENGTH_SHORT).show());
    }

    // Static entry points for the launcher, result, dialog and click listener classes that dispatch to this screen.
    public static void addItem(AvatarMakeActivity activity, HashMap<String, Object> item) {
        // This only sets the scratch row; it does not add anything to items.
        activity.currentItem = item;
    }

    public static HashMap<String, Object> getCurrentItem(AvatarMakeActivity activity) {
        return activity.currentItem;
    }

    public static ArrayList<HashMap<String, Object>> getItems(AvatarMakeActivity activity) {
        return activity.items;
    }

    public static void handleItemClick(AvatarMakeActivity activity, View view, HashMap item, int position) {
        // The path stored under the adapter's key in the tapped row becomes the frame shown.
        activity.setFrame(String.valueOf(item.get(AvatarMakeAdapter.stringDecrypt("", 62))));
    }

    public static void applyAvatarPath(AvatarMakeActivity activity, String path) {
        // Decodes a file path into the avatar; setAvatar ignores a null result.
        activity.setAvatar(BitmapFactory.decodeFile(path));
    }

    public static void onImagePicked(AvatarMakeActivity activity, Uri uri) {
        activity.setAvatar(PictureTools.load(activity, uri));
    }

    public static void handleResultUri(AvatarMakeActivity activity, Uri uri) {
        // Treated exactly like a picked image.
        onImagePicked(activity, uri);
    }

    public static void onImageSaved(AvatarMakeActivity activity, String path, String scannedPath, Uri uri) {
        PictureTools.announce(activity, path);
    }

    public static void onPickClick(ActivityResultLauncher launcher, View view) {
        // Opens the content picker limited to image types.
        launcher.launch("image/*");
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void handleClick(AvatarMakeActivity activity, View view) {
        activity.save();
    }

    public static void onMakeClick(View view) {
        // Saves only when the view belongs to this screen; otherwise the click does nothing.
        if (PictureTools.activityOf(view) instanceof AvatarMakeActivity) ((AvatarMakeActivity) PictureTools.activityOf(view)).save();
    }

    public static void confirmAvatar(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Requests the frame pack at the address name; AvatarMakeActivity$3 copies it from the folder size and lists it. */
    public static void saveAvatar(AvatarMakeActivity activity, DialogSaveFileBinding binding, String name, String size,
                                  AlertDialog dialog, Context context, View view) {
        // An empty field shows the required error and sends nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(context.getString(R.string.gallery_required));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // The progress bar is shown while the request runs; the binding is passed to
        // AvatarMakeActivity$3 along with the dialog.
        binding.jdt.setVisibility(View.VISIBLE);
        HttpRequest request = new HttpRequest();
        // The name argument itself is used as the request address.
        request.url = name;
        request.build().enqueue(new AvatarMakeActivity$3(activity, binding, dialog, name, context, size));
    }
}
