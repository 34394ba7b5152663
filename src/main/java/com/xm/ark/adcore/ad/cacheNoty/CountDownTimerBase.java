package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：每个间隔回调 onCountdown，倒计时走完回调 onTick；
 * pause 后再 start 从剩余时间继续，cancel 后再 start 重新计时
 */
public abstract class CountDownTimerBase {

    private static final int MSG = 1;

    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTimeInFuture;

    private long millisRemaining;

    private boolean cancelled = true;

    private boolean paused;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerBase.this) {
                if (cancelled || paused) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    cancelled = true;
                    onTick(0);
                    return;
                }
                onCountdown(millisLeft);
                sendMessageDelayed(obtainMessage(MSG), Math.min(millisLeft, countDownInterval));
            }
        }
    };

    public CountDownTimerBase(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisRemaining = millisInFuture;
    }

    public synchronized CountDownTimerBase start() {
        if (!paused) {
            millisRemaining = millisInFuture;
        }
        cancelled = false;
        paused = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisRemaining;
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        paused = false;
        handler.removeMessages(MSG);
    }

    public synchronized CountDownTimerBase pause() {
        if (!cancelled && !paused) {
            millisRemaining = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
            paused = true;
            handler.removeMessages(MSG);
        }
        return this;
    }

    /**
     * 倒计时走完
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 倒计时中每个间隔回调一次
     */
    public void onCountdown(long millisUntilFinished) {
    }
}
