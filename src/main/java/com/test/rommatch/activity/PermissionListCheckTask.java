/*
 * Runnable that shows the list page of the held PermissionListActivity only when LaunchCounter
 * reports at least two launches. Otherwise it does nothing.
 */
package com.test.rommatch.activity;

import java.util.Objects;

import com.test.rommatch.util.LaunchCounter;

/**
 * 显示权限列表.
 */
public final class PermissionListCheckTask implements Runnable {
    public final PermissionListActivity activity;

    @Override
    public final void run() {
        PermissionListActivity listActivity = this.activity;
        Objects.requireNonNull(listActivity);
        // Example: a count of 1 skips the page, while 2 or 3 shows it.
        if (LaunchCounter.getLaunchCount() >= 2) {
            listActivity.showListPage();
        }

    }

    public PermissionListCheckTask(PermissionListActivity activity) {
        this.activity = activity;
    }
}
