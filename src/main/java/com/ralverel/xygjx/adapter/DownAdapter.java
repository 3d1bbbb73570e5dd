/*
 * Lists Aria download tasks and keeps the rows in step with task updates: updateState, which
 * setProgress only forwards to, replaces a row by task id or inserts a new task at the top.
 * Tapping a row opens a three-button dialog whose buttons are wired in onDialogShow. The positive
 * button pauses or resumes, the negative one cancels the task and drops its row, and the neutral
 * one, enabled only for finished tasks, scans the file so onMediaScanned can open it. The context
 * kept at holder creation serves both the dialogs and the Aria calls.
 */
package com.ralverel.xygjx.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.util.CommonUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.DialogButtonClickListener3;
import com.ralverel.xygjx.activity.DialogConfirmListener;
import com.ralverel.xygjx.activity.ShowDialogListener;
import com.ralverel.xygjx.databinding.ItemDownBinding;

import java.util.List;

/** Rows of the download manager: one Aria task each, with its progress; a tap offers pause/resume, delete and open. */
public class DownAdapter extends RecyclerView.Adapter<DownAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDownBinding binding;

        ViewHolder(ItemDownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Held by reference and changed in place: rows are inserted at the top, replaced or removed
     * here.
     */
    private final List<AbsEntity> list;
    /**
     * Set in onCreateViewHolder, so dialogs and Aria calls need at least one created row.
     */
    private Context context;

    public DownAdapter(List<AbsEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(ItemDownBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbsEntity entity = list.get(position);
        holder.binding.name.setText(name(entity));
        holder.binding.progress.setProgress(entity.getPercent());
        // The text is the percent, two spaces, then the formatted size; at 42 percent it begins
        // "42%  ". The speed is added only while the task runs.
        String info = entity.getPercent() + "%  " + CommonUtil.formatFileSize(entity.getFileSize());
        if (entity.getState() == IEntity.STATE_RUNNING) info += "  " + entity.getConvertSpeed();
        holder.binding.info.setText(info);
        // The tap listener captures the entity bound now; a later updateState rebinds the row with
        // the newer entity.
        holder.itemView.setOnClickListener(v -> showDialog(entity));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateState(AbsEntity entity) {
        // Rows are matched by task id, not object identity, so a new entity object for a listed id
        // replaces the old one.
        int index = indexOf(entity);
        if (index < 0) {
            // a task the list no longer holds (cleared or deleted) is not put back by its cancel
            if (entity.getState() == IEntity.STATE_CANCEL) return;
            // A task not yet listed goes to the top and every existing row shifts down by one.
            list.add(0, entity);
            notifyItemInserted(0);
        } else {
            list.set(index, entity);
            notifyItemChanged(index);
        }
    }

    public void setProgress(AbsEntity entity) {
        updateState(entity);
    }

    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < list.size(); i++) {
            // Linear scan where the first id match wins; -1 means the task is not listed.
            if (list.get(i).getId() == entity.getId()) return i;
        }
        return -1;
    }

    private static String name(AbsEntity entity) {
        // Normal entities show their file name; any other entity type falls back to its key.
        return entity instanceof AbsNormalEntity ? ((AbsNormalEntity) entity).getFileName() : entity.getKey();
    }

    private static String path(AbsEntity entity) {
        return entity instanceof AbsNormalEntity ? ((AbsNormalEntity) entity).getFilePath() : entity.getKey();
    }

    private void showDialog(AbsEntity entity) {
        // Buttons get null listeners here and are wired in onDialogShow, because getButton returns
        // them only once the dialog is showing.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(name(entity))
                .setMessage(path(entity))
                .setPositiveButton(entity.getState() == IEntity.STATE_RUNNING ? R.string.down_pause : R.string.down_resume, null)
                .setNegativeButton(R.string.down_delete, null)
                .setNeutralButton(R.string.down_open, null)
                .create();
        dialog.setOnShowListener(new ShowDialogListener(this, dialog, entity, 3));
        dialog.show();
    }

    public static void onDialogShow(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface ignored) {
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button1.setOnClickListener(new DialogButtonClickListener3(adapter, dialog, entity, 4));
        button2.setOnClickListener(new DialogConfirmListener(2, dialog, adapter, entity));
        // Open stays disabled until the task is complete, so only a finished file is scanned.
        button3.setEnabled(entity.isComplete());
        button3.setOnClickListener(v -> {
            dialog.dismiss();
            // Scanning the path first yields a content uri that onMediaScanned can hand to a
            // viewer.
            MediaScannerConnection.scanFile(adapter.context, new String[]{path(entity)}, null, new MediaScanListener(0, adapter));
        });
    }

    /** Pause a running task, resume any other. */
    public static void onDownloadDialogClick(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        if (entity.getState() == IEntity.STATE_RUNNING) {
            Aria.download(adapter.context).load(entity.getId()).stop();
        } else {
            Aria.download(adapter.context).load(entity.getId()).resume();
        }
    }

    /** Delete the task together with its file. */
    public static void onTaskDialogClick(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        // cancel(true) also deletes the file. The row is removed here, and updateState does not
        // re-add a cancelled task that is missing from the list.
        Aria.download(adapter.context).load(entity.getId()).cancel(true);
        int index = adapter.indexOf(entity);
        if (index >= 0) {
            adapter.list.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /** The finished file is known to the media store now: open it. */
    public static void onMediaScanned(DownAdapter adapter, String path, Uri uri) {
        // A null uri means the scan gave nothing to open, so no activity is started.
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
