package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventKey, JSONObject eventValue);
}
