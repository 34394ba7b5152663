package com.xm.ark.common;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.statistics.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报目标页面的使用时长和当天进入次数
 */
public class UsageReportTask implements Runnable {

    private final long usageTime;
    private final int dayCount;

    public UsageReportTask(long usageTime, int dayCount) {
        this.usageTime = usageTime;
        this.dayCount = dayCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put("usage_time", usageTime / 1000);
            data.put("day_count", dayCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance(AdSdkManager.getApplication()).sendEvent(StringDecoder.decode(""), data);
    }
}
