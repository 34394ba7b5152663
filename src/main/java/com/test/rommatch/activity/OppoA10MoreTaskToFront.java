package com.test.rommatch.activity;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Brings the guide's task back to the front.
 */
public final class OppoA10MoreTaskToFront implements Runnable {
    public final PermissionOppoA10MoreAutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }

    public OppoA10MoreTaskToFront(PermissionOppoA10MoreAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
