package com.test.rommatch.activity;

import android.os.CountDownTimer;

/**
 * Counts the Vivo guide down; when it ends the count-down button can close the guide.
 */
final class GuideCountDownTimer extends CountDownTimer {
    final PermissionVivoGuideActivity activity;

    GuideCountDownTimer(PermissionVivoGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.countDownText.setEnabled(true);
    }
}
