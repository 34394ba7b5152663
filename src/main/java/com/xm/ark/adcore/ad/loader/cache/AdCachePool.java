/*
 * Keeps loaded ad loaders in named pools and hands them back out for display. Each pool is a
 * concurrent sorted set of cache entries, stored in a shared map by cache key. Subclasses add
 * loaders with addLoaderToCache, move pools with mergePoolEntries, and take loaders with
 * pollCachedLoader, pollCachedLoaders or findLoaderBySession. hasCachedEntries and both poll
 * methods first call evictExpiredEntries, which drops expired or already transfer-shown entries
 * and reports each drop through reportCacheEvent and logCacheReplacement. When entries share an
 * eCPM and a scene or position id is given, selectBestCandidate ranks them with
 * LoaderPriorityComparator; a global priority-cache flag changes which entries hasCachedEntries
 * and pollCachedLoader consider.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoadThrottle;
import com.xm.ark.adcore.ad.loader.BiddingEcpmReporter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;
import unnamed.LogBuilder;

/**
 * Base class for the concrete pool caches; subclasses pick their prefix through one of the two
 * protected constructors and share all pool logic below through the cachePools map.
 */
public abstract class AdCachePool {
    /**
     * Starts from the decoded initial value; the prefixed constructor appends to it, and the
     * no-argument constructor leaves it as is.
     */
    protected String cachePrefix = StringDecoder.decode("");
    /**
     * ConcurrentHashMap never holds null values, so a null from get only means the key is absent.
     * Each value is a ConcurrentSkipListSet ordered by CacheEntry's own comparison; methods here
     * treat a set's iteration order as the pool's ranking and first() as its top entry.
     */
    protected final Map<String, NavigableSet<CacheEntry>> cachePools = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM creates these three instances once, when a static getter first touches
     * this nested class. All three are built together at that moment.
     */
    private static class SingletonHolder {
        private static final CacheManager registryInstance = new LoaderPoolCache();
        private static final EcpmFilterPoolCache eventReporterInstance = new EcpmFilterPoolCache();
        static final AdCodeSharePoolOperate trackerInstance = new AdCodeSharePoolCache();
    }

    protected AdCachePool() {
    }

    /**
     * Reports a display event for a loader that is leaving a pool; showType is 1 when callers drop
     * an expired entry and 2 when they drop one that was already transfer-shown.
     */
    private void reportCacheEvent(AdLoader loader, int showType) {
        String cacheKey;
        if (loader == null) {
            return;
        }
        // Gets the statistics bean that the show report is built from.
        StatisticsAdBean adBean = loader.getStatisticsAdBean();
        // The cache key comes from the loader's target worker; a loader without a worker is
        // reported with a null key and no pool description.
        if (loader.getTargetWorker() != null) {
            cacheKey = loader.getTargetWorker().getCacheKey();
        } else {
            cacheKey = null;
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            // Attaches the current contents of the pool, as text from describeCachePool, to the
            // bean before reporting, so the report reflects the pool after the entry was removed.
            adBean.setCachePoolStrWhenAdShow(describeCachePool(cacheKey));
        }
        AdStatisticsReporter.reportAdShow(adBean, cacheKey, showType, loader.getPositionId());
    }

    public static EcpmFilterPoolCache getCacheEventReporter() {
        return SingletonHolder.eventReporterInstance;
    }

    /**
     * Called when an entry is dropped from a pool; reason is the loader that now leads the related
     * pools, or null when the caller has none.
     */
    private void logCacheReplacement(AdLoader adRequestLoader, @Nullable AdLoader reason) {
        // With the priority cache switched off, the calls in this branch only read values and
        // nothing is reported.
        if (!AdConfigManager.getInstance().isPriorityCacheEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adRequestLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adRequestLoader.getSceneAdId();
            adRequestLoader.getPositionId();
            adRequestLoader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            adRequestLoader.getSceneAdId();
            adRequestLoader.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // With priority cache on, only loaders whose priority is zero can trigger a report.
        if (adRequestLoader != null && adRequestLoader.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adRequestLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adRequestLoader.getSceneAdId();
            adRequestLoader.getPositionId();
            adRequestLoader.getEcpmByProperty();
            StringDecoder.decode("");
            // A bidding loss report needs the target worker; without one nothing is sent.
            if (adRequestLoader.getTargetWorker() != null) {
                // Reports that this loader lost to reason, which may be null when called from the
                // poll methods.
                BiddingEcpmReporter.reportBiddingLoss(adRequestLoader, reason);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            adRequestLoader.getSource().getSourceType();
            StringDecoder.decode("");
            adRequestLoader.getSceneAdId();
            adRequestLoader.getPositionId();
            adRequestLoader.getEcpmByProperty();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        adRequestLoader.getSource().getSourceType();
        StringDecoder.decode("");
        adRequestLoader.getSceneAdId();
        adRequestLoader.getPositionId();
        adRequestLoader.getEcpmByProperty();
        StringDecoder.decode("");
    }

    public static CacheManager getCacheRegistry() {
        return SingletonHolder.registryInstance;
    }

    public static AdCodeSharePoolOperate getCacheTracker() {
        return SingletonHolder.trackerInstance;
    }

    /**
     * Among the entries sharing the current entry's eCPM, picks the one that best matches the
     * given scene / position ids. Returns the current entry when no ids are given.
     */
    private CacheEntry selectBestCandidate(String poolKey, CacheEntry currentEntry, NavigableSet<CacheEntry> entries, @Nullable String sceneId, @Nullable String posId, boolean bEmptyShow, boolean bFilterIntervalNotReached) {
        CacheEntry bestEntry = currentEntry;
        // Without scene and position ids there is nothing to rank against, so the current entry is
        // returned untouched.
        if (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(posId)) {
            ArrayList<CacheEntry> list = new ArrayList<>();
            AdLoader currentLoader = currentEntry.loader;
            // Peers only qualify when their eCPM equals this value exactly.
            double currentEcpm = currentLoader.getEcpmByProperty();
            Iterator<CacheEntry> it = entries.iterator();
            while (it.hasNext()) {
                CacheEntry next = it.next();
                AdLoader curCacheLoader = next.loader;
                // Expired entries and loaders already transfer-shown are never candidates; a null
                // loader passes this check.
                if (!next.isExpired() && (curCacheLoader == null || !curCacheLoader.isHasTransferShow())) {
                    // The current entry is not added here; it joins the list only when a first
                    // peer is found.
                    if (next != currentEntry) {
                        // In a non-empty show with priority cache on, peers of priority zero are
                        // left out of the ranking, though they do not stop the scan.
                        if (!bEmptyShow && AdConfigManager.getInstance().isPriorityCacheEnabled() && curCacheLoader != null && curCacheLoader.getPriorityS() == 0) {
                            if (LogBuilder.describe("", "", curCacheLoader, "") != null) {
                                curCacheLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else if (bFilterIntervalNotReached && AdLoadThrottle.isWithinLoadInterval(curCacheLoader)) {
                            // still within its load interval, skipped
                            continue;
                        } else if (currentEcpm != (curCacheLoader != null ? curCacheLoader.getEcpmByProperty() : 0.0)) {
                            // The scan stops at the first remaining entry with a different eCPM,
                            // so only the run of equal-eCPM entries reached before it is gathered.
                            // Example: entries A(50, current), B(50), C(30) gives list [A, B] and
                            // stops at C. An earlier entry with a higher eCPM stops the scan at
                            // once.
                            break;
                        } else {
                            // Adds the current entry just before its first peer, so the list is
                            // either empty or holds the current entry plus at least one peer.
                            if (list.size() == 0) {
                                list.add(currentEntry);
                            }
                            list.add(next);
                        }
                    }
                }
            }
            if (list.size() > 0) {
                // Ranks the tied entries by how well they match sceneId and posId; whatever the
                // comparator puts first wins.
                Collections.sort(list, new LoaderPriorityComparator(sceneId, posId));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                Iterator<CacheEntry> it2 = list.iterator();
                while (it2.hasNext()) {
                    CacheEntry cacheEntry = it2.next();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cacheEntry.loader.getSceneAdId();
                    StringDecoder.decode("");
                    cacheEntry.loader.getAdPosId();
                    StringDecoder.decode("");
                    cacheEntry.loader.getPositionId();
                    StringDecoder.decode("");
                    cacheEntry.loader.getSource().getSourceType();
                    StringDecoder.decode("");
                    cacheEntry.loader.getEcpm();
                    StringDecoder.decode("");
                    cacheEntry.getCacheTime();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                // The top-ranked tied entry replaces the current one as the result.
                CacheEntry bestEntry2 = list.get(0);
                StringDecoder.decode("");
                StringDecoder.decode("");
                bestEntry2.loader.getSceneAdId();
                StringDecoder.decode("");
                bestEntry2.loader.getPositionId();
                bestEntry = bestEntry2;
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                currentEntry.loader.getPositionId();
                // No peer shared the eCPM, so the current entry stands.
                bestEntry = currentEntry;
            }
        }
        return bestEntry;
    }

    /**
     * Removes expired and transfer-shown entries from the given pool and reports each removal. A
     * null pool is ignored.
     */
    protected void evictExpiredEntries(@Nullable NavigableSet<CacheEntry> entries) {
        if (entries == null) {
            return;
        }
        // The skip-list set's iterator is weakly consistent, so removing entries while looping
        // does not throw ConcurrentModificationException.
        for (CacheEntry entry : entries) {
            AdLoader loader = entry.loader;
            if (entry.isExpired()) {
                // Reporting happens only if this call did the removal, so an entry removed
                // concurrently elsewhere is not reported twice.
                boolean isSuc = entries.remove(entry);
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
                if (isSuc) {
                    String codeSharePoolkey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        // Builds the three related pool keys from the expired loader's worker: the
                        // code-share key and the high-eCPM key each carry a decoded prefix, and
                        // the normal key is used as returned.
                        codeSharePoolkey = StringDecoder.decode("") + entry.loader.getTargetWorker().getAdCodeSharePoolCacheKey();
                    }
                    String highEcpmPoolkey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        highEcpmPoolkey = StringDecoder.decode("") + entry.loader.getTargetWorker().getHighEcpmPoolCacheKey();
                    }
                    String normalKey = "";
                    if (entry.loader.getTargetWorker() != null) {
                        normalKey = entry.loader.getTargetWorker().getNormalCacheKey();
                    }
                    // the best remaining entry among the related pools replaces the expired one
                    AdLoader maxEcpmLoader = null;
                    CacheEntry maxEcpmEntry = null;
                    // Looks through every registered pool whose key matches one of the three and
                    // keeps the top entry with the highest getEcpm. Example: first entries with
                    // eCPM 40 and 70 leave the one at 70. The expired entry is already gone from
                    // its own set, so it cannot be chosen.
                    for (String tempKey : this.cachePools.keySet()) {
                        if (tempKey.equals(codeSharePoolkey) || tempKey.equals(highEcpmPoolkey) || tempKey.equals(normalKey)) {
                            NavigableSet<CacheEntry> hightecpmPoolEntries2 = this.cachePools.get(tempKey);
                            if (hightecpmPoolEntries2 != null && hightecpmPoolEntries2.size() != 0) {
                                if (maxEcpmEntry == null) {
                                    maxEcpmEntry = hightecpmPoolEntries2.first();
                                } else if (maxEcpmEntry.loader.getEcpm() < hightecpmPoolEntries2.first().loader.getEcpm()) {
                                    maxEcpmEntry = hightecpmPoolEntries2.first();
                                }
                            }
                        }
                    }
                    if (maxEcpmEntry != null) {
                        maxEcpmLoader = maxEcpmEntry.loader;
                    }
                    // Passes the strongest remaining loader, or null if the related pools are
                    // empty, as the reason the expired loader lost.
                    logCacheReplacement(entry.loader, maxEcpmLoader);
                    // Show type 1 marks an expiry drop.
                    reportCacheEvent(loader, 1);
                }
            } else if (loader.isHasTransferShow() && entries.remove(entry)) {
                // Transfer-shown loaders are dropped with show type 2, again only when this call
                // removed them.
                reportCacheEvent(loader, 2);
            }
        }
    }

    /**
     * Finds, without removing it, the first live loader in set order whose session id matches and
     * whose load mode fits sourceLoadMode. Returns null for a null session, an unknown key or no
     * match.
     */
    protected AdLoader findLoaderBySession(String cacheKey, String sessionId, int sourceLoadMode) {
        if (sessionId == null || !this.cachePools.containsKey(cacheKey)) {
            return null;
        }
        NavigableSet<CacheEntry> adRequestLoaders = this.cachePools.get(cacheKey);
        if (adRequestLoaders == null) {
            return null;
        }
        Iterator<CacheEntry> it = adRequestLoaders.iterator();
        while (it.hasNext()) {
            CacheEntry entry = it.next();
            if (!entry.isExpired()) {
                AdLoader loader = entry.loader;
                // mode 1 wants bidding / multilevel loaders, any other mode wants plain ones
                if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId()) && (sourceLoadMode == 1 ? loader.isBiddingMode() || loader.isMultilevelMode() : !loader.isBiddingMode() && !loader.isMultilevelMode())) {
                    // Example: with sourceLoadMode 1, a bidding loader in the matching session is
                    // returned, but a plain loader in that session is passed over.
                    return loader;
                }
            }
        }
        return null;
    }

    /**
     * Stores a loader into the pool for cacheKey and renumbers the impression order of every entry
     * in that pool.
     */
    protected void addLoaderToCache(String cacheKey, @Nullable AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        // Loaders that do not support caching are dropped; in debug mode the only extra work is
        // logging.
        if (!adLoader.isSupportCache()) {
            if (AdSdkManager.isDebugMode()) {
                if (LogBuilder.describe("", "", adLoader, "") != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        // A loader that has already been transfer-shown is never cached.
        if (adLoader.isHasTransferShow()) {
            if (AdSdkManager.isDebugMode()) {
                if (LogBuilder.describe("", "", adLoader, "") != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        NavigableSet<CacheEntry> adRequestLoaders;
        AdWorker adWorker = adLoader.getTargetWorker();
        if (adWorker != null) {
            // Marks the loader by the worker's fill mode before it is converted, so the cached
            // form carries the mark. The virtual-position case takes precedence over the high-eCPM
            // pool case.
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                adLoader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                adLoader.setHighEcpmPoolCache();
            }
        }
        // The pool stores what toCache returns, not the loader passed in.
        AdLoader newAdLoader = adLoader.toCache();
        // Creates and registers a new set the first time a key is seen.
        if (!this.cachePools.containsKey(cacheKey)) {
            adRequestLoaders = new ConcurrentSkipListSet<>();
            this.cachePools.put(cacheKey, adRequestLoaders);
        } else {
            adRequestLoaders = this.cachePools.get(cacheKey);
            // A null here means the key was removed between containsKey and get; the new set is
            // registered by the put further down.
            if (adRequestLoaders == null) {
                adRequestLoaders = new ConcurrentSkipListSet<>();
            }
        }
        CacheEntry entry = CacheEntry.create(newAdLoader);
        // Insertion places the entry by the set's ordering, not at the end.
        adRequestLoaders.add(entry);
        // Impression order starts at 0, or at 1 when a normal-mode worker already has a succeeded
        // loader, which keeps 0 free. Example: three entries in normal mode with a succeeded
        // loader are numbered 1, 2, 3 in set order; otherwise 0, 1, 2.
        int priority = 0;
        if (adWorker != null && adWorker.isNormalMode() && adLoader.getSucceedLoader() != null) {
            priority = 0 + 1;
        }
        for (CacheEntry loaderEntry : adRequestLoaders) {
            AdLoader loader = loaderEntry.loader;
            loader.setImpressionOrder(priority);
            priority++;
        }
        if (AdSdkManager.isDebugMode()) {
            if (LogBuilder.describe("", "", newAdLoader, "") != null) {
                newAdLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        // Writes the set back under the key, which registers it in the case where get returned
        // null.
        this.cachePools.put(cacheKey, adRequestLoaders);
        if (AdSdkManager.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adRequestLoaders.toString();
        }
    }

    /**
     * Moves every entry of sourceEntries into the pool for targetKey, skipping those found in
     * excludeLoaders, then empties sourceEntries.
     */
    protected void mergePoolEntries(String targetKey, Set<CacheEntry> sourceEntries, @Nullable Set<CacheEntry> excludeLoaders) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Nothing happens for a null or empty source; the target pool is not created.
        if (sourceEntries == null || sourceEntries.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        sourceEntries.toString();
        // The target pool is created and registered if it does not exist yet.
        NavigableSet<CacheEntry> candidateLoaders = this.cachePools.get(targetKey);
        if (candidateLoaders == null) {
            candidateLoaders = new ConcurrentSkipListSet<>();
            this.cachePools.put(targetKey, candidateLoaders);
        }
        if (excludeLoaders == null || excludeLoaders.size() == 0) {
            // With no exclusions, all entries are added at once.
            candidateLoaders.addAll(sourceEntries);
        } else {
            for (CacheEntry entry : sourceEntries) {
                // Exclusion uses the exclude set's contains, so it depends on how CacheEntry
                // compares or hashes.
                if (!excludeLoaders.contains(entry)) {
                    candidateLoaders.add(entry);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entry.loader.getPositionId();
                    StringDecoder.decode("");
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        candidateLoaders.toString();
        // The source is cleared even of excluded entries, so those are dropped, not kept. If
        // sourceEntries is a live pool from getPoolEntries, that pool ends up empty.
        sourceEntries.clear();
        StringDecoder.decode("");
        StringDecoder.decode("");
        sourceEntries.toString();
    }

    /**
     * Builds a text summary of one pool: a decoded heading, then the key and each entry's position
     * id in set order. An unknown key yields the heading alone.
     */
    public String describeCachePool(String cacheKey) {
        StringBuilder descBuilder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> entries = this.cachePools.get(cacheKey);
        if (entries != null) {
            descBuilder.append(StringDecoder.decode(""));
            descBuilder.append(cacheKey);
            descBuilder.append(StringDecoder.decode(""));
            for (CacheEntry entry : entries) {
                descBuilder.append(entry.loader.getPositionId());
                descBuilder.append(StringDecoder.decode(""));
            }
        }
        return descBuilder.toString();
    }

    /**
     * Answers whether a pool holds anything usable. It first evicts expired entries, so a check
     * can remove entries and send reports.
     */
    protected boolean hasCachedEntries(String cacheKey) {
        boolean hasCached = false;
        if (cacheKey == null) {
            return false;
        }
        if (AdConfigManager.getInstance().isPriorityCacheEnabled()) {
            // only entries with a positive priority count
            if (this.cachePools.containsKey(cacheKey)) {
                NavigableSet<CacheEntry> entries = this.cachePools.get(cacheKey);
                // Eviction runs before counting, so expired or transfer-shown entries never make
                // this return true.
                evictExpiredEntries(entries);
                ArrayList<CacheEntry> highAdLoaders2 = new ArrayList<>();
                if (entries != null) {
                    for (CacheEntry entry : entries) {
                        AdLoader loaderPositionWrapper = entry.loader;
                        // With priority cache on, a pool holding only zero-priority entries counts
                        // as empty.
                        if (loaderPositionWrapper != null && loaderPositionWrapper.getPriorityS() > 0) {
                            highAdLoaders2.add(entry);
                        }
                    }
                }
                if (!highAdLoaders2.isEmpty()) {
                    hasCached = true;
                }
                return hasCached;
            }
            return false;
        } else if (this.cachePools.containsKey(cacheKey)) {
            NavigableSet<CacheEntry> adLoaders = this.cachePools.get(cacheKey);
            evictExpiredEntries(adLoaders);
            // With priority cache off, any remaining entry counts.
            return (adLoaders == null || adLoaders.isEmpty()) ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Returns the map's own set, not a copy, so callers that change it change the pool; null for a
     * null or unknown key.
     */
    @Nullable
    protected Set<CacheEntry> getPoolEntries(String targetKey) {
        if (targetKey == null) {
            return null;
        }
        if (!this.cachePools.containsKey(targetKey)) {
            return null;
        }
        return this.cachePools.get(targetKey);
    }

    /**
     * Removes one loader from the pool for cacheKey; nothing happens for a null key, an unknown
     * key or an empty pool.
     */
    protected void removeCachedLoader(String cacheKey, AdLoader adLoader) {
        StringDecoder.decode("");
        if (cacheKey == null) {
            return;
        }
        if (this.cachePools.containsKey(cacheKey)) {
            NavigableSet<CacheEntry> entries = this.cachePools.get(cacheKey);
            if (entries.isEmpty()) {
                return;
            }
            // A skip-list set finds elements by comparison, so this fresh wrapper removes an entry
            // only if it compares equal to one stored.
            CacheEntry entry = CacheEntry.create(adLoader);
            boolean myHasSucess = entries.remove(entry);
            StringDecoder.decode("");
            if (!myHasSucess) {
                // fall back to matching by loader identity and rebuilding the pool
                StringDecoder.decode("");
                entry.loader.getPositionId();
                // When the comparison lookup fails, entries are copied and the first whose loader
                // is the same object is dropped.
                ArrayList<CacheEntry> arrayList = new ArrayList<>(entries);
                CacheEntry deleteEntry = null;
                Iterator<CacheEntry> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CacheEntry deleteEntry2 = it.next();
                    if (deleteEntry2.loader == entry.loader) {
                        deleteEntry = deleteEntry2;
                        break;
                    }
                }
                if (deleteEntry != null) {
                    arrayList.remove(deleteEntry);
                }
                // The pool is replaced by a new set built from the copy, even when no entry
                // matched. Code still holding the old set does not see the change.
                this.cachePools.put(cacheKey, new ConcurrentSkipListSet<>(arrayList));
            } else {
                if (LogBuilder.describe("", "", adLoader, "") != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            if (AdSdkManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                entries.toString();
            }
        }
    }

    /**
     * Returns one live loader from the pool, or null. Expired and transfer-shown entries met on
     * the way are removed, and throttled candidates are reported and skipped. When the result is
     * not an empty show, the returned loader's cache quote count is raised.
     */
    protected AdLoader pollCachedLoader(String cacheKey, boolean bEmptyShow, @Nullable String sceneId, @Nullable String posId, @Nullable AdLoader filterAdLoaderWrapper, boolean bFilterIntervalNotReached) {
        if (AdConfigManager.getInstance().isPriorityCacheEnabled()) {
            if (this.cachePools.containsKey(cacheKey)) {
                NavigableSet<CacheEntry> adLoaderEntries = this.cachePools.get(cacheKey);
                if (adLoaderEntries != null && !adLoaderEntries.isEmpty()) {
                    // Evicts first so the loop below mostly sees live entries; an empty pool after
                    // eviction returns null.
                    evictExpiredEntries(adLoaderEntries);
                    if (adLoaderEntries.isEmpty()) {
                        return null;
                    }
                    Iterator<CacheEntry> iterator = adLoaderEntries.iterator();
                    boolean bSceneIdAdPosIdNotMatch = false;
                    // bSceneIdAdPosIdNotMatch records that filterAdLoaderWrapper itself was met
                    // but throttled, so its report can wait until another loader is returned.
                    while (iterator.hasNext()) {
                        CacheEntry entry = iterator.next();
                        AdLoader adLoader = entry.loader;
                        if (entry.isExpired()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (bEmptyShow) {
                                    if (LogBuilder.describe("", "", adLoader, "") != null) {
                                        adLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                } else {
                                    if (LogBuilder.describe("", "", adLoader, "") != null) {
                                        adLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                }
                            }
                            // Entries that expire after the eviction pass are removed through the
                            // iterator and reported without a replacement loader.
                            iterator.remove();
                            logCacheReplacement(adLoader, null);
                        } else if (adLoader.isHasTransferShow()) {
                            if (AdSdkManager.isDebugMode()) {
                                if (bEmptyShow) {
                                    if (LogBuilder.describe("", "", adLoader, "") != null) {
                                        adLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                } else {
                                    if (LogBuilder.describe("", "", adLoader, "") != null) {
                                        adLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                }
                            }
                            // Transfer-shown entries are removed without a show report in this
                            // branch.
                            iterator.remove();
                        } else if (adLoader.getPriorityS() != 0) {
                            // Only entries with nonzero priority can be served. The candidate is
                            // chosen among equal-eCPM peers with bEmptyShow false, so
                            // zero-priority peers cannot be picked.
                            AdLoader filterAdLoaderWrapper2 = selectBestCandidate(cacheKey, entry, adLoaderEntries, sceneId, posId, false, bFilterIntervalNotReached).loader;
                            // The candidate is served unless interval filtering is on and it is
                            // still inside its load interval.
                            if (!bFilterIntervalNotReached || !AdLoadThrottle.isWithinLoadInterval(filterAdLoaderWrapper2)) {
                                // When the filter loader was skipped earlier and a different
                                // loader is now served, the filter loader's request is reported
                                // with result 1 at this point.
                                if (bSceneIdAdPosIdNotMatch && filterAdLoaderWrapper2 != filterAdLoaderWrapper) {
                                    AdStatisticsReporter.reportAdRequestResult(filterAdLoaderWrapper.getStatisticsAdBean(), 1);
                                }
                                if (AdSdkManager.isDebugMode()) {
                                    if (bEmptyShow) {
                                        if (LogBuilder.describe("", "", filterAdLoaderWrapper2, "") != null) {
                                            filterAdLoaderWrapper2.getTargetWorker().getNormalCacheKey();
                                        }
                                        StringDecoder.decode("");
                                    } else {
                                        if (LogBuilder.describe("", "", filterAdLoaderWrapper2, "") != null) {
                                            filterAdLoaderWrapper2.getTargetWorker().getNormalCacheKey();
                                        }
                                        StringDecoder.decode("");
                                    }
                                }
                                if (AdSdkManager.isDebugMode()) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    adLoaderEntries.toString();
                                }
                                // Empty shows do not raise the quote count.
                                if (!bEmptyShow) {
                                    filterAdLoaderWrapper2.addCacheQuoteCount();
                                }
                                // The placement eCPM is reset to -1 on every loader handed out.
                                filterAdLoaderWrapper2.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                                return filterAdLoaderWrapper2;
                            } else {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                filterAdLoaderWrapper2.getPositionId();
                                StringDecoder.decode("");
                                filterAdLoaderWrapper2.getPositionType();
                                StringDecoder.decode("");
                                filterAdLoaderWrapper2.getSessionId();
                                StringDecoder.decode("");
                                // A throttled candidate that is the filter loader only sets the
                                // flag; any other throttled candidate is reported with result 1 at
                                // once. The loop then moves on to the next entry.
                                if (filterAdLoaderWrapper != null && filterAdLoaderWrapper2 == filterAdLoaderWrapper) {
                                    bSceneIdAdPosIdNotMatch = true;
                                } else {
                                    AdStatisticsReporter.reportAdRequestResult(filterAdLoaderWrapper2.getStatisticsAdBean(), 1);
                                }
                            }
                        } else {
                            // Zero-priority entries stay in the pool untouched; only their details
                            // are read.
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                }
            }
            // Reached when no entry could be served or the pool is missing or empty.
            return null;
        } else if (!this.cachePools.containsKey(cacheKey)) {
            return null;
        } else {
            // Non-priority branch: same flow, but every live entry can be served, and removals
            // also send show reports.
            NavigableSet<CacheEntry> adLoaderEntries2 = this.cachePools.get(cacheKey);
            if (adLoaderEntries2 == null || adLoaderEntries2.isEmpty()) {
                return null;
            }
            evictExpiredEntries(adLoaderEntries2);
            if (adLoaderEntries2.isEmpty()) {
                return null;
            }
            Iterator<CacheEntry> iterator2 = adLoaderEntries2.iterator();
            boolean bSceneIdAdPosIdNotMatch2 = false;
            while (iterator2.hasNext()) {
                CacheEntry entry2 = iterator2.next();
                AdLoader adLoader2 = entry2.loader;
                if (entry2.isExpired()) {
                    if (AdSdkManager.isDebugMode()) {
                        if (bEmptyShow) {
                            if (LogBuilder.describe("", "", adLoader2, "") != null) {
                                adLoader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (LogBuilder.describe("", "", adLoader2, "") != null) {
                                adLoader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    // Unlike the priority branch, expired entries here also send a show report
                    // with type 1 before removal.
                    reportCacheEvent(adLoader2, 1);
                    iterator2.remove();
                    logCacheReplacement(adLoader2, null);
                } else if (adLoader2.isHasTransferShow()) {
                    if (AdSdkManager.isDebugMode()) {
                        if (bEmptyShow) {
                            if (LogBuilder.describe("", "", adLoader2, "") != null) {
                                adLoader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (LogBuilder.describe("", "", adLoader2, "") != null) {
                                adLoader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    // Transfer-shown entries send a show report with type 2 before removal.
                    reportCacheEvent(adLoader2, 2);
                    iterator2.remove();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Candidates are chosen with bEmptyShow true, so priority plays no part in
                    // this branch.
                    AdLoader filterAdLoaderWrapper3 = selectBestCandidate(cacheKey, entry2, adLoaderEntries2, sceneId, posId, true, bFilterIntervalNotReached).loader;
                    if (!bFilterIntervalNotReached || !AdLoadThrottle.isWithinLoadInterval(filterAdLoaderWrapper3)) {
                        if (bSceneIdAdPosIdNotMatch2 && filterAdLoaderWrapper3 != filterAdLoaderWrapper) {
                            AdStatisticsReporter.reportAdRequestResult(filterAdLoaderWrapper.getStatisticsAdBean(), 1);
                        }
                        if (AdSdkManager.isDebugMode()) {
                            if (bEmptyShow) {
                                if (LogBuilder.describe("", "", filterAdLoaderWrapper3, "") != null) {
                                    filterAdLoaderWrapper3.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (LogBuilder.describe("", "", filterAdLoaderWrapper3, "") != null) {
                                    filterAdLoaderWrapper3.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        if (AdSdkManager.isDebugMode()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoaderEntries2.toString();
                        }
                        if (!bEmptyShow) {
                            filterAdLoaderWrapper3.addCacheQuoteCount();
                        }
                        filterAdLoaderWrapper3.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                        // Returns at most one loader per call; remaining entries stay pooled.
                        return filterAdLoaderWrapper3;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    filterAdLoaderWrapper3.getPositionId();
                    StringDecoder.decode("");
                    filterAdLoaderWrapper3.getPositionType();
                    StringDecoder.decode("");
                    filterAdLoaderWrapper3.getSessionId();
                    StringDecoder.decode("");
                    // Same deferral as the priority branch: the filter loader's report waits on
                    // bSceneIdAdPosIdNotMatch2.
                    if (filterAdLoaderWrapper != null && filterAdLoaderWrapper3 == filterAdLoaderWrapper) {
                        bSceneIdAdPosIdNotMatch2 = true;
                    } else {
                        AdStatisticsReporter.reportAdRequestResult(filterAdLoaderWrapper3.getStatisticsAdBean(), 1);
                    }
                }
            }
            // No entry could be served.
            return null;
        }
    }

    /**
     * Takes up to two live loaders from the pool in set order, regardless of the priority-cache
     * flag. The returned array always has length 2; unused slots are null.
     */
    protected AdLoader[] pollCachedLoaders(String cacheKey, boolean bEmptyShow, @Nullable String sceneId, @Nullable String posId, @Nullable AdLoader filterAdLoader, boolean bFilterIntervalNotReached) {
        AdLoader firstLoader;
        AdLoader[] result = new AdLoader[2];
        // An unknown key returns the empty pair.
        if (!this.cachePools.containsKey(cacheKey)) {
            return result;
        }
        NavigableSet<CacheEntry> adLoades = this.cachePools.get(cacheKey);
        int cnt = 0;
        // standardEntry ends as the last loader taken and anchors the scene and position ranking
        // below.
        CacheEntry standardEntry = null;
        if (adLoades != null && !adLoades.isEmpty()) {
            evictExpiredEntries(adLoades);
            if (adLoades.isEmpty()) {
                return result;
            }
            Iterator<CacheEntry> iterator = adLoades.iterator();
            StringDecoder.decode("");
            // Stops once two loaders are taken or the pool runs out.
            while (iterator.hasNext() && cnt < 2) {
                StringDecoder.decode("");
                CacheEntry entry = iterator.next();
                AdLoader adLoader = entry.loader;
                if (entry.isExpired()) {
                    if (AdSdkManager.isDebugMode()) {
                        if (bEmptyShow) {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                    // Expired entries are removed and passed to logCacheReplacement with no
                    // replacement loader.
                    logCacheReplacement(adLoader, null);
                } else if (adLoader.isHasTransferShow()) {
                    if (AdSdkManager.isDebugMode()) {
                        if (bEmptyShow) {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                } else if (!bFilterIntervalNotReached || !AdLoadThrottle.isWithinLoadInterval(adLoader)) {
                    if (AdSdkManager.isDebugMode()) {
                        if (bEmptyShow) {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (LogBuilder.describe("", "", adLoader, "") != null) {
                                adLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    if (AdSdkManager.isDebugMode()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoades.toString();
                    }
                    adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                    // cnt is both the next free slot and the number taken so far.
                    result[cnt] = adLoader;
                    cnt++;
                    standardEntry = entry;
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    adLoader.getPositionType();
                    StringDecoder.decode("");
                    adLoader.getSessionId();
                    StringDecoder.decode("");
                    // A throttled filter loader is passed over without a report; any other
                    // throttled loader is reported with result 1.
                    if (filterAdLoader != null && adLoader == filterAdLoader) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        adLoader.getSceneAdId();
                        StringDecoder.decode("");
                        adLoader.getPositionId();
                        StringDecoder.decode("");
                    } else {
                        AdStatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 1);
                    }
                }
            }
        }
        if (cnt > 0 && (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(posId))) {
            // put the loader that best matches the scene / position first
            CacheEntry targetEntry = selectBestCandidate(cacheKey, standardEntry, adLoades, sceneId, posId, true, bFilterIntervalNotReached);
            // target may be one of the two taken loaders or another tied entry from the pool.
            AdLoader targetAdLoaderWr = targetEntry.loader;
            // With two loaders, the ranked target is moved in or forward. Example: [A 80, B 80]
            // with target C gives [C, A], and B is dropped. [A 90, B 80] with target C gives [A,
            // C]. [A 80, B 80] with target B gives [B, A].
            if (cnt == 2) {
                AdLoader firstLoader2 = result[0];
                AdLoader secondLoader = result[1];
                if (targetAdLoaderWr != firstLoader2 && targetAdLoaderWr != secondLoader) {
                    double firstEcpm = firstLoader2.getEcpmByProperty();
                    if (firstEcpm == secondLoader.getEcpmByProperty()) {
                        result[0] = targetAdLoaderWr;
                        firstLoader = firstLoader2;
                        result[1] = firstLoader;
                    } else {
                        result[1] = targetAdLoaderWr;
                    }
                } else {
                    double firstEcpm2 = firstLoader2.getEcpmByProperty();
                    // If the target is already taken, the pair is swapped only when it sits second
                    // and both eCPMs are equal.
                    if (firstEcpm2 == secondLoader.getEcpmByProperty() && secondLoader == targetAdLoaderWr) {
                        AdLoader curRequestEntity = result[0];
                        result[0] = result[1];
                        result[1] = curRequestEntity;
                    }
                }
            } else {
                // With a single loader taken, the target takes its slot.
                result[0] = targetAdLoaderWr;
            }
        }
        // Quote counts are raised for the loaders in the final pair only, so a loader dropped by
        // the reordering is not counted.
        if (!bEmptyShow) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = result[i];
                if (loader != null) {
                    loader.addCacheQuoteCount();
                }
            }
        }
        return result;
    }

    /**
     * Appends a decoded separator and prefix to the initial cachePrefix set by the field
     * initializer, so the result is the initial value plus separator plus prefix.
     */
    protected AdCachePool(String prefix) {
        this.cachePrefix += StringDecoder.decode("") + prefix;
    }
}
