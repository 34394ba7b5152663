package com.xm.ark.base.log;

/**
 * 可单独开关的日志分类
 */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    AD_SOURCE;

    public String getValue() {
        return name();
    }
}
