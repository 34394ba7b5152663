package com.xm.ark.base.log;

import com.quavafen.callshow.StringDecoder;

/**
 * 可单独开关的日志分类
 */
public enum LogConfigE {
    USER_TAG(StringDecoder.decode("")),
    AD_LOAD(StringDecoder.decode("")),
    AD_SOURCE(StringDecoder.decode(""));

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return name();
    }

    /**
     * 分类说明，显示在调试面板的开关标题里
     */
    public String getDesc() {
        return desc;
    }
}
