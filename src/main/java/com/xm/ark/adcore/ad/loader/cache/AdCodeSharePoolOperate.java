/*
 * Types the code share pool over ICacheOperate; the initialized constant runs initialize once,
 * giving true.
 */
package com.xm.ark.adcore.ad.loader.cache;

/**
 * 广告代码位共享池操作
 */
public interface AdCodeSharePoolOperate extends ICacheOperate {

    boolean initialized = initialize();

    static boolean initialize() {
        com.quavafen.callshow.StringDecoder.decode("");
        return true;
    }
}
