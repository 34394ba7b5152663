/*
 * Carries one cached ad's position type, eCPM and remaining time to a single listener.
 * AdCacheMonitor posts one task per listener to the UI thread, and run() passes the stored values
 * to onAdCached.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public final class EcpmReportTask implements Runnable {
    public final CacheListener listener;
    public final int positionType;
    public final double ecpm;
    /**
     * AdCacheMonitor fills this from the cache entry's remaining time.
     */
    public final long timestamp;

    @Override
    public final void run() {
        CacheListener cacheListener = listener;
        int type = positionType;
        double price = ecpm;
        long time = timestamp;
        int mode = AdCacheMonitor.MODE_NONE;
        cacheListener.onAdCached(type, price, time);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public EcpmReportTask(CacheListener listener, int positionType, double ecpm, long timestamp) {
        this.listener = listener;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.timestamp = timestamp;
    }
}
