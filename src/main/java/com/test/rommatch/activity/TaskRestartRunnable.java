package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Brings the guide's task back to the front.
 */
public final class TaskRestartRunnable implements Runnable {
    public final Activity activity;
    public final int taskId;

    @Override
    public final void run() {
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }

    public TaskRestartRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
