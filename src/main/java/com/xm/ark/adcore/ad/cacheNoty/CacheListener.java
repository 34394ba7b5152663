package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存池中某广告位类型的最高 ecpm 回调
 */
public interface CacheListener {

    void onAdCached(int positionType, double ecpm, long timestamp);
}
