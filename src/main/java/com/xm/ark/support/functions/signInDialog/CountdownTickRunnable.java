package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;

/**
 * 稍后领取按钮的倒计时：每秒刷新按钮文字，到 0 时停止计时
 */
final class CountdownTickRunnable implements Runnable {
    private final SignInDialog.CountdownTimerTask task;

    CountdownTickRunnable(SignInDialog.CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SignInDialog dialog = task.dialog;
        if (dialog.countdown <= 0) {
            dialog.moreBtn.setText(StringDecoder.decode(""));
            dialog.countdownTimer.cancel();
        } else {
            dialog.moreBtn.setText(dialog.countdown + StringDecoder.decode(""));
        }
    }
}
