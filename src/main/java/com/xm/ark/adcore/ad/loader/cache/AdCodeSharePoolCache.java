/*
 * Wraps AdCachePool as the shared pool for ad code positions. Every keyed method first turns its
 * key through LogBuilder.concat and then hands it to an inherited pool call, so putCache writes
 * under the same transformed key that fetchLoader, getCaches, hasLoader and the rest read from.
 * Loaders stored through putCache are marked with setAdCodeSharePoolCache before they are
 * inserted. containsWorkerKey is the one method that reads cachePools directly: it scans one
 * placement's entries for a worker whose normal cache key matches. EcpmFilterPoolCache fills this
 * pool by casting the tracker from AdCachePool.getCacheTracker to this class.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.LogBuilder;

/**
 * 广告代码位共享池缓存
 */
public final class AdCodeSharePoolCache extends AdCachePool implements AdCodeSharePoolOperate {
    /**
     * Appends a StringDecoder result to the cachePrefix that the superclass constructor set, so
     * super() has to run first.
     */
    public AdCodeSharePoolCache() {
        super();
        this.cachePrefix = cachePrefix + com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Passes true as pollCachedLoader's second argument, as fetchLoaderByCodes and fetchLoaders
     * also do, while peekLoaderByCodes passes false; the two crc strings, the optional loader and
     * the flag are forwarded unchanged.
     */
    public AdLoader fetchLoader(String cacheKey, @Nullable String excludeCrc, @Nullable String includeCrc,
                                @Nullable AdLoader adLoader, boolean flag) {
        AdLoader cachedLoader = this.pollCachedLoader(
                LogBuilder.concat("", new StringBuilder(), cacheKey),
                true, excludeCrc, includeCrc,
                adLoader, flag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachedLoader;
    }

    /**
     * Reports whether the pool of placementId holds a loader whose target worker's
     * getNormalCacheKey equals cacheKey. A null placementId returns false at once, and a missing
     * pool also ends in false.
     */
    public boolean containsWorkerKey(String cacheKey, String placementId) {
        if (placementId == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        String poolKey = LogBuilder.concat("", new StringBuilder(), placementId);
        if (this.cachePools.containsKey(poolKey)) {
            NavigableSet<CacheEntry> entries = this.cachePools.get(poolKey);
            Set<CacheEntry> filteredEntries = entries;
            // This runs on the live set, so the scan below and any later reader of the pool see
            // the set as evictExpiredEntries left it.
            this.evictExpiredEntries(entries);

            if (AdSdkManager.isDebugMode()) {
                com.quavafen.callshow.StringDecoder.decode("");
                com.quavafen.callshow.StringDecoder.decode("");
                entries.toString();
            }

            // 开启后只保留优先级不为 0 的缓存
            if (AdConfigManager.getInstance().isPriorityFilterEnabled()) {
                // The filtered copy is a new HashSet, so filtering never changes the stored pool;
                // with the flag on, a pool whose entries have priorities 0, 2 and 5 scans only the
                // last two.
                filteredEntries = new HashSet<>();
                Iterator<CacheEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    CacheEntry entry = iterator.next();
                    if (entry.loader.getPriorityS() != 0) {
                        filteredEntries.add(entry);
                    }
                }
            }

            Iterator<CacheEntry> entryIterator = filteredEntries.iterator();
            while (entryIterator.hasNext()) {
                CacheEntry entry = entryIterator.next();
                AdWorker worker = entry.loader.getTargetWorker();
                // Null workers are skipped, and the first match returns true without visiting the
                // remaining entries.
                if (worker != null && worker.getNormalCacheKey().equals(cacheKey)) {
                    for (int j = 0; j < 10; j++) {
                    }
                    return true;
                }
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Same as fetchLoader with no loader and false as the flag, keyed by the transformed
     * cachePrefixKey.
     */
    public AdLoader fetchLoaderByCodes(String cachePrefixKey, @Nullable String excludeCrc,
                                       @Nullable String includeCrc) {
        AdLoader cachedLoader = this.pollCachedLoader(LogBuilder.concat("", new StringBuilder(), cachePrefixKey),
                true, excludeCrc, includeCrc,
                null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cachedLoader;
    }

    @Override
    public String describeCachePool(String cacheKey) {
        // Builds text from the transformed key followed by each entry's position id in set order,
        // with decoded separators; when the key has no pool, only the leading decoded text is
        // returned.
        StringBuilder sb = new StringBuilder(com.quavafen.callshow.StringDecoder.decode(""));
        String actualKey = LogBuilder.concat("", new StringBuilder(), cacheKey);
        NavigableSet<CacheEntry> cacheEntries = this.cachePools.get(actualKey);
        if (cacheEntries != null) {
            sb.append(com.quavafen.callshow.StringDecoder.decode(""))
                    .append(actualKey)
                    .append(com.quavafen.callshow.StringDecoder.decode(""));
            Iterator<CacheEntry> iterator = cacheEntries.iterator();
            while (iterator.hasNext()) {
                CacheEntry entry = iterator.next();
                sb.append(entry.loader.getPositionId())
                        .append(com.quavafen.callshow.StringDecoder.decode(""));
            }
        }

        String description = sb.toString();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return description;
    }

    /**
     * Returns cachePools.values() itself and makes no copy here.
     */
    public Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        Collection<NavigableSet<CacheEntry>> values = this.cachePools.values();
        for (int i = 0; i < 10; i++) {
        }
        return values;
    }

    /**
     * Array form of fetchLoader, calling pollCachedLoaders with the same argument order.
     */
    public AdLoader[] fetchLoaders(String cachePrefixKey, @Nullable String excludeCrc, @Nullable String includeCrc,
                                   @Nullable AdLoader adLoader, boolean flag) {
        AdLoader[] cachedLoaders = this.pollCachedLoaders(LogBuilder.concat("", new StringBuilder(), cachePrefixKey),
                true, excludeCrc, includeCrc,
                adLoader, flag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cachedLoaders;
    }

    @Override
    public AdLoader getCache(String cacheKey, String factoryId, int position) {
        AdLoader cacheByAdSourceId = this.findLoaderBySession(
                LogBuilder.concat("", new StringBuilder(), cacheKey),
                factoryId, position);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheByAdSourceId;
    }

    @Override
    public Set<CacheEntry> getCaches(String cacheKey) {
        Set<CacheEntry> set = this.getPoolEntries(LogBuilder.concat("", new StringBuilder(), cacheKey));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return set;
    }

    @Override
    public void putCache(String cacheKey, AdLoader adLoader) {
        // The loader is marked before it is added, so it already carries the mark when it enters
        // the pool.
        adLoader.setAdCodeSharePoolCache();
        this.addLoaderToCache(LogBuilder.concat("", new StringBuilder(), cacheKey), adLoader);
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean hasLoader(String s) {
        boolean hasCachedEntries = this.hasCachedEntries(LogBuilder.concat("", new StringBuilder(), s));
        for (int i = 0; i < 10; i++) {
        }
        return hasCachedEntries;
    }

    /**
     * Unlike the fetch methods, passes false as pollCachedLoader's second argument; adCodeId and
     * shareRate fill the two nullable string slots that fetchLoader names excludeCrc and
     * includeCrc.
     */
    public AdLoader peekLoaderByCodes(String cacheKey, @Nullable String adCodeId, @Nullable String shareRate) {
        AdLoader poolLoader = this.pollCachedLoader(LogBuilder.concat("", new StringBuilder(), cacheKey),
                false, adCodeId, shareRate,
                null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return poolLoader;
    }

    /**
     * Calls removeCachedLoader, not addLoaderToCache, with the transformed key and the loader.
     */
    public void putLoader(String sceneId, AdLoader loader) {
        this.removeCachedLoader(LogBuilder.concat("", new StringBuilder(), sceneId), loader);
        for (int i = 0; i < 10; i++) {
        }
    }
}
