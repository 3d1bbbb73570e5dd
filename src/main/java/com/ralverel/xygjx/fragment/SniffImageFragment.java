/*
 * Lists collected image entries in a RecyclerView and, when one is tapped, opens a three-button
 * dialog for that entry. Entries arrive as string-keyed maps through addImages and are cleared
 * through removeDataAll. Both delegate to the adapter built in onInitView, so they need onInitView
 * to have run first. From the dialog, a map value can be opened in BrowserActivity, queued as an
 * Aria download with a Snackbar link to DownloadActivity, or copied to the clipboard. Every label,
 * map key and path piece is produced by stringDecrypt at the point of use.
 */
package com.ralverel.xygjx.fragment;

import com.ralverel.xygjx.R;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.adapter.SniffImageAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentSniffImageBinding;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    private SniffImageAdapter adapter;
    /**
     * Backing list passed to the adapter's constructor; entries are added and removed through the
     * adapter rather than here.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Left empty because all setup happens in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Appends one entry through the adapter; throws NullPointerException if called before
     * onInitView assigns adapter.
     */
    public void addImages(HashMap<String, Object> map) {
        adapter.addData(map);

    }

    @SuppressLint({"SimpleDateFormat"})
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so scrolling back reuses them instead of
        // rebinding.
        int count = 9999;
        binding.rv.setItemViewCacheSize(count);
        CommonUtils.setTouchFeedback(binding.rv, 10);
        adapter = new SniffImageAdapter(listmap);
        adapter.setOnItemClickListener((v, i, item) -> { HashMap<String, Object> map = (HashMap<String, Object>) item;
            // Buttons get null listeners here and real ones in onShow. getButton only returns
            // buttons once the dialog is shown, and a listener set directly on a button replaces
            // the default dismiss-on-click, so each handler dismisses the dialog itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setNeutralButton(stringDecrypt("", 5), null)
                    .setNegativeButton(stringDecrypt("", 5), null)
                    .setPositiveButton(stringDecrypt("", 5), null)
                    .create();
            // The title is a file name guessed from a URL-like map value, with no
            // Content-Disposition or MIME type given.
            dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 5))), null, null));
            dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 5))));
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // The local names do not match the constants: BUTTON_POSITIVE opens the
                    // browser, BUTTON_NEGATIVE starts the download and BUTTON_NEUTRAL copies the
                    // link.
                    Button neutral = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button positive = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button negative = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    neutral.setOnClickListener(view -> openInBrowser(dialog, map, view));
                    positive.setOnClickListener((view) -> {
                        dialog.dismiss();
                        // The file path joins the external storage path, the app name and the
                        // current time, so taps at different moments get different paths.
                        // ignoreFilePathOccupy lets the task be created even if that path is
                        // already in use.
                        Aria.download(context)
                                .load(String.valueOf(map.get(stringDecrypt("", 5))))
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(String.valueOf(map.get(stringDecrypt("", 5))))
                                .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 5) + getString(R.string.app_name) + stringDecrypt("", 5) + new SimpleDateFormat(stringDecrypt("", 5)).format(new Date()) + stringDecrypt("", 5))
                                .create();
                        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 5), Snackbar.LENGTH_LONG);
                        snackbar.setAction(stringDecrypt("", 5), actionView -> startDownloadActivity(actionView));
                        snackbar.show();
                    });
                    negative.setOnClickListener(view -> copyLinkToClipboard(dialog, map, view));
                }
            });
            dialog.show();
        });
        binding.rv.setAdapter(adapter);
    }

    /**
     * Dismisses first, then passes one map value as an extra to BrowserActivity.
     */
    private void openInBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 5), String.valueOf(map.get(stringDecrypt("", 5)))));
    }

    private void startDownloadActivity(View v) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    private void copyLinkToClipboard(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        // Looks the clipboard service up by name, replaces the primary clip with one map value as
        // plain text, and confirms with a Toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 5));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 5), String.valueOf(map.get(stringDecrypt("", 5)))));
        Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears every entry through the adapter, with the same onInitView precondition as addImages.
     */
    public void removeDataAll() {
        adapter.removeDataAll();
    }


    // Decodes an obfuscated string constant; returns an empty string on failure.
    public static String stringDecrypt(String s, int key) {
        try {
            // Each pair of input characters becomes one byte: the first character's table position
            // gives the high four bits and the second's the low four. An odd trailing character is
            // dropped.
            int charsSize = s.length() / 2;
            char[] dataChars = s.toCharArray();
            byte[] data = new byte[charsSize];
            for (int i = 0; i < charsSize; i++) {
                data[i] = (byte) ("".indexOf(dataChars[i * 2]) << 4 | "".indexOf(dataChars[i * 2 + 1]));
            }
            // The mask mixes the caller's key with a fixed constant; for key 5 it is 0x7b ^ 0x05 =
            // 0x7e.
            byte xor = (byte) (0x7b ^ key);
            data[0] = (byte) (data[0] ^ 0x2b);
            // Works left to right: each byte is XORed with the already-decoded previous byte and
            // the mask, so one wrong input byte also changes every byte after it.
            for (int i = 1; i < charsSize; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xor);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that call the private dialog handlers on a given fragment instance.
     */
    public static void copyLinkToClipboard(SniffImageFragment f, AlertDialog d, HashMap<String, Object> m, View v) { f.copyLinkToClipboard(d, m, v); }
    public static void openInBrowser(SniffImageFragment f, AlertDialog d, HashMap<String, Object> m, View v) { f.openInBrowser(d, m, v); }
    /**
     * Wires BUTTON_POSITIVE to the browser and BUTTON_NEUTRAL to the clipboard, leaving
     * BUTTON_NEGATIVE untouched. The dialog must already be shown for getButton to return buttons.
     */
    public static void setupDialogButtons(SniffImageFragment f, AlertDialog d, HashMap<String, Object> m, FragmentSniffImageBinding b, DialogInterface di) { d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> f.openInBrowser(d, m, v)); d.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> f.copyLinkToClipboard(d, m, v)); }
}
