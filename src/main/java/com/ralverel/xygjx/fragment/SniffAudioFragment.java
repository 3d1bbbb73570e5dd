/*
 * Lists detected audio links in a RecyclerView; callers add rows with addImages and clear them
 * with removeDataAll. Tapping a row opens a dialog whose three buttons are wired once it is shown:
 * open the link in the browser, download it with Aria into external storage under a timestamped
 * name, or copy it to the clipboard. A MediaPlayer, a slider and a handler-driven runnable are
 * held to mirror the playback position once per second. Static forwarders at the end expose the
 * private dialog handlers.
 */
package com.ralverel.xygjx.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.adapter.SniffAudioAdapter;
import com.ralverel.xygjx.base.BaseFragment;
import com.ralverel.xygjx.databinding.FragmentSniffAudioBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffAudioFragment extends BaseFragment<FragmentSniffAudioBinding> {

    /**
     * Created in onInitView; addImages and removeDataAll use it, so they must not run before that.
     */
    private SniffAudioAdapter adapter;
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * While false, the runnable leaves the slider alone but keeps rescheduling itself.
     */
    private boolean is = true;
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reschedules itself every 1000 ms whether or not audio is playing, so it runs until removed
     * from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (is) {
                    // The player position in milliseconds is cast to int for the slider.
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onInitView(Bundle bundle, FragmentSniffAudioBinding binding, FragmentActivity fragmentActivity) {
        binding.rv.setItemViewCacheSize(9999);
        app.util.CommonUtils.setTouchFeedback(binding.rv, 10);
        mediaPlayer = new MediaPlayer();
        adapter = new SniffAudioAdapter(listmap);
        // The clicked row's map and position go to the dialog.
        adapter.setOnItemClickListener((view, position, map) -> showSniffDialog(binding, view, (HashMap<String, Object>) map, position));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Appends one row map through the adapter.
     */
    public void addImages(HashMap<String, Object> map) {
        adapter.addData(map);
    }

    public void removeDataAll() {
        adapter.removeDataAll();
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String str, int key) {
        // Same pair-to-byte and chained XOR scheme, with 0x66 for the first byte. With key 62 the
        // mask is 0x3e^0x69 = 0x57.
        try {
            int len = str.length() / 2;
            byte[] result = new byte[len];
            char[] achar = str.toCharArray();
            String string = "";

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                result[i] = (byte) (string.indexOf(achar[pos]) << 4 | string.indexOf(achar[pos + 1]));
            }

            byte mask = (byte) (key ^ 0x69);
            byte previous = (byte) (result[0] ^ 0x66);
            result[0] = previous;
            for (int i = 1; i < len; i++) {
                previous = (byte) (previous ^ result[i] ^ mask);
                result[i] = previous;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String formatTime(int time) {
        // The int is taken as milliseconds since the epoch and formatted in the default time zone.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 62));
        return format.format(date);
    }

    private void showSniffDialog(FragmentSniffAudioBinding binding, View view, HashMap<String, Object> map, int position) {
        // The builder's buttons have no listeners. The real handlers are set after showing, so
        // they replace the automatic dismiss, which is why each handler dismisses the dialog
        // itself.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 62), null).setNegativeButton(stringDecrypt("", 62), null).setPositiveButton(stringDecrypt("", 62), null).create();
        // The title is a file name guessed from the row's link.
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 62))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 62))));
        // getButton returns nothing before the dialog is shown, so the buttons are wired in the
        // show listener.
        dialog.setOnShowListener(di -> setupDialogButtons(dialog, map, binding, di));

        dialog.show();
    }

    private void setupDialogButtons(AlertDialog dialog, HashMap<String, Object> map, FragmentSniffAudioBinding binding, DialogInterface di) {
        // Despite the names, the positive button opens the browser, the negative one downloads and
        // the neutral one copies the link.
        View neutral = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View positive = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        neutral.setOnClickListener(v -> openBrowser(dialog, map, v));
        negative.setOnClickListener(v -> startDownload(dialog, map, binding, v));
        positive.setOnClickListener(v -> copyLink(dialog, map, v));
    }

    private void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 62), String.valueOf(map.get(stringDecrypt("", 62)))));
    }

    private void startDownload(AlertDialog dialog, HashMap<String, Object> map, FragmentSniffAudioBinding binding, View v) {
        dialog.dismiss();
        // The link is loaded, permission and occupied-path checks are skipped and an extend field
        // is set. The path joins external storage, a separator, the show_video string, a timestamp
        // and a suffix, so downloads get distinct names down to the format's resolution. create()
        // registers the task.
        Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 62)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 62)).setFilePath(app.util.FileUtils.getExternalStoragePath() + stringDecrypt("", 62) + getString(R.string.show_video) + stringDecrypt("", 62) + new SimpleDateFormat(stringDecrypt("", 62)).format(new Date()) + stringDecrypt("", 62)).create();
        // A long snackbar whose action opens DownloadActivity.
        Snackbar bar = Snackbar.make(binding.getRoot(), stringDecrypt("", 62), Snackbar.LENGTH_LONG);
        bar.setAction(stringDecrypt("", 62), v1 -> openDownloads(v1));
        bar.show();
    }

    private void openDownloads(View v1) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    private void copyLink(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 62))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 62), String.valueOf(map.get(stringDecrypt("", 62)))));
        Toast.makeText(context, stringDecrypt("", 62), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static forwarders that let outside code call the private handlers on a given fragment
     * instance.
     */
    public static void onCopyLink(SniffAudioFragment f, AlertDialog d, HashMap<String, Object> m, View v) { f.copyLink(d, m, v); }
    public static void onDownloadClick(SniffAudioFragment f, View v) { f.openDownloads(v); }
    public static void onOpenBrowser(SniffAudioFragment f, AlertDialog d, HashMap<String, Object> m, View v) { f.openBrowser(d, m, v); }
    public static void showDialog(SniffAudioFragment f, FragmentSniffAudioBinding b, View v, HashMap<String, Object> m, int i) { f.showSniffDialog(b, v, m, i); }
}
