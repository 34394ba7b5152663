/*
 * Holds a global ad config with the wall-clock time it was cached, and reports it expired once a
 * full day has passed since then.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description 广告全局配置缓存
 */
@Keep
public class GlobalConfigCache {

    /**
     * config cache expire timestamp
     * <p>
     * 一天时间
     */
    public static final long EXPIRED_TIMESTAMP = 60 * 60 * 1000 * 24;

    /**
     * Global config
     */
    public GlobalConfigBean bean;

    /**
     * store the time when cache this config
     */
    public long cacheTimestamp;

    /**
     * Leaves bean null and cacheTimestamp 0, so isExpired reports true at once.
     */
    public GlobalConfigCache() {
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;

        // This is wall-clock time, so moving the device clock also moves the expiry.
        this.cacheTimestamp = System.currentTimeMillis();

        if (AdSdkManager.isDebugMode()) {
            logInfo();
        }
    }

    private void logInfo() {
        // Only called in debug mode, and the instant formatted is the expiry, one day after
        // caching.
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE);
        sdf.format(date);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * check config expired or not
     *
     * @return if true means expired，else mean still valid
     */
    public boolean isExpired() {
        // Negative timestamps count as 0 and the bound is inclusive: a config cached at T is
        // expired from T + 86,400,000 ms on.
        boolean expired = System.currentTimeMillis() - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expired;
    }
}
