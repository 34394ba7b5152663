package com.rn.io.utils;

import com.obraren.tool.utils.MmkvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每天一次的日活上报
 */
public class DailyStat {

    private static final String KEY_LAST_DAY = "daily_stat_last_day";

    /**
     * 最近一次上报的日期（yyyyMMdd）
     */
    public static int value;

    public static void reportDaily() {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        value = MmkvUtils.getInt(KEY_LAST_DAY, 0);
        if (value == today) {
            return;
        }
        AnalyticsUtils.reportEvent("daily_active", String.valueOf(today));
        MmkvUtils.putInteger(KEY_LAST_DAY, today);
        value = today;
    }
}
