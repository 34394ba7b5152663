/*
 * Caches ad loaders for the high-price pool on top of AdCachePool. Every keyed method runs its
 * scene id through LogBuilder.concat before it calls an inherited pool method. putLoader marks
 * each loader with setHighEcpmPoolCache before adding it, and putCache goes through putLoader, so
 * both entry points mark. putAllFrom takes another cache's entries for a scene and merges them
 * here, and getAllPools exposes the pool collection.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.LogBuilder;

/**
 * 用于缓存广告对象，目前用在高价池中
 */

public final class LoaderPoolCache extends AdCachePool implements CacheManager {
    /**
     * Appends a StringDecoder result to cachePrefix after super() has set it.
     */
    public LoaderPoolCache() {
        super();
        this.cachePrefix = cachePrefix + com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * Polls an array with true as the second argument; filterLoad and random are forwarded
     * unchanged.
     */
    public AdLoader[] getLoaders(String sceneID, @Nullable AdLoader filterLoad, boolean random) {
        AdLoader[] poolLoaders = this.pollCachedLoaders(LogBuilder.concat("", new StringBuilder(), sceneID),
                true, null, null,
                filterLoad, random);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return poolLoaders;
    }

    public void putLoader(String sceneID, AdLoader loader) {
        // Marks the loader before insertion, so it carries the high-pool mark from the moment it
        // is stored.
        loader.setHighEcpmPoolCache();
        this.addLoaderToCache(LogBuilder.concat("", new StringBuilder(), sceneID), loader);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Single-loader form of getLoaders; getFirstLoader calls it with null and false.
     */
    public AdLoader getLoader(String sceneID, @Nullable AdLoader filterLoad, boolean random) {
        AdLoader poolLoader = this.pollCachedLoader(LogBuilder.concat("", new StringBuilder(), sceneID),
                true, null, null,
                filterLoad, random);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return poolLoader;
    }

    /**
     * Removes under the transformed key, the same key putLoader stores under.
     */
    public void removeLoader(String sceneID, AdLoader loader) {
        this.removeCachedLoader(LogBuilder.concat("", new StringBuilder(), sceneID), loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String describeCachePool(String sceneID) {
        // Lists the key and each entry's position id in set order; when the key has no pool, only
        // the leading text is returned.
        String cacheKey = LogBuilder.concat("", new StringBuilder(), sceneID);
        StringBuilder sb = new StringBuilder(com.quavafen.callshow.StringDecoder.decode(""));
        NavigableSet<CacheEntry> cacheEntries = this.cachePools.get(cacheKey);
        if (cacheEntries != null) {
            sb.append(com.quavafen.callshow.StringDecoder.decode(""))
                    .append(cacheKey)
                    .append(com.quavafen.callshow.StringDecoder.decode(""));
            for (CacheEntry cacheEntry : cacheEntries) {
                sb.append(cacheEntry.loader.getPositionId())
                        .append(com.quavafen.callshow.StringDecoder.decode(""));
            }
        }
        String s = sb.toString();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return s;
    }

    public boolean hasLoader(String sceneID) {
        boolean hasCachedEntries = this.hasCachedEntries(LogBuilder.concat("", new StringBuilder(), sceneID));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return hasCachedEntries;
    }

    /**
     * Passes false as pollCachedLoader's second argument, unlike getLoader.
     */
    public AdLoader pollLoader(String sceneID) {
        AdLoader poolLoader = this.pollCachedLoader(LogBuilder.concat("", new StringBuilder(), sceneID),
                false, null, null,
                null, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return poolLoader;
    }

    @Override
    public AdLoader getCache(String sceneID, String factoryId, int adSourceId) {
        AdLoader cacheByAdSourceId =
                this.findLoaderBySession(LogBuilder.concat("", new StringBuilder(), sceneID), factoryId, adSourceId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheByAdSourceId;
    }

    @Override
    public Set<CacheEntry> getCaches(String s) {
        Set<CacheEntry> set = this.getPoolEntries(LogBuilder.concat("", new StringBuilder(), s));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return set;
    }

    @Override
    public void putCache(String sceneID, AdLoader loader) {
        // Goes through putLoader, so loaders added via putCache are marked as well.
        this.putLoader(sceneID, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        // Returns cachePools.values() itself and makes no copy here.
        Collection<NavigableSet<CacheEntry>> values = this.cachePools.values();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return values;
    }

    public AdLoader getFirstLoader(String s) {
        AdLoader loader = this.getLoader(s, null, false);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return loader;
    }

    public void putAllFrom(String sceneAddId, ICacheOperate fromCache) {
        // The source cache is queried with the untransformed sceneAddId and applies its own key
        // handling in getCaches, while this pool merges under its own transformed key. Null is
        // passed as the third argument, where transferLoaders passes its moved entries.
        this.mergePoolEntries(LogBuilder.concat("", new StringBuilder(), sceneAddId),
                fromCache.getCaches(sceneAddId), null);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards s to the superclass constructor and appends nothing to cachePrefix.
     */
    public LoaderPoolCache(String s) {
        super(s);
    }
}
