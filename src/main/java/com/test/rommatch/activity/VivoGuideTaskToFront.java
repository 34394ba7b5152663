/*
 * Runnable that PermissionVivoGuideActivity posts on ColorOS 500 ms after onCreate. It asks the
 * activity's ActivityManager to move the given task id to the front.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class VivoGuideTaskToFront implements Runnable {
    @Override
    public final void run() {
        PermissionVivoGuideActivity guideActivity = this.activity;
        int id = this.taskId;

        // Exceptions are caught and ignored, so a refused reorder just leaves the task where it
        // is.
        try {
            ActivityManager activityManager = (ActivityManager) guideActivity.getSystemService(StringDecoder.decode(""));
            activityManager.moveTaskToFront(id, 0);
        } catch (Exception e) {
        }
    }

    public VivoGuideTaskToFront(PermissionVivoGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    public final PermissionVivoGuideActivity activity;
    public final int taskId;
}
