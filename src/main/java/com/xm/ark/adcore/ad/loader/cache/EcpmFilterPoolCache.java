/*
 * Holds ad loaders that were filtered out of another pool and moves the qualifying ones into the
 * code share pool. Unlike the other two caches, it passes keys to the inherited AdCachePool calls
 * unchanged. transferLoaders is the main path. It reads a source cache's entries and sends each
 * entry that allows the share pool and meets the configured eCPM threshold to the tracker from
 * AdCachePool.getCacheTracker. It then removes those entries from the source set and calls
 * mergePoolEntries with the key, the remaining set and the moved entries. The other methods are
 * thin wrappers over the inherited poll, add, lookup and entry calls.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告过滤后的缓存池 过滤之后
 * 1.高价池的广告不满足阈值
 * 2.标记为！isEnablePutSharePool
 * 放到这里
 */

public final class EcpmFilterPoolCache extends AdCachePool implements ICacheOperate {
    /**
     * Appends a StringDecoder result to the inherited cachePrefix; the String constructor at the
     * end of the class leaves the prefix as super(s) sets it.
     */
    public EcpmFilterPoolCache() {
        super();
        this.cachePrefix = this.cachePrefix + com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Passes true as pollCachedLoaders' second argument and null for both string filters, using
     * the key as given.
     */
    public AdLoader[] fetchLoaders(String cacheKey, @Nullable AdLoader adLoader, boolean flag) {
        AdLoader[] cachedLoaders = this.pollCachedLoaders(cacheKey, true,
                null, null,
                adLoader, flag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachedLoaders;
    }

    public void transferLoaders(String s, ICacheOperate iCacheOperate) {
        Set<CacheEntry> fromCaches = iCacheOperate.getCaches(s);
        // A null or empty source set skips both the transfer and the merge, so this pool is left
        // untouched.
        if (fromCaches == null || fromCaches.isEmpty()) {
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
        } else {
            Set<CacheEntry> transferredEntries = new HashSet<>();
            // If the share pool is disabled or no threshold is configured, transferredEntries
            // stays empty and every source entry goes on to the merge below.
            if (AdConfigManager.isSharePoolEnabled()) {
                Double ecpmThreshold = AdConfigManager.getSharePoolEcpmThreshold();
                if (ecpmThreshold != null) {
                    double ecpmValue = ecpmThreshold;
                    com.quavafen.callshow.StringDecoder.decode("");

                    for (CacheEntry cacheEntry : fromCaches) {
                        AdLoader loader = cacheEntry.loader;
                        int loaderType = loader.getPositionType();
                        // An entry moves only if its loader allows the share pool and its eCPM
                        // reaches the threshold. With a threshold of 5.0, loaders at 7.2 and 5.0
                        // move, while one at 4.9 stays in the source set even though it allows the
                        // share pool.
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= ecpmValue) {
                            loader.getPositionId();
                            com.quavafen.callshow.StringDecoder.decode("");
                            loader.getEcpm();
                            com.quavafen.callshow.StringDecoder.decode("");
                            // The tracker must be an AdCodeSharePoolCache, or the cast throws
                            // ClassCastException. The key is the loader's position type as text,
                            // so type 3 is stored under "3"; putCache then transforms that key and
                            // marks the loader.
                            AdCodeSharePoolOperate codeSharePool =
                                    AdCachePool.getCacheTracker();
                            String loaderTypeStr = String.valueOf(loaderType);
                            ((AdCodeSharePoolCache) codeSharePool).putCache(loaderTypeStr, cacheEntry.loader);
                            transferredEntries.add(cacheEntry);
                        } else if (!loader.isEnablePutSharePool()) {
                            com.quavafen.callshow.StringDecoder.decode("");
                            loader.getSceneAdId();
                            com.quavafen.callshow.StringDecoder.decode("");
                            loader.getPositionId();
                            com.quavafen.callshow.StringDecoder.decode("");
                        }
                    }

                    // If removeAll reports no change, each moved entry is removed again one at a
                    // time; either way the source set must support removal.
                    if (!transferredEntries.isEmpty() && !fromCaches.removeAll(transferredEntries)) {
                        for (CacheEntry entry : transferredEntries) {
                            fromCaches.remove(entry);
                        }
                    }

                    com.quavafen.callshow.StringDecoder.decode("");
                    fromCaches.size();
                    com.quavafen.callshow.StringDecoder.decode("");
                } else {
                    com.quavafen.callshow.StringDecoder.decode("");
                }
            } else {
                com.quavafen.callshow.StringDecoder.decode("");
            }

            // Runs for any non-empty source, whether or not the filter above moved anything.
            this.mergePoolEntries(s, fromCaches, transferredEntries);
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Single-loader form of fetchLoaders; getFirstLoader calls it with no loader and false.
     */
    public AdLoader getLoader(String s, @Nullable AdLoader adLoader, boolean flag) {
        AdLoader cachedLoader = this.pollCachedLoader(s, true,
                null, null,
                adLoader, flag);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedLoader;
    }

    /**
     * Adds under the raw key, exactly as putCache does.
     */
    public void putLoader(String s, AdLoader loader) {
        this.addLoaderToCache(s, loader);
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    public boolean hasLoader(String key) {
        boolean hasCachedEntries = this.hasCachedEntries(key);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasCachedEntries;
    }

    @Override
    public AdLoader getCache(String s, String s1, int i) {
        AdLoader cacheByAdSourceId = this.findLoaderBySession(s, s1, i);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheByAdSourceId;
    }

    @Override
    public Set<CacheEntry> getCaches(String s) {
        Set<CacheEntry> set = this.getPoolEntries(s);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return set;
    }

    @Override
    public void putCache(String cacheKey, AdLoader adLoader) {
        this.addLoaderToCache(cacheKey, adLoader);
        for (int i = 0; i < 10; i++) {
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes false as pollCachedLoader's second argument, unlike getLoader, and uses no filters.
     */
    public AdLoader pollLoader(String key) {
        AdLoader loader = this.pollCachedLoader(key, false,
                null, null,
                null, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    public AdLoader getFirstLoader(String sceneAdId) {
        AdLoader loader = this.getLoader(sceneAdId, null, false);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return loader;
    }

    /**
     * Calls removeCachedLoader, not addLoaderToCache, with the raw key.
     */
    public void storeLoader(String sceneAdId, AdLoader adLoader) {
        this.removeCachedLoader(sceneAdId, adLoader);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards s to the superclass constructor and appends nothing to cachePrefix.
     */
    public EcpmFilterPoolCache(String s) {
        super(s);
    }
}
