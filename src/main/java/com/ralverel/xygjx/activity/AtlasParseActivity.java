/*
 * Turns a typed or pasted share link into a list of album image addresses. parse checks the input
 * and sends it to the first parse API, with AtlasParseActivity$2 as the callback; when that answer
 * gives no images or the request fails, the callback calls parseWithSecondApi, whose own callback
 * fills a separate list and shows an error if it also finds nothing. Both answers go through
 * findImages, which pulls image addresses out of the raw answer text with a regular expression
 * instead of reading a structure. The static methods take the screen as an argument, so listener
 * objects can reach its private lists and actions.
 */
package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchClickListener;
import com.google.android.material.sidesheet.SideSheetClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.AtlasParseAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAtlasParseBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.OnItemClickListener;
import app.listeners.AppClickListener;
import app.util.CommonUtils;
import http.HttpRequest;

/**
 * Album parser: the share link typed goes to a parse API; the images found are listed, each can be
 * opened, downloaded or copied, or all downloaded. The API addresses are hidden ("" at run time).
 */
public class AtlasParseActivity extends BaseActivity<ActivityAtlasParseBinding> {

    /**
     * Matches http or https, then two slashes that may each be preceded by a backslash (the
     * JSON-escaped form), then the shortest run of characters without spaces, quotes or angle
     * brackets that ends in jpg, jpeg, png, webp or gif. An optional query string may follow, and
     * case is ignored, so an upper-case extension such as JPG matches too.
     */
    private static final Pattern IMAGE = Pattern.compile(
            "https?:(?:\\\\?/){2}[^\\s\"'<>]+?\\.(?:jpe?g|png|webp|gif)(?:\\?[^\\s\"'<>]*)?", Pattern.CASE_INSENSITIVE);

    /**
     * Rows from the first API, filled only by AtlasParseActivity$2 through getItemList.
     */
    private final ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
    /**
     * Rows from the second API, filled only by the callback in parseWithSecondApi, so one API's
     * answer never overwrites the other's list.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar is made transparent and the toolbar is padded below it. Dark status and
        // navigation icons are used unless the configuration's uiMode equals 33.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new SideSheetClickListener(2, this));
        ViewUtils.doOnApplyWindowInsets(binding.fab, new OnItemClickListener(0, this));
        // The end icon replaces whatever is in the field with the clipboard text.
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(CommonUtils.getClipboardText(context)));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any error shown under the field is cleared as soon as the text changes.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(new SearchClickListener(5, this));
    }

    private String input() {
        // The text is trimmed, so a field holding only spaces counts as empty in parse, and spaces
        // around the link never reach the request address.
        return String.valueOf(binding.textInputEditText.getText()).trim();
    }

    private void parse() {
        // Empty input stops here with the hint shown as an error, and no request is sent.
        if (TextUtils.isEmpty(input())) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(getString(R.string.media_input_hint));
            return;
        }
        // The first callback dismisses this dialog in both onSuccess and onError.
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The address is the string returned by AtlasParseActivity$2.decryptString followed by the
        // trimmed link, joined as is without encoding.
        request.url = AtlasParseActivity$2.decryptString("") + input();
        request.build().enqueue(new AtlasParseActivity$2(this));
    }

    /** The second parse API, tried when the first finds no images. */
    void parseWithSecondApi() {
        // The first callback dismisses its own loading dialog before calling this method, so a
        // fresh dialog is shown for this request.
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = AtlasParseActivity$4.decryptString("") + input();
        request.build().enqueue(new AtlasParseActivity$4(this) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                // Cleared before refilling, so a repeat search never keeps rows from the previous
                // one.
                listmap.clear();
                listmap.addAll(findImages((String) result, AtlasParseActivity$4.decryptString("")));
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                AtlasParseAdapter adapter = new AtlasParseAdapter(listmap);
                adapter.setOnItemClickListener((view, position, item) -> {
                    // Open, download or copy the picture: DialogOnShowListener wires the three buttons.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setNeutralButton(R.string.gallery_copy_link, null)
                            .setNegativeButton(R.string.gallery_download, null)
                            .setPositiveButton(R.string.gallery_open, null)
                            .create();
                    dialog.setMessage(String.valueOf(((HashMap) item).get(AtlasParseActivity$4.decryptString(""))));
                    dialog.setOnShowListener(new DialogOnShowListener(this, dialog, (HashMap) item, 0));
                    dialog.show();
                });
                // The adapter is set before the empty check, so an answer with no images first
                // clears the list on screen and then shows the error.
                binding.rv.setAdapter(adapter);
                if (listmap.isEmpty()) {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(getString(R.string.media_nothing_found));
                    return;
                }
                // Reached only with at least one image; the action offers to download all of them.
                Snackbar.make(binding.getRoot(), R.string.media_download_all, Snackbar.LENGTH_LONG)
                        .setAnchorView(binding.fab)
                        .setAction(R.string.media_download, new AppClickListener(1, this))
                        .show();
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(getString(R.string.media_nothing_found));
            }
        });
    }

    /** The image addresses in an answer, each as a row map under key. */
    static ArrayList<HashMap<String, Object>> findImages(String text, String key) {
        // A LinkedHashSet drops repeated addresses and keeps the order of first appearance, so an
        // image named twice in the answer gives one row.
        LinkedHashSet<String> found = new LinkedHashSet<>();
        // A null answer is matched as empty text and gives an empty list.
        Matcher m = IMAGE.matcher(text == null ? "" : text);
        while (m.find()) found.add(m.group().replace("\\/", "/"));
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (String url : found) {
            HashMap<String, Object> row = new HashMap<>();
            // Each row has a single entry, the address under the given key; the adapters and
            // dialogs read it back with that same key.
            row.put(key, url);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Gives the callback classes access to the first API's private list.
     */
    public static ArrayList<HashMap<String, Object>> getItemList(AtlasParseActivity a) {
        return a.itemList;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(AtlasParseActivity a) {
        return a.listmap;
    }

    public static void handleClick(AtlasParseActivity a, View v) {
        // The keyboard is hidden first, then parse runs its usual validation and request.
        CommonUtils.hideKeyboard(a.context, v);
        a.parse();
    }

    public static void handleSecondaryClick(AtlasParseActivity a, View v) {
        a.onBackPressed();
    }

    public static WindowInsetsCompat applyWindowInsets(AtlasParseActivity a, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Puts a 20 dp margin on every side and adds the bottom system inset at the bottom. For
        // example, at a density of 2 the margin is 40 px, and with a 48 px bottom inset the bottom
        // margin becomes 88 px.
        int margin = (int) ViewUtils.dpToPx(a.context, 20);
        ((CoordinatorLayout.LayoutParams) a.binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        // The insets are returned unchanged, so other views still receive them.
        return insets;
    }
}
