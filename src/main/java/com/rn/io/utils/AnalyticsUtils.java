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
}
