/*
 * Runnable singleton that, when run, asks the shared Sensors Analytics instance to upload its
 * queued events now.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask implements Runnable {
    public static final FlushTask INSTANCE=new FlushTask();

    private FlushTask() {}

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
