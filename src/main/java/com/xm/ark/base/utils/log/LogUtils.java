package com.xm.ark.base.utils.log;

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
}
