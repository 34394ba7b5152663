/*
 * Keeps ad load counts by position type, by source type and by arbitrary string key, backed by
 * snapshots in AdConfigCache. Each group of counters is loaded from AdConfigCache the first time
 * it is used. When a group's creationTime falls on a different day from now, its daily maps are
 * replaced with empty ones and creationTime is set to now. countKey and recordLoad increment the
 * maps in memory and then pass the whole stats object to CommonCachedExecutors to be saved. Reads
 * go through the same loaders, so the first read on a new day sees zero for every daily counter.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告计数统计
 */
public class AdCountManager {


    /**
     * Per-position-type counters: two daily maps that are reset at the day change, plus
     * totalTypeShowCounts, which is never cleared; this field is null until first use.
     */
    private AdConfigCache.TypeShowStats dailyStats;
    // 广告源维度数据
    private AdConfigCache.SourceShowStats sourceStats;
    // 广告key维度数据
    private AdConfigCache.PositionShowStats keyStats;

    /**
     * All three stats objects start as null and are loaded from AdConfigCache on first use.
     */
    private AdCountManager() {
        keyStats = null;
    }

    /**
     * The instance comes from InstanceHolder's static initializer, which the JVM runs once on
     * first access, so no locking is needed here.
     */
    public static AdCountManager getInstance() {
        AdCountManager instance = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Example: a snapshot created yesterday gets fresh empty daily maps and creationTime set to
     * now, while totalTypeShowCounts keeps its values. The reset exists only in memory until
     * recordLoad next saves the stats.
     */
    private AdConfigCache.TypeShowStats getDailyStats() {
        if (dailyStats == null) {
            dailyStats = AdConfigCache.loadTypeShowStats();
        }

        long createTime = dailyStats.creationTime;

        // 如果不是今天生成的缓存，需要重置
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
            dailyStats.creationTime = System.currentTimeMillis();
            dailyStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            dailyStats.todayTypeShowCountsExcludingBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dailyStats;
    }

    /**
     * Uses the same lazy load and day reset for per-key counts, and also creates the map when it
     * is absent, so callers can rely on a non-null result.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {
        if (keyStats == null) {
            keyStats = AdConfigCache.loadPositionShowStats();
        }

        long createTime = keyStats.creationTime;

        // 如果不是今天生成的缓存，需要重置
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
            keyStats.creationTime = System.currentTimeMillis();
            keyStats.positionCurrentShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // A loaded snapshot from the same day can still carry a null map, and the day reset above
        // would not cover that case.
        if (keyStats.positionCurrentShowCounts == null) {
            keyStats.positionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return keyStats.positionCurrentShowCounts;
    }

    /**
     * A null key is dropped before the stats are loaded. Otherwise the key's count for today goes
     * up by one; for example, a stored 2 becomes 3 and a missing key becomes 1.
     */
    public void countKey(String key) {
        if (key == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ConcurrentHashMap<String, Integer> counts = getKeyCounts();

        int originCount = 0;
        if (!counts.isEmpty() && counts.containsKey(key)) {
            Integer cacheOriginCount = counts.get(key);
            if (cacheOriginCount != null) {
                originCount = cacheOriginCount;
            }
        }

        counts.put(key, originCount + 1);

        StringDecoder.decode("");
        StringDecoder.decode("");

        // 存储起来
        AdConfigCache.PositionShowStats finalKeyStats = keyStats;
        String cacheKey = AdConfigCache.CACHE_ENTRY_KEY;
        CommonCachedExecutors.execute(() -> AdConfigCache.savePositionShowStats(finalKeyStats));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns today's count for key, or 0 when it is missing or the day has just rolled over. A
     * null key is not filtered here: on a non-empty map, ConcurrentHashMap.containsKey(null)
     * throws NullPointerException.
     */
    public int getKeyCount(String key) {

        ConcurrentHashMap<String, Integer> counts = getKeyCounts();

        int originCount = 0;
        if (!counts.isEmpty() && counts.containsKey(key)) {
            Integer cacheOriginCount = counts.get(key);
            if (cacheOriginCount != null) {
                originCount = cacheOriginCount;
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return originCount;
    }

    /**
     * 获取广位今天展示总数
     */
    public int getPositionLoadCount(int positionType) {
        //统计本地记录
        ConcurrentHashMap<Integer, Integer> counts = getDailyStats().todayTypeShowCounts;
        // Reads today's per-type count across all sources, not the cumulative total.
        int originCount = 0;
        if (!counts.isEmpty() && counts.containsKey(positionType)) {
            Integer cacheLoadCount = counts.get(positionType);
            if (cacheLoadCount != null) {
                originCount = cacheLoadCount;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return originCount;
    }

    /**
     * 记录加载次数
     */
    public void recordLoad(AdLoader loader) {
        // Updates three per-type counters in turn: today for all sources, today without one
        // decoded source type, and the all-time total. After saving those, it updates the
        // per-source counters.
        int positionType = loader.getPositionType();
        AdConfigCache.TypeShowStats stats = getDailyStats();
        ConcurrentHashMap<Integer, Integer> counts = stats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> counts2 = stats.todayTypeShowCountsExcludingBingomobi;

        //次数统计
        int originCount = 0;

        if (!counts.isEmpty() && counts.containsKey(positionType)) {
            Integer cacheLoadCount = counts.get(positionType);
            if (cacheLoadCount != null) {
                originCount = cacheLoadCount;
            }
        }
        // Counts every load of this type today, whatever its source.
        counts.put(positionType, originCount + 1);

        // 排除特定广告源的计数
        if (!StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            // The second map only grows when the source type differs from the decoded constant.
            // For example, 5 loads of which 2 come from that source give 5 and 3. The reset stops
            // the first map's value from carrying over.
            originCount = 0;

            if (!counts2.isEmpty() && counts2.containsKey(positionType)) {
                Integer cacheLoadCount = counts2.get(positionType);
                if (cacheLoadCount != null) {
                    originCount = cacheLoadCount;
                }
            }
            counts2.put(positionType, originCount + 1);
        }

        // 累计总次数，不按天重置
        ConcurrentHashMap<Integer, Integer> totalCounts = stats.totalTypeShowCounts;
        // originCount is reset before it is reused for the cumulative map. getDailyStats never
        // clears that map, so getPositionShowCount sees all-time totals.
        originCount = 0;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(positionType)) {
            Integer totalCount = totalCounts.get(positionType);
            if (totalCount != null) {
                originCount = totalCount;
            }
        }
        totalCounts.put(positionType, originCount + 1);

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // 存储起来
        String cacheKey = AdConfigCache.CACHE_ENTRY_KEY;
        // The whole type stats object is saved, including any day reset done by getDailyStats; the
        // source stats are saved separately below.
        CommonCachedExecutors.execute(() -> AdConfigCache.saveTypeShowStats(stats));
        for (int i = 0; i < 10; i++) {}

        // 尝试统计广告源的展示次数
        AdSource adSource = loader.getSource();
        // Per-source counting is skipped when the loader has no source.
        if (adSource != null) {
            String sourceType = adSource.getSourceType();

            // 获取广告源统计缓存
            if (sourceStats == null) {
                // Source stats are loaded lazily here, inline, rather than through a getter like
                // the other two groups.
                sourceStats = AdConfigCache.loadSourceShowStats();
            }

            // This is the same day check as getDailyStats; only todaySourceShowCounts is replaced.
            long createTime = sourceStats.creationTime;

            // 如果不是今天生成的缓存，需要重置
            if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
                sourceStats.creationTime = System.currentTimeMillis();
                sourceStats.todaySourceShowCounts = new ConcurrentHashMap<>();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            AdConfigCache.SourceShowStats finalSourceShowStats = sourceStats;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            ConcurrentHashMap<String, Integer> sourceCounts = finalSourceShowStats.todaySourceShowCounts;
            int originSourceCount = 0;
            int originAllSourceCounts = 0;
            // With an empty map, both origins stay 0, so both entries start at 1.
            if (!sourceCounts.isEmpty()) {

                if (sourceCounts.containsKey(sourceType)) {
                   Integer cacheOrigin = sourceCounts.get(sourceType);
                    if (cacheOrigin != null) {
                        originSourceCount = cacheOrigin;
                    }
                }
                // A second entry under a decoded key is kept alongside the per-source entry, and
                // both are raised on every load that has a source.
                if (sourceCounts.containsKey(StringDecoder.decode(""))) {
                    Integer cacheOrigin = sourceCounts.get(StringDecoder.decode(""));
                    if (cacheOrigin != null) {
                        originAllSourceCounts = cacheOrigin;
                    }
                }

            }

            // 原始的value需要+1
            sourceCounts.put(StringDecoder.decode(""), originAllSourceCounts + 1);
            // Example: a source type at 2 today with the shared entry at 7 becomes 3 and 8.
            sourceCounts.put(sourceType, originSourceCount + 1);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The save is queued after both puts, so the stored snapshot holds both increments.
            CommonCachedExecutors.execute(() -> AdConfigCache.saveSourceShowStats(finalSourceShowStats));
            for (int i = 0; i < 10; i++) {}
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Although this goes through getDailyStats, it returns the count from totalTypeShowCounts,
     * which survives day changes.
     */
    public int getPositionShowCount(int positionType) {
        ConcurrentHashMap<Integer, Integer> counts = getDailyStats().totalTypeShowCounts;

        int originCount = 0;
        if (!counts.isEmpty() && counts.containsKey(positionType)) {
            Integer cachePositionCount = counts.get(positionType);
            if (cachePositionCount != null) {
                originCount = cachePositionCount;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return originCount;
    }

    /**
     * The holder class is initialized, and INSTANCE created, only when getInstance first touches
     * it.
     */
    private static class InstanceHolder {
        private static final AdCountManager INSTANCE = new AdCountManager();
    }

}
