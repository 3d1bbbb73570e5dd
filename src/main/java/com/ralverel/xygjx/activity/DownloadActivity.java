/*
 * Shows all Aria download tasks in a RecyclerView and updates the matching row as task callbacks
 * arrive through the listener proxy. mData is the same list that DownAdapter displays, so any
 * change to it must be followed by an adapter notification. An overflow menu item removes every
 * task and empties the list.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.DownAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityDownloadBinding;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

    private List<AbsEntity> mData = new ArrayList<>();
    private DownAdapter mAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 124));
        binding.ctl.setSubtitle(stringDecrypt("", 124));
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBackClick);
        // Adds touch feedback to the list; see CommonUtils.setTouchFeedback for the meaning of 10.
        CommonUtils.setTouchFeedback(binding.rv, 10);

        // Registers this screen with Aria so that task events reach the proxy's callbacks.
        Aria.download(context).register();
        // A cache this large keeps rows bound instead of rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);

        List<AbsEntity> data = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty, and the reverse below is then harmless.
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        // Shows the tasks in the reverse of the order Aria returned them.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

    }

    public static void onNavigateBackClick(DownloadActivity activity, View view) {
        activity.onNavigateBackClick(view);
    }

    private void onNavigateBackClick(View view) {
        onBackPressed();
    }

    /**
     * Same scheme as DiskSearchActivity.stringDecrypt, but with different constants: for key 124
     * the chaining key is 124 ^ 56 = 68, and the first byte is XORed with 99.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            String hexChars = "";
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((hexChars.indexOf(charArray[i * 2]) << 4) | hexChars.indexOf(charArray[(i * 2) + 1]));
            }
            byte xorKey = (byte) ((key & 255) ^ 56);
            bytes[0] = (byte) (bytes[0] ^ 99);
            for (int i2 = 1; i2 < length; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ bytes[i2 - 1] ^ xorKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value that onOptionsItemSelected checks.
        MenuItem item =
                menu.add(0, 0, 0, stringDecrypt("", 124));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // The Aria tasks are removed first, then the shared list is cleared, and the
                // notification redraws the list as empty.
                Aria.download(this).removeAllTask(false);
                mData.clear();
                Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every state callback except running redraws the task's row state through updateState.
     */
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskFail(DownloadTask task) {
        // Only this callback checks for a null task or entity before updating the row.
        if (task != null && task.getEntity() != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        // Running events update only the progress, not the full row state.
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }
}
