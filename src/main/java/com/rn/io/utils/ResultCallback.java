package com.rn.io.utils;

/**
 * 布尔结果回调
 */
public interface ResultCallback {
    void onResult(boolean result);
}
