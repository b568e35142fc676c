/*
 * Callback taking an UpdateScheduleTask when that task completes.
 */
package com.norvofen.Task;

public interface OnTaskCompleteListener {
    void onTaskComplete(UpdateScheduleTask task);
}
