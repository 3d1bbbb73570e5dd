/*
 * A screen where the user enters text and, from a single-choice dialog, starts either a search or
 * a parse request. Each request is an HTTP call with a JSON body, sent on the UI thread after the
 * input is read on a worker thread. The response goes to ShortVideoTestActivity$2 or
 * ShortVideoTestActivity$1, which fill the shared listmap and rebind the RecyclerView. Tapping a
 * row opens a three-button dialog to queue downloads, open the link in BrowserActivity, or copy
 * it. parseAdapter is created in initActivity, so that must run before any request or static
 * bridge that uses it. Static bridges at the end forward to the private instance methods.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import com.google.android.material.internal.ViewUtils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.manager.StringHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.BrowserActivity;
import com.ralverel.xygjx.adapter.ParseAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityShortVideoTestBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpRequest;
import com.google.gson.Gson;
import okhttp3.MediaType;
import app.util.CommonUtils;
import app.util.FileUtils;

public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {

    /**
     * Created in initActivity; the search callback sets it back on the list after changing the
     * layout manager.
     */
    ParseAdapter parseAdapter;
    /**
     * One list shared by both adapters and filled by both response callbacks.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Wires up the views and listeners in order. The adapter has to exist before it is attached to
     * the RecyclerView or used by the FAB flow.
     */
    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle bundle) {
        // 初始化沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        // 设置 Toolbar
        setSupportActionBar(binding.toolbar);
        // Title, subtitle and every other visible text and key in this class come from
        // stringDecrypt with key 60.
        binding.ctl.setTitle(stringDecrypt("", 60));

        // 设置副标题
        binding.ctl.setSubtitle(stringDecrypt("", 60));

        // 设置返回键
        binding.toolbar.setNavigationOnClickListener(_v -> onNavigateBack(_v));

        // 初始化 RecyclerView
        CommonUtils.setTouchFeedback(binding.rv, 10);

        // 按窗口插入调整 FAB 边距
        ViewUtils.doOnApplyWindowInsets(binding.fab, (_v, _insets, _initialState) -> applyWindowInsets(_v, _insets, _initialState));

        // 设置输入框监听
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that onParseClick sets for empty input.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });

        // 输入法动作监听
        binding.textInputEditText.setOnEditorActionListener((_v, _actionId, _event) -> isImeSearchAction(_v, _actionId, _event));

        // 粘贴按键
        binding.textInputLayout.setEndIconOnClickListener(_v -> pasteFromClipboard(_v));

        // 初始化 Adapter
        parseAdapter = new ParseAdapter(listmap);

        // item 点击监听
        parseAdapter.setOnItemClickListener((_v, _position, _item) -> showVideoOptions(_v, (HashMap<String, Object>) _item, _position));

        // 设置 Adapter
        binding.rv.setAdapter(parseAdapter);

        // 解析下载按键监听
        binding.fab.setOnClickListener(_v -> onParseClick(_v));
    }

    // 解析
    private void startParseTask(String input) {
        // Headers for the parse request; the third entry carries the raw input. HashMap keeps only
        // the last value put under a key, so duplicate keys would overwrite each other.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));

        headerMap.put(stringDecrypt("", 60), input);
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));
        HashMap<String, Object> param = new HashMap<>();
        // One body field holds the part of the input between two markers, cut by
        // CommonUtils.substringBetween; the other is the constant false.
        param.put(stringDecrypt("", 60), CommonUtils.substringBetween(input, stringDecrypt("", 60), stringDecrypt("", 60)));
        param.put(stringDecrypt("", 60), false);
        try {
            HttpRequest playCallBack = new HttpRequest();
            playCallBack.headers = headerMap;
            playCallBack.body = new Gson().toJson(param);
            playCallBack.url = stringDecrypt("", 60);
            playCallBack.service = MediaType.parse(stringDecrypt("", 60));
            // The request is queued, and ShortVideoTestActivity$1 receives the response and
            // dismisses the loading dialog. An exception while building it is only logged.
            playCallBack.build().enqueue(new ShortVideoTestActivity$1(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same header, body and request shape as startParseTask, but the response goes to
     * ShortVideoTestActivity$2.
     */
    private void startSearchTask(String input) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));
        headerMap.put(stringDecrypt("", 60), input);
        headerMap.put(stringDecrypt("", 60), stringDecrypt("", 60));
        HashMap<String, Object> param = new HashMap<>();
        param.put(stringDecrypt("", 60), CommonUtils.substringBetween(input, stringDecrypt("", 60), stringDecrypt("", 60)));
        param.put(stringDecrypt("", 60), false);
        try {
            HttpRequest playCallBack = new HttpRequest();
            playCallBack.headers = headerMap;
            playCallBack.body = new Gson().toJson(param);
            playCallBack.url = stringDecrypt("", 60);
            playCallBack.service = MediaType.parse(stringDecrypt("", 60));
            // Its success path puts a LinearLayoutManager back on the list, undoing the grid that
            // a parse response may have set.
            playCallBack.build().enqueue(new ShortVideoTestActivity$2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blank input only marks the text field with an error. Otherwise it shows a dialog with two
     * choices, and the first choice is preselected.
     */
    private void onParseClick(View _v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            String[] items = {stringDecrypt("", 60), stringDecrypt("", 60)};
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 60), (di, which) -> {
                // The checked row is read from the dialog's list; -1 means no row is checked, and
                // then nothing happens.
                int selectedIndex = ((AlertDialog) di).getListView().getCheckedItemPosition();
                if (selectedIndex != -1) {
                    switch (selectedIndex) {

                        // Index 0 starts the search request and index 1 starts the parse request.
                        // Both show the loading dialog and clear the adapter's data first.
                        case 0:
                        {
                            CommonUtils.showLoadingDialog(context);
                            parseAdapter.removeDataAll();
                            Runnable utilRunnable;
                            utilRunnable = () -> {
                                // The text is read and trimmed on a pool thread. runOnUiThread
                                // then builds and queues the request on the main thread.
                                String input = StringHelpers.trimmed(String.valueOf(binding.textInputEditText.getText()));
                                runOnUiThread(() -> startSearchTask(input));
                            };
                            // Each selection creates a new cached thread pool just for this one
                            // task.
                            ExecutorService executor = Executors.newCachedThreadPool();
                            executor.execute(utilRunnable);
                            break;
                        }
                        case 1:
                        {
                            CommonUtils.showLoadingDialog(context);
                            parseAdapter.removeDataAll();
                            Runnable utilRunnable;
                            utilRunnable = () -> {
                                String input = StringHelpers.trimmed(String.valueOf(binding.textInputEditText.getText()));
                                runOnUiThread(() -> startParseTask(input));
                            };
                            ExecutorService executor = Executors.newCachedThreadPool();
                            executor.execute(utilRunnable);
                            break;
                        }
                        default: break;
                    }
                }
            }).setNegativeButton(stringDecrypt("", 60),null).setSingleChoiceItems(items,0,null).create();
            dialog.setTitle(stringDecrypt("", 60));
            dialog.show();
        } else {
            // Enabling the error first makes the layout show the message set on the next line.
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 60));
        }
    }

    /**
     * Returns true only for the IME search action, which marks that key as handled. It does not
     * start a request.
     */
    private static boolean isImeSearchAction(final TextView v, final int actionId, final KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    private void pasteFromClipboard(View _v) {
        // Replaces the whole field with the clipboard text taken from CommonUtils.
        binding.textInputEditText.setText(CommonUtils.getClipboardText(context));
    }

    /**
     * Dismisses the options dialog, then opens BrowserActivity with one field of the row as a
     * string extra.
     */
    private void openInBrowser(AlertDialog dialog, HashMap item, View _v) {
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 60), String.valueOf(item.get(stringDecrypt("", 60)))));
    }

    private void openDownloadList(View _v) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Three separate checks each test a field of the row for a marker. Every check that matches
     * queues its own Aria download, so one tap can start zero to three downloads. Each file path
     * is the external storage path, the app name and the current time formatted by
     * SimpleDateFormat, joined with decoded parts. The snackbar is shown even when nothing was
     * queued.
     */
    private void startDownload(AlertDialog dialog, HashMap item, View _v) {
        dialog.dismiss();
        if (String.valueOf(item.get(stringDecrypt("", 60))).contains(stringDecrypt("", 60))) {
            // Only this branch copies a field of the row into the extend field; the other two
            // branches store a fixed decoded value there.
            Aria.download(context).load(String.valueOf(item.get(stringDecrypt("", 60)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(item.get(stringDecrypt("", 60)))).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60) + new SimpleDateFormat(stringDecrypt("", 60)).format(new Date()) + stringDecrypt("", 60)).create();
        }
        if (String.valueOf(item.get(stringDecrypt("", 60))).contains(stringDecrypt("", 60))) {
            Aria.download(context).load(String.valueOf(item.get(stringDecrypt("", 60)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 60)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60) + new SimpleDateFormat(stringDecrypt("", 60)).format(new Date()) + stringDecrypt("", 60)).create();
        }
        if (String.valueOf(item.get(stringDecrypt("", 60))).contains(stringDecrypt("", 60))) {
            Aria.download(context).load(String.valueOf(item.get(stringDecrypt("", 60)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 60)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60) + new SimpleDateFormat(stringDecrypt("", 60)).format(new Date()) + stringDecrypt("", 60)).create();
        }
        // The snackbar is anchored to the FAB so it appears above it, and its action opens
        // DownloadActivity.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 60), Snackbar.LENGTH_LONG).setAnchorView(binding.fab).setAction(stringDecrypt("", 60), _view -> openDownloadList(_view)).show();
    }

    /**
     * Puts one field of the row on the clipboard as plain text, using the decoded service name and
     * label, then confirms with a toast.
     */
    private void copyLink(AlertDialog dialog, HashMap item, View _v) {
        dialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 60))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 60), String.valueOf(item.get(stringDecrypt("", 60)))));
        Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
    }

    private void onNavigateBack(View _v) {
        onBackPressed();
    }

    /**
     * All four FAB margins are 20dp, and the bottom one also adds the system window bottom inset;
     * at density 2 with a 48px inset, that gives 40px on three sides and 88px at the bottom. The
     * insets are returned unchanged.
     */
    private WindowInsetsCompat applyWindowInsets(View _v, WindowInsetsCompat _insets, ViewUtils.RelativePadding _initialState) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) (ViewUtils.dpToPx(context, 20)), (int) (ViewUtils.dpToPx(context, 20)), (int) (ViewUtils.dpToPx(context, 20)), _insets.getSystemWindowInsetBottom() + (int) (ViewUtils.dpToPx(context, 20)));
        return _insets;
    }

    /**
     * The three buttons get null listeners here and real click listeners once the dialog is shown.
     * The title is the file name that URLUtil guesses from one field, and the message is another
     * field.
     */
    void showVideoOptions(View _v, HashMap item, int position) {
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 60), null).setNegativeButton(stringDecrypt("", 60), null).setPositiveButton(stringDecrypt("", 60), null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 60))), null, null));
        dialog.setMessage(String.valueOf(item.get(stringDecrypt("", 60))));
        // getButton gives back the buttons only after the dialog has been shown, so the click
        // listeners are set up in the show listener.
        dialog.setOnShowListener(_dialog_interface -> onOptionsDialogShow(dialog, item, _dialog_interface));

        dialog.show();
    }

    private void onOptionsDialogShow(final AlertDialog _dialog, final HashMap _item, DialogInterface _dialog_interface) {
        // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
        // The positive button starts the download, the negative opens the browser and the neutral
        // copies the link.
        View decoded = _dialog.getButton(-1);
        View openInBrowserBtn = _dialog.getButton(-2);
        View copyLinkBtn = _dialog.getButton(-3);

        // These View click listeners replace the dialog's own button handling. That is why each
        // handler calls dismiss itself.
        decoded.setOnClickListener(_v -> startDownload(_dialog, _item, _v));
        openInBrowserBtn.setOnClickListener(_v -> openInBrowser(_dialog, _item, _v));
        copyLinkBtn.setOnClickListener(_v -> copyLink(_dialog, _item, _v));
    }

    /**
     * 字符串解密函数
     *
     * @param encrypted 解密前字符串
     * @param key 密钥值
     * @return 解密后字符串
     */
    public static String stringDecrypt(final String encrypted, final int key) {
        // Each pair of characters gives one byte from their positions in keys, which is also the
        // charset name for the result. The first byte is XORed with 'Q' (0x51).
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            String keys = "";
            // With the key 60 used everywhere in this class, byteKey is 60 ^ 6 = 58 (0x3A).
            byte byteKey = (byte) (key ^ 6);
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (keys.indexOf(chars[i * 2]) << 4 | keys.indexOf(chars[i * 2 + 1]));
                if (i == 0) {
                    bytes[i] ^= 'Q';
                } else {
                    // XORs with the already decoded previous byte, so a raw 0x10 after a decoded
                    // 0x41 gives 0x10 ^ 0x41 ^ 0x3A = 0x6B.
                    bytes[i] ^= bytes[i - 1] ^ byteKey;
                }
            }
            return new String(bytes, keys);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static methods let callers outside the class reach the private instance methods; each
     * one only forwards its arguments.
     */
    public static WindowInsetsCompat applyWindowInsets(ShortVideoTestActivity a, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding p) { return a.applyWindowInsets(v, insets, p); }
    public static void copyLink(ShortVideoTestActivity a, AlertDialog d, HashMap m, View v) { a.copyLink(d, m, v); }
    public static ParseAdapter getAdapter(ShortVideoTestActivity a) { return a.parseAdapter; }
    public static void onNavigateBack(ShortVideoTestActivity a, View v) { a.onNavigateBack(v); }
    public static void onOptionsDialogShow(ShortVideoTestActivity a, AlertDialog d, HashMap m, DialogInterface di) { a.onOptionsDialogShow(d, m, di); }
    public static void onParseClick(ShortVideoTestActivity a, View v) { a.onParseClick(v); }
    public static void openDownloadList(ShortVideoTestActivity a, View v) { a.openDownloadList(v); }
    public static void openInBrowser(ShortVideoTestActivity a, AlertDialog d, HashMap m, View v) { a.openInBrowser(d, m, v); }
    public static void pasteFromClipboard(ShortVideoTestActivity a, View v) { a.pasteFromClipboard(v); }
    public static void showVideoOptions(ShortVideoTestActivity a, View v, HashMap m, int position) { a.showVideoOptions(v, m, position); }
    public static void startDownload(ShortVideoTestActivity a, AlertDialog d, HashMap m, View v) { a.startDownload(d, m, v); }
    /**
     * Unlike the dialog path, this uses the field text untrimmed and does not show the loading
     * dialog or clear the list first.
     */
    public static void startSearchTask(ShortVideoTestActivity a) { a.startSearchTask(String.valueOf(a.binding.textInputEditText.getText())); }
}
