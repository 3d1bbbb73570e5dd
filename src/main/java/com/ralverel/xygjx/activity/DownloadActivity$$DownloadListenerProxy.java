/*
 * Receives Aria download-task callbacks and passes each one to the matching DownloadActivity
 * method. setListener must run before any callback arrives; until then obj is null.
 */
package com.ralverel.xygjx.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadActivity obj;

  public void setListener(Object obj) {
    // The cast throws ClassCastException if the object is not a DownloadActivity.
    this.obj = (DownloadActivity)obj;
  }

  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  public void onTaskRunning(DownloadTask task) {
    obj.taskRunning(task);
  }

  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped; only the task is forwarded.
    obj.taskFail(task);
  }

  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }
}
