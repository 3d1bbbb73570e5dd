/*
 * Copies a file named in a save dialog into a folder under the app's external storage directory,
 * then rebuilds the activity's item list from that folder. The run method takes the typed name
 * from the dialog's text field, truncates a second file in the same area, and lists the folder by
 * modification time through AvatarMakeActivity. If the listing is empty, the activity's Download
 * method runs instead of filling the list. Toasts and the refresh go through runOnUiThread, so run
 * can execute on a background thread.
 */
package com.ralverel.xygjx.activity;

import android.content.Context;
import android.widget.Toast;

import app.util.FileUtils;

import com.ralverel.xygjx.R;
import com.ralverel.xygjx.databinding.DialogSaveFileBinding;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class AvatarScanRunnable implements Runnable {
    public final String fileName;
    public final DialogSaveFileBinding binding;
    public final Context context;
    public final String saveDir;
    /**
     * Enclosing callback; its this$0 field gives the activity whose strings, list and download
     * method are used.
     */
    public final AvatarMakeActivity$3 owner;

    public AvatarScanRunnable(AvatarMakeActivity$3 outer, String str, DialogSaveFileBinding dialogSaveFileBinding, Context context, String str2) {
        this.owner = outer;
        this.fileName = str;
        this.binding = dialogSaveFileBinding;
        this.context = context;
        this.saveDir = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.fileName;
        DialogSaveFileBinding dialogSaveFileBinding = this.binding;
        Context context = this.context;
        String str2 = this.saveDir;
        AvatarMakeActivity$3 outer = this.owner;
        AvatarMakeActivity avatarMakeActivity = outer.this$0;
        try {
            // The source path joins the storage root, fileName and the typed text with no
            // separator added here, so fileName must carry any slashes the path needs.
            FileUtils.copyFile(FileUtils.getExternalStoragePath().concat(str) + dialogSaveFileBinding.textInputEditText.getText(), FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.decryptString("7d") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.decryptString("7ddf54054473197d4601536e18aa"));
            FileUtils.truncateFile(FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.decryptString("7d") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.decryptString("7ddf54054473197d4601536e18aa145514171d14181d"));
            // Lists the same path that the copy used as its destination, sorted by modification
            // time.
            List<File> listFileSortByModifyTime = AvatarMakeActivity.listFileSortByModifyTime(FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.decryptString("7d") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.decryptString("7ddf54054473197d4601536e18aa"));
            // When the listing is empty, the download step runs and the method returns without
            // touching the list or refreshing the UI.
            if (listFileSortByModifyTime.size() == 0) {
                outer.this$0.Download(context, AvatarMakeActivity$3.decryptString("b649267640154f4601536e18"), AvatarMakeActivity$3.decryptString("b46f2359503673462b7b782d424601536e18636504764a184c462571520d45702e4977294a49267640154d600b7d7a11707e2b4d542e6c5e1b534815494c174d6629"), str2, FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.decryptString("7d") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.decryptString("7d"), AvatarMakeActivity$3.decryptString("b754054473197d4601536e18ab41060c"));
                return;
            }
            // Each file becomes one map that holds its path as a string. The map is read back
            // through getCurrentItem before it is filled and added to the items list.
            for (File file : listFileSortByModifyTime) {
                AvatarMakeActivity.addItem(avatarMakeActivity, new HashMap<>());
                AvatarMakeActivity.getCurrentItem(avatarMakeActivity).put(AvatarMakeActivity$3.decryptString("3c1a191d"), file.toString());
                AvatarMakeActivity.getItems(avatarMakeActivity).add(AvatarMakeActivity.getCurrentItem(avatarMakeActivity));
            }
            // Posting the refresh after the loop means the UI redraws once, with every entry
            // already added.
            avatarMakeActivity.runOnUiThread(new com.google.android.material.search.UiRefreshRunnable(2, outer));
        } catch (final Exception e) {
            e.printStackTrace();
            avatarMakeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(avatarMakeActivity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
