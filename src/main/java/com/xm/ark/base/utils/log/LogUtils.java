package com.xm.ark.base.utils.log;

import android.util.Log;

/**
 * SDK 日志开关
 */
public class LogUtils {

    private static boolean sIsDebug = false;

    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static boolean isLogEnable() {
        return sIsDebug;
    }

    public static void i(String msg) {
        if (sIsDebug && msg != null) {
            Log.i(LogUtils.class.getSimpleName(), msg);
        }
    }

    public static void e(String msg) {
        if (sIsDebug && msg != null) {
            Log.e(LogUtils.class.getSimpleName(), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sIsDebug && msg != null) {
            Log.e(tag, msg);
        }
    }
}
