package com.rn.io.utils;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtils {

    public static void reportEvent(String eventName, String state) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    private static long startTime = 0L;

    /**
     * 记下应用启动时间，供停留时长上报
     */
    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 上报从启动到现在的停留时长
     */
    public static void reportStay(String eventName, boolean state) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("state", state);
            properties.put("stay_time", startTime == 0L ? 0L : System.currentTimeMillis() - startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
