/*
 * Drives MainActivity's drawer items, theme picker and options menu after onCreate alone. The
 * checks cover the selected tab, the clipboard, saved preferences, the cache folder and started
 * intents. drawer() fires a menu item by id as if it were tapped, idles the main looper and
 * returns the next started intent, or null when the item started none. FirstActivity.config is
 * static and shared, so the test that fills it clears it at its end.
 */
package com.ralverel.xygjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.color.MaterialColors;
import com.ralverel.xygjx.activity.DownloadActivity;
import com.ralverel.xygjx.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * MainActivity is only created here: once shown, its second tab binds chips whose hidden keys are all ""
 * (README), so the drawer, menu and tabs are driven before the pages are laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity create() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    private Intent drawer(MainActivity activity, int item) {
        activity.getBinding().drawerRoot.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUpdateDialogWhenTheConfigVersionDiffers() {
        create();
        // Creation alone must leave a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerTabItemsSwitchTheBottomTabs() {
        MainActivity activity = create();
        // m3 must select page 2 and show movieTab; m2 must then select page 1, show tab and hide
        // movieTab.
        drawer(activity, R.id.m3);
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getBinding().movieTab.getVisibility());
        drawer(activity, R.id.m2);
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getBinding().tab.getVisibility());
        assertEquals(View.GONE, activity.getBinding().movieTab.getVisibility());
    }

    @Test
    public void drawerCopiesTheConfigValues() {
        // Seeded before creation so that the drawer items copy this value.
        FirstActivity.config.put("", "group 123");
        MainActivity activity = create();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        drawer(activity, R.id.n1);
        assertEquals("group 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clearing the clipboard between items proves that n4 copied the value itself, rather than
        // leaving n1's copy in place.
        clipboard.clearPrimaryClip();
        drawer(activity, R.id.n4);
        assertEquals("group 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        FirstActivity.config.clear();
    }

    @Test
    public void drawerHelpOpensTheBrowser() {
        Intent started = drawer(create(), R.id.n3);
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void drawerThemePickerSavesThePickedPosition() {
        MainActivity activity = create();
        drawer(activity, R.id.n6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks list position 3; only the positive button saves it.
        dialog.getListView().setItemChecked(3, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        // tasks one at a time up to the click: the recreate it then asks for would lay the tabs out
        for (int i = 0; i < 50 && prefs.getAll().isEmpty(); i++) ShadowLooper.runMainLooperOneTask();
        assertEquals(3, prefs.getInt("", 0));
        // as recreated, the screen wears the picked (orange) theme
        assertEquals(0xFFE65100, MaterialColors.getColor(create(), androidx.appcompat.R.attr.colorPrimary, 0));
    }

    @Test
    public void drawerClearsTheCache() throws Exception {
        MainActivity activity = create();
        File cached = new File(activity.getCacheDir(), "page.cache");
        assertTrue(cached.createNewFile());
        drawer(activity, R.id.n9);
        // The cache is cleared off the main thread, so this polls up to 1500 rounds of 10 ms for
        // the file to go.
        for (int i = 0; i < 1500 && cached.exists(); i++) Thread.sleep(10);
        assertFalse(cached.exists());
    }

    @Test
    public void menuOpensTheDownloadManager() {
        MainActivity activity = create();
        // A RoboMenuItem carrying the download id is passed straight to the handler, so no menu
        // inflation is needed.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.download));
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
