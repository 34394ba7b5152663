/*
 * Adds to ICacheOperate a constant, started, whose initializer calls start(), which always returns
 * true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheManager extends ICacheOperate {

    boolean started = start();

    static boolean start() {
        StringDecoder.decode("");
        return true;
    }
}
