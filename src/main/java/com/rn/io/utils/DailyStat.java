package com.rn.io.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每日统计：记录今天的上报次数，每天第一次上报时发送日活事件
 */
public class DailyStat {

    private static final String PREFS_NAME = "daily_stat";

    private static final String KEY_DAY = "day";

    private static final String KEY_VALUE = "value";

    /**
     * 今天已上报的次数
     */
    public static int value;

    public static synchronized void reportDaily() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int count = today.equals(prefs.getString(KEY_DAY, null)) ? prefs.getInt(KEY_VALUE, 0) : 0;
        count++;
        prefs.edit().putString(KEY_DAY, today).putInt(KEY_VALUE, count).apply();
        value = count;
        if (count == 1) {
            AnalyticsUtils.reportEvent(StringDecoder.decode(""), String.valueOf(count));
        }
    }
}
