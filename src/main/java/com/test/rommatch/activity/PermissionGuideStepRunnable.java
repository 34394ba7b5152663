/*
 * Runnable that, when run, calls playGuideAnimation on the PermissionGuideActivity given at
 * construction, so that step can be scheduled later.
 */
package com.test.rommatch.activity;

/**
 * 播放动画步骤.
 */
public final class PermissionGuideStepRunnable implements Runnable {
    public final PermissionGuideActivity holder;

    @Override
    public final void run() {
        this.holder.playGuideAnimation();
    }

    public PermissionGuideStepRunnable(PermissionGuideActivity holder) {
        this.holder = holder;
    }
}
