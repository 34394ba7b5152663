package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public interface ICacheOperate {

    @IntDef({CacheType.typeWaterfall, CacheType.typeBidding})
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    /**
     * put cache
     *
     * @param positionId cache key
     * @param loader     加载器
     */
    void putCache(String positionId, AdLoader loader);

    /**
     * get cache
     *
     * @param positionId   广告位ID
     * @param sceneAdId    场景广告位ID
     * @param waterfallRes 瀑布流还是 bidding
     */
    @Nullable
    AdLoader getCache(String positionId, String sceneAdId, @CacheType int waterfallRes);

    /**
     * @param positionId 广告位ID
     */
    Set<CacheEntry> getCaches(String positionId);
}
