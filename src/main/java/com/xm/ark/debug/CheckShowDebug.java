package com.xm.ark.debug;

import java.util.Arrays;
import java.util.List;

/**
 * 调试面板“接入检查”页的可复制信息
 */
public class CheckShowDebug {

    public List<Object> getItems() {
        return Arrays.asList(new CheckShowDebug$1(this), new CheckShowDebug$2(this),
                new CheckShowDebug$3(this), new CheckShowDebug$4(this));
    }
}
