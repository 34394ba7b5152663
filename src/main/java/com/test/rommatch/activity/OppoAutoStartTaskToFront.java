/*
 * Runnable that brings the task with the stored id to the front. It uses the ActivityManager
 * obtained from the stored PermissionOppoAutoStartGuideActivity; both values are fixed at
 * construction.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

/**
 * 激活应用到前台.
 */
public final class OppoAutoStartTaskToFront implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        PermissionOppoAutoStartGuideActivity guideActivity = this.activity;
        int id = this.taskId;

        // Failures here are swallowed, so a refused or failed reorder is silent and never reaches
        // the thread running this task.
        try {
            ActivityManager activityManager = (ActivityManager) guideActivity.getSystemService(StringDecoder.decode(""));
            // Flags 0 sets neither MOVE_TASK_WITH_HOME nor MOVE_TASK_NO_USER_ACTION.
            activityManager.moveTaskToFront(id, 0);
        } catch (Exception e) {
        }
    }

    public OppoAutoStartTaskToFront(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

}
