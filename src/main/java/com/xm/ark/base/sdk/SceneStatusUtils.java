package com.xm.ark.base.sdk;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的公共状态（渠道、归因、审核）
 */
public class SceneStatusUtils {

    public static String getCommonStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put("prdid", AdSdkManager.getProductId());
            status.put("channel", AdSdkManager.getChannel(context));
            status.put("activityChannel", AdSdkManager.getActivityChannel());
            status.put("isNatureChannel", DeviceActivateManager2.getInstance().isNatureChannel());
            status.put("isReviewMode", DeviceActivateManager.getInstance().isReviewMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status.toString();
    }
}
