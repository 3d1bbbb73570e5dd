/*
 * Shows the categories from a server request as tabs and offers a keyword search. initActivity
 * styles the status bar, closes the screen unless a file exists at a path built from the files
 * directory and a config value, and then requests the category list. Its success callback makes
 * one CgwOneList1Fragment per category and appends the matching title, so fragments and titles
 * stay index-aligned for the tab pager. The search dialog's OK and Cancel run through
 * onEditConfirm and onDialogButtonClick, and OK opens CgwSearchActivity with the keyword.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.sidesheet.SideSheetClickListener;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.DialogButtonListener;
import com.ralverel.xygjx.activity.DialogShowListener4;
import com.ralverel.xygjx.activity.PanFourConfirmListener;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityXjCategoryBinding;
import com.ralverel.xygjx.databinding.DialogEditBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.CallbackDispatcher;
import app.util.CommonUtils;
import http.HttpRequest;
import app.router.FeatureRouter;
import app.util.FileUtils;
import com.ralverel.xygjx.activity.FirstActivity;

/**
 * Chiguawang (gated; FeatureRouter opens it only behind the gate file): the category tabs, each a
 * CgwOneList1Fragment, and a search box in a dialog that opens CgwSearchActivity.
 */
public class Cgw1Activity extends BaseActivity<ActivityXjCategoryBinding> {

    /**
     * Both lists start empty and are filled only by the request callback, in the same loop step,
     * so entry i of titles labels the tab that shows entry i of fragments.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar font and navigation icons are used unless uiMode is exactly 33, which is
        // UI_MODE_TYPE_NORMAL (0x01) plus UI_MODE_NIGHT_YES (0x20). Night mode combined with any
        // other type bit still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Like the other gated screens: without the gate file that TaskActivity creates, close.
        if (!FileUtils.isFilePath(context.getFilesDir() + FeatureRouter.decryptString("49") + FirstActivity.config.get(FeatureRouter.decryptString("825e015f6e2a4647266f4a3b")))) {
            // The return keeps a closing screen from setting up the toolbar and sending the
            // request.
            finish();
            return;
        }
        binding.toolbar.setTitle(stringDecrypt(""));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The loading dialog is shown before the request is queued, and both callbacks dismiss it
        // through CommonUtils.loadingDialog.
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("");
        // The anonymous callback extends Cgw1Activity$2, so it carries this screen as outer for
        // the listeners it is handed to.
        request.build().enqueue(new Cgw1Activity$2(this) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTypeToken().getType());
                // The nested entry is written back to JSON and read again with ListTypeToken,
                // because Gson parses nested objects inside a map of Object as its own map type.
                // The round trip gives a list of HashMaps.
                ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new ListTypeToken().getType());
                for (HashMap<String, Object> item : list) {
                    Bundle bundle = new Bundle();
                    // The argument key comes from CgwOneList1Fragment's own helper, so this screen
                    // and CgwTwoFragment build the bundle under the same name.
                    bundle.putString(CgwOneList1Fragment.stringDecrypt("", 108), String.valueOf(item.get(stringDecrypt(""))));
                    CgwOneList1Fragment fragment = new CgwOneList1Fragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(String.valueOf(item.get(stringDecrypt(""))));
                }
                // The adapter is set once, after the loop, so the pager receives every category
                // fragment together.
                binding.viewPager.setAdapter(new ViewPager2Adapter(Cgw1Activity.this, fragments));
                // attach must come after setAdapter, because TabLayoutMediator.attach throws
                // IllegalStateException when the ViewPager2 has no adapter. Tab labelling goes
                // through a CallbackDispatcher (code 0) built on this callback, whose outer points
                // back to the screen.
                new TabLayoutMediator(binding.tab, binding.viewPager, new CallbackDispatcher(0, this)).attach();
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // On failure no tabs are built, and the exception text is shown in a long toast.
                Toast.makeText(Cgw1Activity.this, String.valueOf(e), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 0 is what onOptionsItemSelected matches, and SHOW_AS_ACTION_ALWAYS keeps the item on
        // the toolbar instead of the overflow menu.
        MenuItem item = menu.add(0, 0, 0, R.string.search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tap is handed to a SideSheetClickListener (code 17) with the toolbar as the view,
        // and super still runs for default handling.
        if (item.getItemId() == 0) new SideSheetClickListener(17, this).onClick(binding.toolbar);
        return super.onOptionsItemSelected(item);
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }

    public static ArrayList<String> getTitles(Cgw1Activity activity) {
        // This returns the live list, in tab order, not a copy.
        return activity.titles;
    }

    /** The search action: asks for a keyword. */
    public static void handleClick(Cgw1Activity activity, View view) {
        DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(activity));
        // Both buttons get null listeners here, and their real handlers are set after the dialog
        // is shown. This lets an empty keyword keep the dialog open instead of the default
        // dismiss-on-click.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.search)
                .setView(editBinding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener4(3, dialog, activity, editBinding));
        dialog.show();
    }

    public static void onCgwDialogShow(Cgw1Activity activity, AlertDialog dialog, DialogEditBinding editBinding, DialogInterface ignored) {
        // AlertDialog.getButton returns buttons only after show, so this must run from the show
        // listener. It replaces the click handling of both buttons.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PanFourConfirmListener(activity, editBinding, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(dialog, 2));
    }

    /** OK of the search dialog: opens the search screen with the keyword typed. */
    public static void onEditConfirm(Cgw1Activity activity, DialogEditBinding editBinding, AlertDialog dialog, View view) {
        // String.valueOf turns the Editable into text, so an empty field gives "", which fails the
        // check below.
        String keyword = String.valueOf(editBinding.textInputEditText.getText());
        if (TextUtils.isEmpty(keyword)) {
            // The early return skips dismiss, so the dialog stays open with the error under the
            // field.
            editBinding.textInputLayout.setError(activity.getString(R.string.search));
            return;
        }
        dialog.dismiss();
        // The keyword goes under CgwSearchActivity.KEYWORD, which that screen reads in
        // initActivity to start its first search.
        activity.startActivity(new Intent(activity, CgwSearchActivity.class).putExtra(CgwSearchActivity.KEYWORD, keyword));
    }

    /** Cancel of the search dialog. */
    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
