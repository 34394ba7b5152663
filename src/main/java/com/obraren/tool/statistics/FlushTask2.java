/*
 * A stateless Runnable kept as a single shared instance; each run calls flush on the shared
 * SensorsDataAPI instance.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask2 implements Runnable {
    public static final FlushTask2 INSTANCE = new FlushTask2();

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private FlushTask2() {}
}
