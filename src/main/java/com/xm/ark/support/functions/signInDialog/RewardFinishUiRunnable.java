package com.xm.ark.support.functions.signInDialog;

import android.view.View;

/**
 * 视频奖励已领取：收起看视频按钮
 */
final class RewardFinishUiRunnable implements Runnable {
    private final SignInDialog.VideoAdListener listener;

    RewardFinishUiRunnable(SignInDialog.VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.videoAdBtn.setVisibility(View.GONE);
    }
}
