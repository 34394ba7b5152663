/*
 * An immutable EventBus message with one flag. AdCacheMonitor posts it with true to start the
 * refresh timer and false to stop it, and checkStartEvent reads it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public class ForegroundEvent {
    private final boolean foreground;

    public ForegroundEvent(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return foreground;
    }
}
