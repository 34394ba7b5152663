package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {

    private final SensorsDataAPI sensorsDataAPI;

    public SensorsAnalyticsProxy(SensorsDataAPI sensorsDataAPI) {
        this.sensorsDataAPI = sensorsDataAPI;
    }
}
