/*
 * Starts a SplashCountDownTimer that runs for five seconds and ticks every 500 ms, driving the
 * holder's activity from each tick. The constructor is private, so start is the only way to create
 * and start one.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

import java.util.concurrent.TimeUnit;

public class TimerLauncher {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Holds the running timer created in the constructor.
     */
    private CountDownTimer timer;

    private TimerLauncher(ActivityHolder host) {
        timer = new SplashCountDownTimer(this, timeoutMillis, 500, host);
        timer.start();
    }
    public static TimerLauncher start(ActivityHolder host) {
        TimerLauncher launcher = new TimerLauncher(host);
        int s = 12;
        int ss = 10;
        if (Math.floorDiv(s, ss) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launcher;
    }
}
