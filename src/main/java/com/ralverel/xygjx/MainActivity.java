/*
 * Builds the app's main screen: a toolbar with a drawer toggle, three fragment pages inside a
 * ViewPager2 switched only by the bottom navigation bar, and a navigation drawer whose page
 * entries go through the bottom bar so page, tab visibility and drawer check stay in step. Startup
 * also fetches a toolbar subtitle over HTTP, makes sure a storage permission is held before
 * creating four app directories, and shows update or notice dialogs driven by values in the shared
 * `config` map. Dialog buttons get their listeners in show listeners, because
 * `AlertDialog.getButton` only returns buttons once the dialog has been shown. The public static
 * methods at the end forward to the private handlers so the same actions can be reached without a
 * lambda.
 */
package com.ralverel.xygjx;

import static com.ralverel.xygjx.activity.FirstActivity.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.CacheClearRunnable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.MovieSearchActivity;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityMainBinding;
import com.ralverel.xygjx.fragment.HomeOneFragment;
import com.ralverel.xygjx.fragment.HomeThreeFragment;
import com.ralverel.xygjx.fragment.HomeTwoFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import http.HttpRequest;
import permission.ActionWrapper;
import permission.PermissionRequest;
import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;
import app.util.FileUtils;

/**
 * Hosts the pages and dialogs on top of BaseActivity, which supplies `binding` and `context` used
 * throughout.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Exposes the view binding so the hosted fragments or other callers can reach the toolbar,
     * tabs and pager.
     */
    public ActivityMainBinding getBinding() {
        return binding;
    }

    /**
     * Back closes every activity in this task's affinity, not just this one, so backing out of the
     * main screen leaves the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both checks run independently and the call always falls through to the superclass; the `one`
     * item only opens movie search while the pager shows its third page (index 2), and does
     * nothing on the other pages.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.download) {
            startActivity(new Intent(context, DownloadActivity.class));
        }
        if (item.getItemId() == R.id.one) {
            if (binding.viewPager.getCurrentItem() == 2) {
                startActivity(new Intent(context, MovieSearchActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi", "ResourceType", "NonConstantResourceId"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // A uiMode of exactly 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL
        // (0x01); any other value, including night mode with another UI type, gets dark status-bar
        // text and dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawer, binding.toolbar, R.string.app_name, R.string.app_name);
        binding.drawer.addDrawerListener(toggle);
        // syncState must follow addDrawerListener so the toggle icon matches the drawer's current
        // open or closed state.
        toggle.syncState();
        binding.drawerRoot.setCheckedItem(R.id.m1);
            ArrayList<Fragment> fragments = new ArrayList<>();
        
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        // Setting the offscreen limit to the page count (3) keeps all three fragments alive, so
        // switching pages does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(viewPager2Adapter);
        // Swiping is turned off, leaving the bottom bar (and the drawer, which routes through it)
        // as the only way to change pages.
        binding.viewPager.setUserInputEnabled(false);

        // Maps each bottom item to a pager index (one to 0, two to 1, three to 2), shows at most
        // one of the two tab strips, and checks the matching drawer entry; returning true keeps
        // the tapped item selected.
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.one:
                    binding.viewPager.setCurrentItem(0);
                    binding.tab.setVisibility(View.GONE);
                    binding.movieTab.setVisibility(View.GONE);
                    binding.drawerRoot.setCheckedItem(R.id.m1);
                    break;
                case R.id.two:
                    binding.viewPager.setCurrentItem(1);
                    binding.tab.setVisibility(View.VISIBLE);
                    binding.movieTab.setVisibility(View.GONE);
                    binding.drawerRoot.setCheckedItem(R.id.m2);
                    break;
                case R.id.three:
                    binding.viewPager.setCurrentItem(2);
                    binding.movieTab.setVisibility(View.VISIBLE);
                    binding.tab.setVisibility(View.GONE);
                    binding.drawerRoot.setCheckedItem(R.id.m3);
                    break;
                default:
                    break;
            }
            return true;
        });

        binding.fab.setOnClickListener(v -> Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show());

        // Returning true keeps a drawer item checked; the action-only items return false so the
        // highlight stays on the current page entry.
        binding.drawerRoot.setNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.n1) {
                CommonUtils.copyText(context, "", String.valueOf(config.get(stringDecrypt("", 60))));
            }
            if (item.getItemId() == R.id.m1) {
                // setSelectedItemId fires the bottom bar listener above, so the page switch and
                // tab visibility are handled in one place.
                binding.bottomNavigationView.setSelectedItemId(R.id.one);
                return true;
            }
            if (item.getItemId() == R.id.m2) {
                binding.bottomNavigationView.setSelectedItemId(R.id.two);
                return true;
            }
            if (item.getItemId() == R.id.m3) {
                binding.bottomNavigationView.setSelectedItemId(R.id.three);
                return true;
            }
            if (item.getItemId() == R.id.n3) {
                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 60), stringDecrypt("", 60)));
                return false;
            }
            if(item.getItemId() == R.id.n4){
                CommonUtils.copyText(context, stringDecrypt("", 60), String.valueOf(config.get(stringDecrypt("", 60))));
                return false;
            }
            if(item.getItemId() == R.id.n9){
                // Cache clearing runs on a new background thread so it does not block the UI
                // thread.
                new Thread(new CacheClearRunnable(4, context)).start();
                return false;
            }
            if (item.getItemId() == R.id.n6) {
                // The six theme labels; the index chosen here is also stored and used to preselect
                // the item next time.
                final String[] themeItems = {stringDecrypt("", 60), stringDecrypt("", 60), stringDecrypt("", 60), stringDecrypt("", 60), stringDecrypt("", 60), stringDecrypt("", 60)};  //选择主题
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 60), (dialog, which) -> {
                    // A position of -1 means nothing is checked, in which case the confirm does
                    // nothing.
                    int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (checkedItemPosition != -1) {
                        // The label and the index are written with two separate edits, each
                        // applied asynchronously.
                        getSharedPreferences(stringDecrypt("", 60), MODE_PRIVATE).edit().putString(stringDecrypt("", 60), String.valueOf(themeItems[checkedItemPosition])).apply();
                        getSharedPreferences(stringDecrypt("", 60), MODE_PRIVATE).edit().putInt(stringDecrypt("", 60), checkedItemPosition).apply();
                        // Below Android S (API 31), when running under an application UID, the
                        // screen is restarted with finish plus startActivity and a fade transition
                        // instead of recreate; any throwable from that path falls through to
                        // recreate.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && android.os.Process.isApplicationUid(android.os.Process.myUid())) {
                            try {
                                Bundle bundle = new Bundle();
                                onSaveInstanceState(bundle);
                                finish();
                                startActivity(new Intent(context, MainActivity.class), bundle);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                return;
                            } catch (Throwable ignored) {
                            }
                        }
                        recreate();
                    }
                }).setNegativeButton(stringDecrypt("", 60), null).setSingleChoiceItems(themeItems, getSharedPreferences(stringDecrypt("", 60), MODE_PRIVATE).getInt(stringDecrypt("", 60), 0), null).create();
                alertDialog.setTitle(stringDecrypt("", 60));
                alertDialog.show();
            }
            return false;
        });

        HttpRequest subtitleRequest = new HttpRequest();
        subtitleRequest.url = stringDecrypt("", 60);            //获取副标题函数
        // The subtitle request is asynchronous; the callbacks set the collapsing toolbar's
        // subtitle when the response or error arrives.
        subtitleRequest.build().enqueue(new BuyerWelfareHolder(2) {
            @Override
            public final void onSuccess(Object o) {
               // The response object is cast straight to String, so the request must deliver its
               // body as a String.
               String result = (String) o;
               binding.ctl.setSubtitle(result);
            }

            @Override
            public final void onError(Exception e) {
                // On failure, a 12-byte prefix is rebuilt with the same chained XOR scheme as
                // stringDecrypt (first byte XOR 0x13, then each byte XOR the previous result and
                // key 63) and put before the app name; if building it throws, the prefix is empty
                // and the subtitle is just the app name.
                String prefix;
                try {
                    char[] chars = "".toCharArray();
                    byte[] data = new byte[12];
                    for (int i = 0; i < 12; i++) {
                        data[i] = (byte) (("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1])));
                    }
                    byte key = (byte) 63;
                    data[0] = (byte) (data[0] ^ 0x13);
                    for (int i = 1; i < 12; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                    }
                    prefix = new String(data, "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    prefix = "";
                }
                binding.ctl.setSubtitle(prefix + getString(R.string.app_name));
            }
        });
        // With the permission held, four directories under external storage are ensured now;
        // otherwise the explanation dialog is shown and the same directories are created in
        // handlePermissionResult once access is granted.
        if (checkPermission()) {
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
        } else {
            getPermission();
        }

        // The update dialog appears unless both config checks match; because getVersionName
        // returns null when the package is not found and equals(null) is false, that case also
        // shows the dialog.
        if (!(String.valueOf(config.get(stringDecrypt("", 60))).equals(stringDecrypt("", 60)))
                || !String.valueOf(config.get(stringDecrypt("", 60))).equals(getVersionName(context))) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(config.get(stringDecrypt("", 60)))).setMessage(String.valueOf(config.get(stringDecrypt("", 60)))).setPositiveButton(String.valueOf(config.get(stringDecrypt("", 60))), null).setNegativeButton(String.valueOf(config.get(stringDecrypt("", 60))), null).setNeutralButton(String.valueOf(config.get(stringDecrypt("", 60))), null).create();
            // Buttons exist only after show, so they are looked up here; a config value of null
            // becomes the text "null" through String.valueOf, which is not empty and keeps its
            // button visible.
            dialog.setOnShowListener(dialog1 -> {
                Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button copy = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 60))))) {
                    update.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 60))))) {
                    cancel.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(config.get(stringDecrypt("", 60))))) {
                    copy.setVisibility(View.GONE);
                }
                // Installing custom click listeners replaces the default dismiss-on-click, so
                // these buttons leave the dialog open unless the launched intent fails.
                update.setOnClickListener(v -> openConfigUrl(dialog, v));
                cancel.setOnClickListener(v -> openUpdateLink(dialog, v));
                copy.setOnClickListener(v -> openDownloadLink(dialog, v));
            });
            dialog.show();
            // Cancelability is set after show, and is turned off when a config value matches a
            // fixed string, forcing the user to use a button.
            dialog.setCancelable(!String.valueOf(config.get(stringDecrypt("", 60))).equals(stringDecrypt("", 60)));
        }
        // A second notice dialog shows whenever a config value matches a fixed string, independent
        // of the update dialog above.
        if (String.valueOf(config.get(stringDecrypt("", 60))).equals(stringDecrypt("", 60))) {
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(config.get(stringDecrypt("", 60)))).setMessage(String.valueOf(config.get(stringDecrypt("", 60)))).setPositiveButton(stringDecrypt("", 60), null).create();
            // The positive button copies a config value instead of dismissing, so the dialog stays
            // open after the copy.
            alertDialog.setOnShowListener(dialog -> alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::openConfigLink));
            alertDialog.show();
            alertDialog.setCancelable(!String.valueOf(config.get(stringDecrypt("", 60))).equals(stringDecrypt("", 60)));
        }

    }
    /**
     * Explains the permission before asking; the confirm button dismisses this dialog and starts
     * the system request, the other button only dismisses it.
     */
    private void getPermission() {
        AlertDialog ad0 = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 60), null) .setNegativeButton(stringDecrypt("", 60), null) .create();
        ad0.setTitle(stringDecrypt("", 60));
        ad0.setMessage(stringDecrypt("", 60));
        ad0.setOnShowListener(dlg -> {
            Button btnOk = ad0.getButton(DialogInterface.BUTTON_POSITIVE); btnOk.setOnClickListener(view ->onPermissionRequestConfirmed(ad0,view));
            Button btnNo = ad0.getButton(DialogInterface.BUTTON_NEGATIVE); btnNo.setOnClickListener(view ->hideDialog(ad0,view));
        });
        ad0.show();
    }

    /**
     * Checks a single permission and returns whether it is already granted.
     */
    private boolean checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 60));
        return ActionWrapper.isGranted(this, permissions);
    }

    /**
     * Returns the installed versionName, or null if the package manager cannot find this package.
     */
    private String getVersionName(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        try {
            return pm.getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Dismisses the explanation first so the system permission prompt is not shown behind it; the
     * result arrives in handlePermissionResult.
     */
    private void onPermissionRequestConfirmed(AlertDialog alertDialog, View container) {
        alertDialog.dismiss();
        
        PermissionRequest request = new PermissionRequest(context);
        request.permission(stringDecrypt("", 60));
        request.request(this::handlePermissionResult);
    }

    /**
     * Only the allGranted flag decides the outcome; on success it creates the same four
     * directories as initActivity does when permission was already held.
     */
    private void handlePermissionResult(List granted, boolean allGranted) {
        if (allGranted) {
            Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
            FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60));
        } else {
            Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view argument is ignored; it exists so the method fits a click-listener shape.
     */
    private static void hideDialog(AlertDialog alertDialog, View container) {
        alertDialog.dismiss();
    }

     /**
      * Reads the input as pairs of characters, turning each pair into one byte from two 4-bit
      * lookups, then reverses a chained XOR: the first byte is XORed with 0x74 and each later byte
      * with the previous decoded byte and a key. The key is base64 XOR 10, so the argument 60 used
      * everywhere gives 54. Any exception is printed and an empty string is returned.
      */
     public static String stringDecrypt(final String hexString, int base64) {
        try {
            final int len = hexString.length() / 2;
            final byte[] data = new byte[len];
            final char[] chars = hexString.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1])));
            }
            byte key = (byte) (base64 ^ 10);
            data[0] = (byte) (data[0] ^ 0x74);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            return new String(data, "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Launches an intent whose action and data URI come from the decoded action string and a
     * config entry; if starting it throws, for example when no activity can handle it, the dialog
     * is dismissed, otherwise it stays open.
     */
    private void openConfigUrl(AlertDialog dialog,View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("",60));
            intent.setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 60)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Same pattern as openConfigUrl with a different config entry for the URI; the dialog is
     * dismissed only when launching fails.
     */
    private void openUpdateLink(AlertDialog dialog,View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 60));
            intent.setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 60)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Same pattern again, reading its URI from another config entry; a failed launch dismisses the
     * dialog.
     */
    private void openDownloadLink(AlertDialog dialog, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 60));
            intent.setData(Uri.parse(String.valueOf(config.get(stringDecrypt("", 60)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Copies a config value to the clipboard; the view argument is not read.
     */
    private void openConfigLink(View view) {
        CommonUtils.copyText(context, "", String.valueOf(config.get(stringDecrypt("", 60))));
    }

    // Entry points for the merged listeners (the same actions as the lambdas above)
    public static void openConfigLink(MainActivity activity, View view) {
        // The private instance handler is reached through the passed activity, so callers need a
        // live MainActivity.
        activity.openConfigLink(view);
    }

    public static void openConfigUrl(MainActivity activity, AlertDialog dialog, View view) {
        activity.openConfigUrl(dialog, view);
    }

    public static void openUpdateLink(MainActivity activity, AlertDialog dialog, View view) {
        activity.openUpdateLink(dialog, view);
    }

    public static void openDownloadLink(MainActivity activity, AlertDialog dialog, View view) {
        activity.openDownloadLink(dialog, view);
    }

    /**
     * Dismisses the dialog; the view argument is passed along but not read.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        hideDialog(dialog, view);
    }

    public static void onPermissionRequestConfirmed(MainActivity activity, AlertDialog dialog, View view) {
        activity.onPermissionRequestConfirmed(dialog, view);
    }

    public static void handlePermissionResult(MainActivity activity, List granted, boolean allGranted) {
        activity.handlePermissionResult(granted, allGranted);
    }

    /**
     * Shows the same toast as the floating action button.
     */
    public static void showToastOnClick(MainActivity activity, View view) {
        Toast.makeText(activity.context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires the three update-dialog buttons like the show listener in initActivity but does not
     * hide empty ones; it must be called after the dialog is shown, since getButton returns null
     * before that.
     */
    public static void bindDialogButtons(MainActivity activity, AlertDialog dialog, DialogInterface shown) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> activity.openConfigUrl(dialog, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> activity.openUpdateLink(dialog, v));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> activity.openDownloadLink(dialog, v));
    }

    /** The theme picker's confirm button: saves the checked theme and recreates the screen. */
    public static void onChoiceConfirmed(MainActivity activity, CharSequence[] items, DialogInterface dialog, int which) {
        // Unlike the inline theme handler, this path always calls recreate and has no restart
        // branch for versions below Android S.
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (position != -1) {
            activity.getSharedPreferences(stringDecrypt("", 60), MODE_PRIVATE).edit().putString(stringDecrypt("", 60), String.valueOf(items[position])).apply();
            activity.getSharedPreferences(stringDecrypt("", 60), MODE_PRIVATE).edit().putInt(stringDecrypt("", 60), position).apply();
            activity.recreate();
        }
    }

}
