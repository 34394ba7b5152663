package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 按分类开关 SDK 日志
 */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private final Set<String> mEnabledLogs = new HashSet<>();

    public static LogManagement getInstance() {
        return sInstance;
    }

    /**
     * 设置开启的日志分类，未列出的分类关闭
     */
    public synchronized void initEnableLog(LogConfigE[] enableLogs) {
        mEnabledLogs.clear();
        if (enableLogs != null) {
            for (LogConfigE config : enableLogs) {
                mEnabledLogs.add(config.getValue());
            }
        }
    }

    /**
     * 该分类的日志是否关闭
     */
    public synchronized boolean isDisEnable(String value) {
        return !mEnabledLogs.contains(value);
    }
}
