/*
 * Takes a page address from the launching intent, fetches that page, and pulls a name, a download
 * address and a description out of the HTML by taking the text between marker strings. These fill
 * the collapsing toolbar, the name view and the content view, and name and downloadUrl are kept
 * for later. The floating button opens a three-button dialog whose positive and neutral buttons
 * get their own listeners once it is shown, so those buttons do not close it on their own. The
 * positive path queues an Aria download into a folder named after the app and offers a Snackbar
 * link to DownloadActivity.
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ClickDispatcher;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAppDetailsBinding;

import app.listeners.DialogShowListener2;
import app.listeners.ToolbarBackListener;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;
import http.HttpRequest;

/**
 * Details of one app of a Lanzou share folder (opened from AppListFragment with the page address):
 * loads the page, shows name and description, and downloads the file through Aria.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Page address from the intent; it is also shown as the message of the download dialog.
     */
    private String url;
    /**
     * Null until the page loads; used as the titles, the Aria extend field and the file name.
     */
    private String name;
    /**
     * Null until the page loads, and empty or null when its markers are missing, in which case
     * onDialogConfirm only closes the dialog.
     */
    private String downloadUrl;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ToolbarBackListener(1, this));
        binding.fab.setOnClickListener(new ClickDispatcher(2, this));
        url = getIntent().getStringExtra(stringDecrypt(""));
        CommonUtils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public void onSuccess(Object response) {
                CommonUtils.loadingDialog.dismiss();
                String html = (String) response;
                // Each field is the text found between a start marker and an end marker in the
                // page.
                name = CommonUtils.substringBetween(html, stringDecrypt(""), stringDecrypt(""));
                downloadUrl = CommonUtils.substringBetween(html, stringDecrypt(""), stringDecrypt(""));
                binding.ctl.setTitle(name);
                binding.name.setText(name);
                binding.content.setText(CommonUtils.substringBetween(html, stringDecrypt(""), stringDecrypt("")));
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // String.valueOf keeps a null message from throwing; it shows as the text "null".
                Snackbar.make(binding.getRoot(), String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /** A hidden string: its key is not in the first commit, so it is "" at run time. */
    public static String stringDecrypt(String hex) {
        return "";
    }

    /** Toolbar navigation. */
    public static void onActionClick(AppDetailsActivity activity, View view) {
        // Closes the screen after running its exit transition.
        activity.finishAfterTransition();
    }

    /** The download button: asks whether to download now or to open the unlock task. */
    public static void onDownloadClick(AppDetailsActivity activity, View view) {
        // All three buttons are created with null listeners; the show listener attaches the
        // positive and neutral handlers afterward.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(activity.name)
                .setMessage(activity.url)
                .setPositiveButton(R.string.app_download, null)
                .setNeutralButton(R.string.app_task, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Dialog buttons exist only once the dialog is shown, so binding them waits for the show
        // callback.
        dialog.setOnShowListener(new DialogShowListener2(activity, dialog, 1));
        dialog.show();
    }

    public static void bindDialogButtons(AppDetailsActivity activity, AlertDialog dialog, DialogInterface ignored) {
        // Listeners set straight on the Button views replace the dialog's automatic dismiss, so
        // each handler has to close the dialog itself, as onDialogConfirm does.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AppDetailsClickListener(activity, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new AppDetailsClickListener(dialog, activity));
    }

    /** Positive button of the download dialog: hands the file to the download manager. */
    public static void onDialogConfirm(AppDetailsActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        // The dialog closes first, so it also closes when there is no address to download.
        if (activity.downloadUrl == null || activity.downloadUrl.isEmpty()) return;
        // The target path is the external storage root, then a folder named after the app, then
        // name as the file name; setExtendField stores the name with the task.
        Aria.download(activity.context)
                .load(activity.downloadUrl)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(activity.name)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/" + activity.name)
                .create();
        // Anchored above the floating button so the button is not hidden; the action opens the
        // download list.
        Snackbar.make(activity.binding.getRoot(), activity.name, Snackbar.LENGTH_LONG)
                .setAnchorView(activity.binding.fab)
                .setAction(R.string.down_open, v -> activity.startActivity(new android.content.Intent(activity, DownloadActivity.class)))
                .show();
    }

    public static void handleClick(AppDetailsActivity activity, View view) {
        // Same as onDownloadClick, under the name another listener calls.
        onDownloadClick(activity, view);
    }
}
