/*
 * Searches and plays songs from a web service. At start it shows the loading dialog and sends a
 * first request handled by MusicSearchActivity$7. Menu item 0 opens a search dialog, whose confirm
 * calls search with callback MusicSearchActivity$8. play requests a song's page, extracts a media
 * address with ParseManager.findMediaUrl and prepares the single shared MediaPlayer. download
 * queues an Aria task for the last address. Outside listeners reach the shared handler, runnable
 * and dialog through the static accessors, and onDestroy stops polling before releasing the
 * player.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.net.Uri;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityMusicSearchBinding;
import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util.CommonUtils;
import app.util.FileUtils;
import http.HttpRequest;
import parse.ParseManager;

/**
 * Music search and player (Kuwo): a hot list on start, a search dialog from the menu; a song plays
 * in the bottom bar, which offers download and the song's details. The service addresses are
 * hidden in the code, so they are "" at run time.
 */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {

    /**
     * Bound to the main looper, so the progress runnable can touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One player serves every song: it is reset before each new source and released in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private AlertDialog dialog;
    /**
     * Null until play first finds an address; download does nothing before then.
     */
    private String playUrl;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Updates only while playing, but it reposts itself every 500 ms until the runnable is
            // removed.
            if (mediaPlayer.isPlaying()) {
                binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 500);
        }
    };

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
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = MusicSearchActivity$7.decryptString("");
        request.build().enqueue(new MusicSearchActivity$7(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks for.
        MenuItem search = menu.add(0, 0, 0, R.string.media_search);
        search.setIcon(android.R.drawable.ic_menu_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            DialogEditBinding editBinding = DialogEditBinding.inflate(getLayoutInflater());
            AlertDialog searchDialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.media_search)
                    .setView(editBinding.getRoot())
                    .setPositiveButton(R.string.media_search, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            editBinding.textInputEditText.addTextChangedListener(new MusicSearchActivity$3(editBinding));
            searchDialog.setOnShowListener(new DialogShowListener4(0, searchDialog, this, editBinding));
            searchDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Searches for keyword; the result list replaces the hot list. */
    private void search(String keyword) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // Uri.encode escapes the keyword for the query, so "a b" becomes "a%20b".
        request.url = MusicSearchActivity$8.decryptString("") + Uri.encode(keyword);
        request.build().enqueue(new MusicSearchActivity$8(this));
    }

    /** Asks for the song's play address and plays it in the bottom bar. */
    public void play(HashMap song) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = MusicSearchCallback.stringDecrypt("") + song.get(MusicSearchCallback.stringDecrypt(""));
        request.build().enqueue(new MusicSearchActivity$2(this) {
            @Override
            public void onSuccess(Object result) {
                // With no address, the dialog closes, the current song keeps playing and playUrl
                // keeps its old value.
                String address = ParseManager.findMediaUrl((String) result);
                if (address == null) {
                    CommonUtils.loadingDialog.dismiss();
                    return;
                }
                try {
                    playUrl = address;
                    // Polling stops before the reset, so the runnable does not run against the
                    // player while it is reloaded.
                    handler.removeCallbacks(progressRunnable);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(address);
                    // These listeners receive this callback, whose outer field leads back to the
                    // screen.
                    mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this));
                    mediaPlayer.setOnCompletionListener(new MusicCompletionListener(0, this));
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Downloads the playing song as name.mp3. */
    private void download(String name) {
        if (playUrl == null) return;
        // The task saves to the external storage path under a folder named after the app: the name
        // "Song" gives …/<app name>/Song.mp3.
        Aria.download(context)
                .load(playUrl)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(name)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + getString(R.string.app_name) + "/" + name + ".mp3")
                .create();
        // Anchored to the bottom bar so the snackbar does not cover the player controls.
        Snackbar.make(binding.getRoot(), name, Snackbar.LENGTH_LONG)
                .setAnchorView(binding.bottom)
                .setAction(R.string.media_download, new ActivityClickListener(7, new MusicSearchActivity$5(this)))
                .show();
    }

    /** Shows what the service tells about the song. */
    private void showDetails(HashMap<?, ?> details) {
        StringBuilder text = new StringBuilder();
        // Writes one "key: value" line per entry, in the map's iteration order; the trim below
        // drops the last newline.
        for (Map.Entry<?, ?> entry : details.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        // Kept in a field so the static accessors can hand it to the listeners.
        dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }

    public static Handler getHandler(MusicSearchActivity a) {
        return a.handler;
    }

    public static Runnable getRunnable(MusicSearchActivity a) {
        return a.progressRunnable;
    }

    public static Runnable getProgressRunnable(MusicSearchActivity a) {
        return a.progressRunnable;
    }

    public static Runnable createProgressUpdater(MusicSearchActivity a) {
        return a.progressRunnable;
    }

    public static AlertDialog getDialog(MusicSearchActivity a) {
        return a.dialog;
    }

    public static AlertDialog accessDialog(MusicSearchActivity a) {
        return a.dialog;
    }

    /** Slider labels: a position in milliseconds as m:ss. */
    public static String formatSliderValue(MusicSearchActivity a, float value) {
        // Truncates to whole seconds: 125000 ms gives 125 s, shown as "2:05". Locale.ROOT keeps
        // the digits ASCII.
        long seconds = (long) value / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void onDialogShow(MusicSearchActivity a, AlertDialog dialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        // Listeners set after show replace the automatic dismiss, so the confirm handler can keep
        // the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogEditClickListener(a, binding, dialog, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new MusicSearchDialogClickListener(dialog, 0));
    }

    public static void onEditDialogShow(MusicSearchActivity a, AlertDialog dialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener4(a, binding, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new MusicSearchDialogClickListener(dialog, 0));
    }

    public static void onSearchConfirmClick(MusicSearchActivity a, DialogEditBinding binding, AlertDialog dialog, View view) {
        String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword only marks the field; the dialog stays open and nothing is
            // searched.
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(a.getString(R.string.media_input_hint));
            return;
        }
        // The search dialog closes first, so the loading dialog that search shows appears over the
        // screen.
        dialog.dismiss();
        a.search(keyword);
    }

    public static void onEditDialogClick(MusicSearchActivity a, DialogEditBinding binding, AlertDialog dialog, View view) {
        onSearchConfirmClick(a, binding, dialog, view);
    }

    public static void onDialogConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void handleSelection(MusicSearchActivity a, String name, HashMap song) {
        a.download(name);
    }

    public static void showSearchResult(MusicSearchActivity a, String name, HashMap data) {
        a.download(name);
    }

    public static void handleItemClick(MusicSearchActivity a, HashMap details, HashMap song) {
        a.showDetails(details);
    }

    public static void selectMusic(MusicSearchActivity a, HashMap details, HashMap song) {
        a.showDetails(details);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is removed before release; a pending run would otherwise call isPlaying on a
        // released player.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
    }
}
