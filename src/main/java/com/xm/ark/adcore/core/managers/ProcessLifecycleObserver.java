/*
 * Bridges the process lifecycle to ForegroundMonitor: the app's ON_START reports foreground and
 * its ON_STOP reports background, each through dispatchForeground on the monitor given at
 * construction.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class ProcessLifecycleObserver implements LifecycleObserver {

    final ForegroundMonitor manager;

    ProcessLifecycleObserver(ForegroundMonitor manager) {
        this.manager = manager;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ForegroundMonitor.dispatchForeground(manager, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sent once after the app's last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ForegroundMonitor.dispatchForeground(manager, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
