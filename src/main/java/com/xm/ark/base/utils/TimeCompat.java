package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务端时间校准的当前时间
 */
public class TimeCompat {

    // 服务端时间与本机时间之差
    private static volatile long sServerTimeOffset = 0;

    /**
     * 用服务端返回的当前时间校准
     */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            sServerTimeOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sServerTimeOffset;
    }

    /**
     * 两个时间戳是否在同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
