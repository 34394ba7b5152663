package com.xm.ark.debug.check;

/**
 * 广告 SDK 版本低于要求时抛出，调试包中中断运行
 */
public class VersionAccessError extends Error {

    public VersionAccessError(String message) {
        super(message);
    }
}
