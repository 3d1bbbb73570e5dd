/*
 * Lists the apps installed on the device that do not carry the system flag, sorted by label
 * without regard to case, and offers open, details and uninstall for the tapped one. refresh shows
 * the loading dialog, scans the packages on a new background thread, then posts the sorted list to
 * the UI thread, where the callback builds the adapter. The callback is an AppManagerActivity$2,
 * so the item-click dispatcher can get back to the activity through its outer field. The several
 * static click methods are the names the dispatcher classes call, and each ends in the same
 * dialog.
 */
package com.ralverel.xygjx.activity;

import android.widget.Toast;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.AppManagerAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityAppManagerBinding;

import java.util.ArrayList;
import java.util.Collections;

import app.util.CommonUtils;
import model.AppInfo;

/** App manager: lists the installed user apps through PackageManager; tapping one offers open, details and uninstall. */
public class AppManagerActivity extends BaseActivity<ActivityAppManagerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Loads the list once when the screen is created.
        refresh(this);
    }

    /** Reads the installed apps off the main thread and hands the list to the screen's callback. */
    public static void refresh(AppManagerActivity activity) {
        CommonUtils.showLoadingDialog(activity);
        // Built before the thread starts so the worker lambda can capture it; onSuccess is reached
        // only through runOnUiThread below.
        AppManagerActivity$2 callback = new AppManagerActivity$2(activity) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                @SuppressWarnings("unchecked") ArrayList<AppInfo> apps = (ArrayList<AppInfo>) result;
                AppManagerAdapter adapter = new AppManagerAdapter(apps);
                adapter.setOnItemClickListener(new app.listener.ActionDispatcher(1, this));
                // outer is the activity handed to the constructor.
                outer.binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        };
        // Taken on the calling thread and captured by the worker.
        PackageManager pm = activity.getPackageManager();
        new Thread(() -> {
            ArrayList<AppInfo> apps = new ArrayList<>();
            // Flag 0 asks for no extra package details, only the basic fields read below.
            for (PackageInfo pi : pm.getInstalledPackages(0)) {
                // Skips entries with no applicationInfo and any with FLAG_SYSTEM set, which leaves
                // out system apps.
                if (pi.applicationInfo == null || (pi.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                AppInfo info = new AppInfo();
                // Loading labels and icons for every package is the slow part, which is why the
                // scan runs off the UI thread.
                info.name = String.valueOf(pi.applicationInfo.loadLabel(pm));
                info.icon = pi.applicationInfo.loadIcon(pm);
                info.applicationInfo = pi.applicationInfo;
                info.versionName = pi.versionName;
                info.packageName = pi.packageName;
                apps.add(info);
            }
            // Case-insensitive order, so for example "alpha" sorts before "Beta".
            Collections.sort(apps, (a, b) -> a.name.compareToIgnoreCase(b.name));
            // The adapter has to be set on the UI thread, so the result goes through
            // runOnUiThread.
            activity.runOnUiThread(() -> callback.onSuccess(apps));
        }).start();
    }

    public static void onAppItemClick(AppManagerActivity activity, AppInfo item, int position) {
        String[] actions = {activity.getString(R.string.dh_open), activity.getString(R.string.dh_details), activity.getString(R.string.dh_uninstall)};
        // which is the index into actions: 0 opens the app, 1 opens its details, and anything else
        // starts the uninstall.
        new MaterialAlertDialogBuilder(activity).setTitle(item.name).setItems(actions, (dialog, which) -> {
            try {
                if (which == 0) {
                    Intent launch = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
                    // Apps with no launcher entry return null, and then nothing happens.
                    if (launch != null) activity.startActivity(launch);
                } else if (which == 1) {
                    // The package: URI selects this app on the settings screen, and below for the
                    // delete intent.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + item.packageName)));
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName)));
                }
            } catch (Exception e) {
                // Any failure to start an activity, such as no handler for the intent, is logged
                // and the screen carries on.
                e.printStackTrace();
            }
        }).show();
    }

    // The same item click as the merged listeners name it.
    public static void onAppItemClick(AppManagerActivity activity, View view, AppInfo item, int position) {
        // These overloads drop the unused View or take another name, then forward to the same
        // dialog.
        onAppItemClick(activity, item, position);
    }

    public static void onItemClick(AppManagerActivity activity, View view, AppInfo item, int position) {
        onAppItemClick(activity, item, position);
    }

    public static void onAppClicked(AppManagerActivity activity, AppInfo item, int position) {
        onAppItemClick(activity, item, position);
    }

    public static void handleItemClick(AppManagerActivity activity, View view, AppInfo item, int position) {
        onAppItemClick(activity, item, position);
    }
}
