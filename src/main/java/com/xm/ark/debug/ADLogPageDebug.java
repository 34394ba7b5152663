package com.xm.ark.debug;

import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板“日志”页：每个日志分类一个开关
 */
public class ADLogPageDebug {

    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        for (LogConfigE logConfigE : LogConfigE.values()) {
            items.add(new ADLogPageDebug$1(this, logConfigE));
        }
        return items;
    }
}
