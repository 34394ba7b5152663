/*
 * Adds a running flag to CountDownTimerBase so that start() does nothing while the timer is
 * active, and cancel() or pause() clear the flag. While the tick count is Integer.MAX_VALUE, its
 * starting value, each onTick restarts the countdown through cancel() then start() and reports
 * MAX_VALUE to onRemainingTicks, which subclasses must override.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public class PausableTimer extends CountDownTimerBase {
    /**
     * Guards start(); cancel(), pause() and the final tick clear it.
     */
    private boolean running = false;
    /**
     * Integer.MAX_VALUE marks an unlimited count and is the value passed to onRemainingTicks on
     * the repeating path.
     */
    private int remainingTicks = Integer.MAX_VALUE;

    public PausableTimer(final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    /**
     * Restarts the whole countdown. cancel() clears running first, or the start() guard would
     * return without restarting.
     */
    private void tickAndNotify() {
        cancel();
        start();
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The default body throws a NullPointerException, so every instance must override it, as
     * AdCacheMonitor's timer does.
     */
    protected void onRemainingTicks(int ticks) {
        // Subclasses override this callback.
        throw null;
    }

    /**
     * The restart comes before the callback, so the next countdown is already scheduled when
     * onRemainingTicks runs, even if it throws.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        if (remainingTicks == Integer.MAX_VALUE) {
            tickAndNotify();
            onRemainingTicks(Integer.MAX_VALUE);
            return;
        }
        remainingTicks--;
        if (remainingTicks > 0) {
            tickAndNotify();
            onRemainingTicks(remainingTicks);
        } else {
            onRemainingTicks(0);
            running = false;
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Synchronized with cancel() and pause(), so the running check and the base start() happen
     * together. A second call while running returns this without restarting.
     */
    @Override
    public final synchronized CountDownTimerBase start() {
        if (running) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        running = true;
        super.start();
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * Stops through pause(), not cancel().
     */
    public void stop() {
        pause();
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public final synchronized void cancel() {
        super.cancel();
        running = false;
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public final synchronized CountDownTimerBase pause() {
        running = false;
        super.pause();
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }
}
