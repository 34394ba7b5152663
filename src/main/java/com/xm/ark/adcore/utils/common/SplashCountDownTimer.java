/*
 * A CountDownTimer that calls onScrollStopped(0) on the held activity at every tick and does no
 * further work when it finishes. TimerLauncher creates and starts it.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

class SplashCountDownTimer extends CountDownTimer {
    final ActivityHolder host;

    /**
     * The third argument is the tick interval in milliseconds and is passed to CountDownTimer
     * along with the total duration.
     */
    SplashCountDownTimer(TimerLauncher launcher, long timeoutMillis, long l, ActivityHolder host) {
        super(timeoutMillis, l);
        this.host = host;
    }

    @Override
    public void onFinish() {
        int s = 12;
        int ss = 10;
        if (Math.floorDiv(s, ss) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onTick(long l) {
        // host.activity is read on each tick, so it must stay non-null while the timer runs.
        host.activity.onScrollStopped(0);
        long s = 1024*1024*64;
        long se = System.currentTimeMillis();
        if (s > se) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
