package com.xm.ark.debug;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * 调试面板“广告展示”页：开屏测试、按广告位加载、信息流测试与可复制信息
 */
public class AdShowDebug {
    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public List<Object> getItems() {
        return Arrays.asList(new AdShowDebug$1(this), new AdShowDebug$2(this, activity),
                new AdShowDebug$3(this, activity), new AdShowDebug$4(this));
    }
}
