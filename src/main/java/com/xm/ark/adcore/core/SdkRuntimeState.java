package com.xm.ark.adcore.core;

/**
 * SDK 运行状态，出错日志里一并读取
 */
public final class SdkRuntimeState {

    public static int state;

    private SdkRuntimeState() {
    }
}
