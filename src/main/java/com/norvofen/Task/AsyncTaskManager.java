/*
 * Holds at most one UpdateScheduleTask, in asyncTask. setupTask sets it, and onComplete and
 * onCancel clear it. The task reports through IProgressTracker: onProgress shows the dialog with
 * the latest message, and onComplete dismisses it and hands the task to the listener. retainTask
 * detaches the task from the dying activity's manager, and handleRetainedTask attaches it to the
 * new one.
 */
package com.norvofen.Task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvofen.R;

/**
 * Runs the schedule update task for an activity: shows its progress in a dialog, reports the
 * finished (or cancelled) task to the listener, and carries a running task over a configuration
 * change through retainTask and handleRetainedTask. Cancelling the dialog cancels the task.
 */
public class AsyncTaskManager implements IProgressTracker, DialogInterface.OnCancelListener {

    private final OnTaskCompleteListener taskCompleteListener;
    private final ProgressDialog progressDialog;
    private UpdateScheduleTask asyncTask;

    public AsyncTaskManager(Context context, OnTaskCompleteListener taskCompleteListener) {
        this.taskCompleteListener = taskCompleteListener;
        // Indeterminate, so the dialog shows only the latest message and no percentage.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.MainMenuAct_UpdateDialog_Title);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // Only the back key cancels the dialog, not a touch outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(this);
    }

    public void setupTask(UpdateScheduleTask asyncTask) {
        this.asyncTask = asyncTask;
        // Attaching shows the dialog at once; then the task starts.
        asyncTask.setProgressTracker(this);
        asyncTask.execute();
    }

    @Override
    public void onProgress(String message) {
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
        // The field is cleared before the listener runs, so isWorking is already false inside
        // onTaskComplete.
        UpdateScheduleTask completedTask = asyncTask;
        asyncTask = null;
        taskCompleteListener.onTaskComplete(completedTask);
    }

    /**
     * A cancelled task reports no completion itself, so the listener hears of it here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        UpdateScheduleTask cancelledTask = asyncTask;
        asyncTask = null;
        // cancel(true) marks the task cancelled and also interrupts its running thread. The field
        // was cleared first, just as in onComplete.
        cancelledTask.cancel(true);
        taskCompleteListener.onTaskComplete(cancelledTask);
    }

    /**
     * Detaches the running task from this manager (and its activity) and returns it, or null.
     */
    public Object retainTask() {
        if (asyncTask != null) {
            // Without a tracker, the task no longer sends progress to this manager or to its
            // dialog.
            asyncTask.setProgressTracker(null);
        }
        // The dialog belongs to the old activity's context, so it is closed here.
        progressDialog.dismiss();
        // The field is not cleared, so this manager still reports isWorking as true.
        return asyncTask;
    }

    /**
     * Takes over a task that retainTask returned; attaching replays its progress and, if it has
     * finished meanwhile, its completion.
     */
    public void handleRetainedTask(Object instance) {
        // Anything other than an UpdateScheduleTask, including null, is ignored and leaves the
        // manager idle.
        if (instance instanceof UpdateScheduleTask) {
            asyncTask = (UpdateScheduleTask) instance;
            asyncTask.setProgressTracker(this);
        }
    }

    public boolean isWorking() {
        return asyncTask != null;
    }
}
