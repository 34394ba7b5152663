/*
 * Runnable that, when run, gets an ActivityManager from the stored
 * PermissionOppoA10AutoStartGuideActivity and asks it to move the task with the stored id to the
 * front, with no flags.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoA10TaskToFront implements Runnable {
    @Override
    public final void run() {
        PermissionOppoA10AutoStartGuideActivity guideActivity = this.activity;
        int id = this.taskId;

        // Any Exception is caught and dropped, such as a failed cast or a SecurityException from
        // moveTaskToFront. run() then returns normally and the task stays where it was.
        try {
            ActivityManager activityManager = (ActivityManager) guideActivity.getSystemService(StringDecoder.decode(""));
            activityManager.moveTaskToFront(id, 0);
        } catch (Exception e) {
        }
    }

    public OppoA10TaskToFront(PermissionOppoA10AutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    public final PermissionOppoA10AutoStartGuideActivity activity;
    public final int taskId;
}
