package com.test.rommatch.activity;

/**
 * 播放动画步骤.
 */
public final class PermissionGuideStepRunnable implements Runnable {
    public final PermissionGuideActivity.GuideHolder holder;

    @Override
    public final void run() {
        this.holder.outer.playGuideAnimation();
    }

    public PermissionGuideStepRunnable(PermissionGuideActivity.GuideHolder holder) {
        this.holder = holder;
    }
}
