/*
 * Keeps a list of named folder addresses as JSON in SharedPreferences and shows one
 * AppListFragment tab per entry. initActivity reads the stored list, builds the fragments in the
 * same order, and attaches the ViewPager2 adapter and the tab mediator. When a folder is added,
 * showAddDialog builds the dialog and addDialogShown wires its buttons once it is shown. addFolder
 * then validates the input, appends to folders, saves the list, appends a fragment, notifies the
 * adapter and selects the new page. folders and fragments must stay index-aligned, because
 * configureTab names the tab at each position from folders.get(position).
 */
package com.ralverel.xygjx.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.adapter.ViewPager2Adapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityLanzouBinding;
import com.ralverel.xygjx.databinding.DialogAddLanzouBinding;
import com.ralverel.xygjx.fragment.AppListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.UiEventDispatcher;

/**
 * Lanzou app library: one tab per saved Lanzou share folder, each listing its files
 * (AppListFragment). The user adds folders with the add button; they are kept in preferences.
 */
public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

    /**
     * Preference file and key for the folder list, which is stored as a JSON array of maps keyed
     * by NAME and URL.
     */
    private static final String PREFS = "lanzou";
    private static final String KEY_FOLDERS = "folders";
    private static final String NAME = "name";
    private static final String URL = "url";

    /**
     * Not final, because the parsed list from preferences replaces it at start-up.
     */
    private ArrayList<HashMap<String, String>> folders = new ArrayList<>();
    /**
     * Entry i here is the page for folders entry i; both lists only grow, and always together.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager2Adapter adapter;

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
        binding.fab.setOnClickListener(new ActivityClickListener2(5, this));

        try {
            // The "[]" default makes the first run parse to an empty list, and a null result
            // leaves the empty list in place.
            ArrayList<HashMap<String, String>> saved = new Gson().fromJson(prefs().getString(KEY_FOLDERS, "[]"),
                    new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
            if (saved != null) folders = saved;
        } catch (JsonSyntaxException e) {
            // On bad JSON the list stays empty, and the next addFolder saves only the new folder
            // over the stored string.
            e.printStackTrace();
        }
        for (HashMap<String, String> folder : folders) {
            fragments.add(new AppListFragment(folder.get(URL)));
        }
        adapter = new ViewPager2Adapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        // The mediator asks for each tab's configuration by position, so it needs the adapter set
        // on the pager first.
        new TabLayoutMediator(binding.tab, binding.viewPager, new UiEventDispatcher(6, this)).attach();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /** Opens the add-folder dialog; its buttons are wired once it shows. */
    private void showAddDialog(View view) {
        DialogAddLanzouBinding dialogBinding = DialogAddLanzouBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.gallery_add_folder)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dialog's buttons only exist after show, so they are wired from the show listener.
        dialog.setOnShowListener(new DialogShowHandler(this, dialog, dialogBinding, 0));
        dialog.show();
    }

    private void addDialogShown(AlertDialog dialog, DialogAddLanzouBinding dialogBinding) {
        // Replacing the buttons' own click listeners stops the automatic dismiss, so addFolder
        // decides when the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener2(1, dialog, this, dialogBinding));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(dialog, 1));
    }

    /** Saves the entered folder, adds its tab and shows it; empty fields are marked instead. */
    private void addFolder(DialogAddLanzouBinding dialogBinding, AlertDialog dialog) {
        // Trimming makes whitespace-only input count as empty.
        String name = String.valueOf(dialogBinding.textInputEditText.getText()).trim();
        String url = String.valueOf(dialogBinding.textInputEditText2.getText()).trim();
        // Both errors are set or cleared on every try, so a field that has been filled in loses
        // its mark on the next press.
        dialogBinding.textInputLayout.setError(TextUtils.isEmpty(name) ? getString(R.string.gallery_required) : null);
        dialogBinding.textInputLayout2.setError(TextUtils.isEmpty(url) ? getString(R.string.gallery_required) : null);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, String> folder = new HashMap<>();
        folder.put(NAME, name);
        folder.put(URL, url);
        folders.add(folder);
        // The whole list is written again on each add; apply saves in the background.
        prefs().edit().putString(KEY_FOLDERS, new Gson().toJson(folders)).apply();
        fragments.add(new AppListFragment(url));
        // folders already holds the new entry, so when the adapter is notified the tab at the new
        // last position finds its name.
        adapter.notifyItemInserted(fragments.size() - 1);
        binding.viewPager.setCurrentItem(fragments.size() - 1);
        dialog.dismiss();
    }

    // Entry points used by the merged listener classes
    public static void onLanzouClick(LanzouActivity activity, View view) {
        activity.showAddDialog(view);
    }

    public static void configureTab(LanzouActivity activity, TabLayout.Tab tab, int position) {
        // Relies on folders and fragments sharing indexes; a position beyond folders would throw.
        tab.setText(activity.folders.get(position).get(NAME));
    }

    public static void onAddDialogShow(LanzouActivity activity, AlertDialog dialog, DialogAddLanzouBinding dialogBinding, DialogInterface dialogInterface) {
        activity.addDialogShown(dialog, dialogBinding);
    }

    public static void confirmAdd(LanzouActivity activity, DialogAddLanzouBinding dialogBinding, AlertDialog dialog, View view) {
        activity.addFolder(dialogBinding, dialog);
    }

    public static void confirmLanzou(AlertDialog dialog, View view) {
        // Closes the dialog and saves nothing.
        dialog.dismiss();
    }
}
