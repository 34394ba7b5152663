/*
 * Gathers, for each ad position type, one cached ad that is ready to report, and passes the
 * resulting map to the listener. A composite selector asks the global loader pool first and then
 * the local share pool. In each pool it takes the first entry the filter chain accepts. Across
 * pools it keeps the entry with the higher eCPM, breaking ties by the transferred flag or by cache
 * time. The filter chain runs an age check first, then a per-position eCPM floor, then a
 * transfer-shown check. With the transferred search on, which is how the notifier calls it, any
 * winner flagged as transferred is removed before the map goes to the listener.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.LogBuilder;

/**
 * Picks one cached ad per position type from the cache pools and hands the result to the listener.
 */
class AdCacheNotifier {
    /**
     * Receives the merged map. When it is null, notifyPoolListener does the selection and then
     * drops the result.
     */
    private final CacheStateListener listener;
    /**
     * The head of the filter chain built in the constructor. Each filter asks its successor first,
     * so the last filter built runs its own check last.
     */
    private final CacheFilter filter;
    /**
     * A CompositeCacheSelector over the global and local pool selectors, in that order. The order
     * matters for eCPM and cache-time ties.
     */
    private final CacheSelector selector;
    private static final String logTag = StringDecoder.decode("");

    /**
     * Walks every pool and calls config lookups, so it belongs off the main thread, as the
     * annotation marks. Selection always runs with findTransferred true, so transferred winners
     * are dropped from what the listener gets.
     */
    @WorkerThread
    void notifyPoolListener() {
        HashMap<Integer, CacheEntry> cacheResult = selector.select(filter, true);

        if (listener != null) {
            // A null selection becomes an empty map, so the listener always gets a non-null map,
            // even when no position type has an entry.
            if (cacheResult == null) {
                cacheResult = new HashMap<>();
            }
            ((AdCacheMonitor) listener).onCacheEntriesReady(cacheResult);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Selector for retrieving cache entries from specific pools
     */
    private interface CacheSelector {
        /**
         * Returns position type mapped to the chosen entry. When findTransferred is true, a
         * transferred entry accepted by the filter takes its position type's slot even if another
         * pool already filled it.
         */
        HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean findTransferred);
    }

    /**
     * Filter interface for cache operations
     */
    private interface CacheFilter {
        /**
         * Returns true when the entry may be offered. Implementations see only the entry, plus
         * global config fetched per call.
         */
        boolean accept(CacheEntry cacheEntry);
    }

    /**
     * Local pool selector (AdCodeSharePool)
     */
    private static final class LocalPoolSelector implements CacheSelector {
        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean findTransferred) {
            // The cast assumes the tracker returned by AdCachePool is an AdCodeSharePoolCache.
            // Each pool is a SortedSet, so "first" below means first in that set's ordering.
            Collection<? extends SortedSet<CacheEntry>> pools = ((AdCodeSharePoolCache) AdCachePool.getCacheTracker()).getAllPools();

            if (pools.size() == 0) {
                final String finalMessage = StringDecoder.decode("")
                        + StringDecoder.decode("");
            }

            HashMap<Integer, CacheEntry> result = new HashMap<>();
            // Every pool adds at most one entry to the result, so a later pool can only fill a
            // position type that is still empty, unless its entry is transferred.
            for (SortedSet<CacheEntry> pool : pools) {
                Iterator<CacheEntry> iterator = pool.iterator();
                CacheEntry entry;

                while (iterator.hasNext()) {
                    entry = iterator.next();
                    // Entries the filter rejects are skipped, and the scan goes on to the next
                    // entry in the same pool.
                    if (filter.accept(entry)) {

                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();

                        // With findTransferred false, transferred entries are treated like any
                        // other entry. They are placed only when their position type is still
                        // empty.
                        if (findTransferred) {
                            if (entry.isTransferred()) {  // Prioritize transferred entries

                                final String finalMessage = StringDecoder.decode("")
                                        + StringDecoder.decode("")
                                        + loader.getPositionType()
                                        + StringDecoder.decode("")
                                        + loader.getPositionId()
                                        + StringDecoder.decode("")
                                        + loader.getEcpm()
                                        + StringDecoder.decode("");

                                // Overwrites whatever an earlier pool stored for this position
                                // type. For example, pool A gives a plain entry for type 3, then
                                // pool B's first accepted entry for type 3 is transferred, so B's
                                // entry replaces A's.
                                result.put(positionType, entry);

                                // Leaves this pool at once, so the first-come check below is
                                // skipped for the transferred entry.
                                break;
                            }
                        }

                        // First accepted entry wins for a position type. Later pools with the same
                        // type do not replace it here. eCPM is compared only later, in
                        // CompositeCacheSelector.
                        CacheEntry currentEntry = result.get(positionType);
                        if (currentEntry == null) {
                            final String finalMessage = StringDecoder.decode("")
                                    + StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("")
                                    + loader.getEcpm();

                            result.put(positionType, entry);
                        }

                        // The pool is abandoned even when the entry was not placed because its
                        // type was already taken. Deeper entries in that pool are never looked at.
                        break;  // Only the first accepted entry of each pool is considered

                    }
                }
            }

            if (result.size() > 0) {
                for (Integer positionType : result.keySet()) {
                    CacheEntry typeEntry = result.get(positionType);
                    AdLoader loader = typeEntry != null ? typeEntry.loader : null;
                    if (loader != null) {
                        LogBuilder.newBuilder("")
                            .append(StringDecoder.decode(""))
                            .append(positionType)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getEcpm())
                            .toString();
                    }
                }
            } else {
                final String finalMessage = StringDecoder.decode("")
                        + StringDecoder.decode("");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // May be empty, never null. The composite selector still checks for null because it
            // accepts any CacheSelector.
            return result;
        }
    }

    /**
     * Global pool selector (LoaderPoolCache)
     */
    private static final class GlobalPoolSelector implements CacheSelector {
        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean findTransferred) {
            // Same algorithm as LocalPoolSelector, but over the registry pools. The cast assumes
            // the registry is a LoaderPoolCache.
            Collection<? extends SortedSet<CacheEntry>> pools = ((LoaderPoolCache) AdCachePool.getCacheRegistry()).getAllPools();

            if (pools.size() == 0) {
                final String finalMessage = StringDecoder.decode("")
                        + StringDecoder.decode("");
            }

            HashMap<Integer, CacheEntry> result = new HashMap<>();
            // Each pool contributes at most its first accepted entry, under the same first-come or
            // transferred-overwrite rule as the local selector.
            for (SortedSet<CacheEntry> pool : pools) {
                Iterator<CacheEntry> iterator = pool.iterator();
                CacheEntry entry;

                while (iterator.hasNext()) {
                    entry = iterator.next();
                    if (filter.accept(entry)) {

                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();

                        // Only when findTransferred is set can a transferred entry displace one
                        // placed from an earlier pool.
                        if (findTransferred) {
                            if (entry.isTransferred()) {  // Prioritize transferred entries

                                final String finalMessage = StringDecoder.decode("")
                                        + StringDecoder.decode("")
                                        + loader.getPositionType()
                                        + StringDecoder.decode("")
                                        + loader.getPositionId()
                                        + StringDecoder.decode("")
                                        + loader.getEcpm()
                                        + StringDecoder.decode("");

                                // Replaces any earlier pool's entry for this type with the
                                // transferred one.
                                result.put(positionType, entry);

                                break;
                            }
                        }

                        CacheEntry currentEntry = result.get(positionType);
                        if (currentEntry == null) {
                            final String finalMessage = StringDecoder.decode("")
                                    + StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("")
                                    + loader.getEcpm();

                            result.put(positionType, entry);
                        }

                        // Stops scanning this pool whether or not its entry was stored.
                        break;  // Only the first accepted entry of each pool is considered

                    }
                }
            }

            if (result.size() > 0) {
                for (Integer positionType : result.keySet()) {
                    CacheEntry typeEntry = result.get(positionType);
                    AdLoader loader = typeEntry != null ? typeEntry.loader : null;
                    if (loader != null) {
                        LogBuilder.newBuilder("")
                            .append(StringDecoder.decode(""))
                            .append(positionType)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getEcpm())
                            .toString();
                    }
                }
            } else {
                final String finalMessage = StringDecoder.decode("")
                        + StringDecoder.decode("");
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }

    /**
     * Composite selector combining multiple sources
     */
    private static final class CompositeCacheSelector implements CacheSelector {
        /**
         * Sub-selectors in query order. Earlier ones keep their entry when eCPM and cache time are
         * equal.
         */
        private final List<CacheSelector> selectors;

        CompositeCacheSelector(CacheSelector[] selectors) {
            // Arrays.asList wraps the given array, so the list has fixed size and follows that
            // array.
            this.selectors = Arrays.asList(selectors);
        }

        /**
         * Remove transferred entries from the cache map
         */
        private void evictFlaggedEntries(HashMap<Integer, CacheEntry> entryMap) {
            // Removal is collected first and applied after the loop. Removing from the HashMap
            // while iterating its entrySet would throw ConcurrentModificationException.
            if (entryMap.size() > 0) {
                ArrayList<Integer> removalList = new ArrayList<>();
                for (Map.Entry<Integer, CacheEntry> entry : entryMap.entrySet()) {
                    // Catches entries that were transferred in their pool and entries flagged
                    // during a tie in select.
                    if (entry.getValue().isTransferred()) {
                        removalList.add(entry.getKey());
                    }
                }
                if (removalList.size() > 0) {
                    // Each key came from the map just scanned, so remove normally returns an
                    // entry. The null check keeps the loader access from failing otherwise.
                    for (Integer positionType : removalList) {
                        CacheEntry removed = entryMap.remove(positionType);
                        if (null != removed) {
                            AdLoader loader = removed.loader;


                            String poolType = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" :
                                (loader.isHighEcpmPoolCache()? "" : ""));

                            LogBuilder.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(poolType)
                                .append(StringDecoder.decode(""))
                                .append(positionType)
                                .append(StringDecoder.decode(""))
                                .append(loader.getSceneAdId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(loader.getEcpm())
                                .append(StringDecoder.decode(""))
                                .toString();
                        }
                    }
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean findTransferred) {
            // Starts empty, so a position type absent from every sub-selector is absent from the
            // result.
            HashMap<Integer, CacheEntry> compositeResult = new HashMap<>();
            
            // Iterate through all selectors and combine results
            for (CacheSelector selector : selectors) {
                // Each sub-selector applies the same filter and flag. An entry shows up here only
                // if it passed the whole chain.
                HashMap<Integer, CacheEntry> selectorResult = selector.select(filter, findTransferred);
                
                if (selectorResult != null) {
                    for (Map.Entry<Integer, CacheEntry> entry : selectorResult.entrySet()) {
                        Integer positionType = entry.getKey();
                        CacheEntry cacheEntry = entry.getValue();
                        
                        // Merge rule for a position type seen before. A higher eCPM replaces the
                        // entry. Equal eCPM goes to the tie rules below. A lower eCPM keeps the
                        // existing entry.
                        if (compositeResult.containsKey(positionType)) {
                            CacheEntry existingEntry = compositeResult.get(positionType);

                            // A missing entry or loader counts as eCPM 0, so any positive new eCPM
                            // replaces it.
                            double currentEcpm = existingEntry != null && existingEntry.loader != null ?
                                existingEntry.loader.getEcpm() : 0;

                            // Double.compare gives a total order, so a NaN eCPM ranks above every
                            // number and replaces the existing entry.
                            int compareResult = Double.compare(cacheEntry.loader.getEcpm(), currentEcpm);

                            // For example, global has type 2 at eCPM 30 and local has type 2 at
                            // eCPM 45. The local entry replaces the global one.
                            if (compareResult > 0) {  // New entry has higher eCPM

                                compositeResult.put(positionType, cacheEntry);
                            } else if (compareResult == 0) {
                                if (findTransferred) {
                                    // On a tie where either side is transferred, the kept entry is
                                    // marked transferred. It is the entry object itself that is
                                    // marked, so evictFlaggedEntries later drops the type
                                    // entirely.
                                    if (existingEntry.isTransferred() || cacheEntry.isTransferred()) {
                                        existingEntry.setTransferred(true);
                                    }
                                } else {
                                    // Without the transferred search, the more recently cached
                                    // entry wins a tie. Equal cache times keep the entry from the
                                    // earlier selector.
                                    if (existingEntry.getCacheTime() < cacheEntry.getCacheTime()) {
                                        compositeResult.put(positionType, cacheEntry);
                                    }
                                }

                            }
                        } else {
                            // The first selector to report a position type places its entry
                            // without any comparison.
                            compositeResult.put(positionType, cacheEntry);
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

            }

            // Eviction runs only with findTransferred, after all selectors are merged. A position
            // type whose winner is transferred ends up with no entry, rather than falling back to
            // a runner-up.
            if (findTransferred) {
                evictFlaggedEntries(compositeResult);
            }

            if (compositeResult.size() > 0) {
                Iterator<Integer> keys = compositeResult.keySet().iterator();
                Integer positionType;
                CacheEntry entry = null;
                AdLoader loader = null;
                while (keys.hasNext()) {
                    positionType = keys.next();
                    entry = compositeResult.get(positionType);
                    loader = entry != null ? entry.loader : null;
                    if (loader != null) {

                        // Determine pool type
                        String poolType = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : 
                               (loader.isHighEcpmPoolCache() ? "" : ""));

                        final String finalMessage = StringDecoder.decode("")
                               + poolType
                               + StringDecoder.decode("")
                               + positionType
                               + StringDecoder.decode("")
                               + loader.getSceneAdId()
                               + StringDecoder.decode("")
                               + loader.getPositionId()
                               + StringDecoder.decode("")
                               + loader.getEcpm();


                    }
                }
            } else {

                final String finalMessage = StringDecoder.decode("");

            }
            
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Never null. After the transferred search, it holds no transferred entries.
            return compositeResult;
        }
    }

    /**
     * A null listener is allowed. Selection still runs on notifyPoolListener, but its result goes
     * nowhere.
     */
    public AdCacheNotifier(CacheStateListener listener) {
        this.listener = listener;

        // Initialize filter chain
        ExpiryFilter expiryFilter = new ExpiryFilter(null);
        // Each filter delegates to its successor first, so at accept time the age check runs
        // before the eCPM check.
        EcpmThresholdFilter ecpmFilter = new EcpmThresholdFilter(expiryFilter);
        // The outermost filter, so the transfer-shown check runs last, and only for entries that
        // passed the other two.
        filter = new TransferShownFilter(ecpmFilter);
        
        // Initialize cache selector
        GlobalPoolSelector globalSelector = new GlobalPoolSelector();
        LocalPoolSelector localSelector = new LocalPoolSelector();
        // Global is queried before local. On equal eCPM without the transferred search, a newer
        // local entry can still replace a global one by cache time.
        selector = new CompositeCacheSelector(new CacheSelector[]{globalSelector, localSelector});
    }

    // Filter implementations follow...

    private abstract static class ChainedCacheFilter implements CacheFilter {
        /**
         * Successor asked before this filter's own check. Null ends the chain.
         */
        protected CacheFilter next;

        public ChainedCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Reads the global config on every call. A null config or missing frequency section gives
         * null, and each filter then uses its own default.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null ?
                    AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * Rejects an entry whose loader has already had a transfer shown. Other filters see the entry
     * first.
     */
    private static final class TransferShownFilter extends ChainedCacheFilter {
        public TransferShownFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // With no successor, the check starts from acceptance.
            boolean passed = true;
            // A rejection from the successor is final. This filter's own check and its loader
            // access are then skipped.
            if (next != null) {
                passed = next.accept(entry);
            }
            if (passed) {
                // Only the loader's hasTransferShow flag decides here. A loader never shown
                // passes.
                passed = !entry.loader.isHasTransferShow();

                final String finalMessage = StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + entry.loader.getPositionType()
                    + StringDecoder.decode("")
                    + entry.loader.getPositionId()
                    + StringDecoder.decode("")
                    + entry.loader.isHasTransferShow()
                    + StringDecoder.decode("")
                    + StringDecoder.decode(passed ? "" : "");


            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return passed;
        }
    }

    /**
     * Age-based filter. An entry passes only once it has sat in the cache for at least the
     * configured number of minutes, and never when it reports itself expired.
     */
    private static final class ExpiryFilter extends ChainedCacheFilter {
        public ExpiryFilter(CacheFilter next) {
            super(null);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // Starts from acceptance. Only entries accepted so far get the age test.
            boolean passed = true;
            if (next != null) {
                passed = next.accept(entry);
            }
            if (passed) {
                // Used when no frequency config is loaded. The value is in minutes.
                int cacheValidity = 10;
                if (null != getFrequencyConfig()) {
                    cacheValidity = getFrequencyConfig().cacheMinutes;
                }

                long cacheStart = entry.getCacheTime();
                // Uses the elapsedRealtime clock, so the entry's cache time must come from that
                // clock for the difference to mean milliseconds.
                long elapsedTime = SystemClock.elapsedRealtime() - cacheStart;
                // The minutes are widened to long before multiplying. With cacheMinutes 10, the
                // bound is 600000 ms, so an entry cached 540000 ms ago fails and one cached 600000
                // ms ago passes.
                passed = elapsedTime >= (cacheValidity * 60000L);

                // An entry flagged expired fails no matter its age.
                if (entry.isExpired()) {
                    passed = false;

                    final String finalMessage = StringDecoder.decode("")
                            + StringDecoder.decode("")
                            + entry.loader.getPositionType()
                            + StringDecoder.decode("")
                            + entry.loader.getPositionId()
                            + StringDecoder.decode("")
                            + elapsedTime / 1000
                            + StringDecoder.decode("");

                } else {

                    final String finalMessage = StringDecoder.decode("")
                            + StringDecoder.decode("")
                            + entry.loader.getPositionType()
                            + StringDecoder.decode("")
                            + entry.loader.getPositionId()
                            + StringDecoder.decode("")
                            + elapsedTime / 1000
                            + StringDecoder.decode("")
                            + StringDecoder.decode("")
                            + StringDecoder.decode(passed ? "" : "");


                    // Sets the same outcome as the line above again, so for entries not flagged
                    // expired the age test alone decides.
                    if (elapsedTime >= cacheValidity * 60000L) {
                        passed = true;
                    } else {
                        passed = false;
                    }
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return passed;
        }
    }

    /**
     * Rejects entries whose eCPM is under the floor set in config for their position type. A
     * position type with no configured floor is always rejected.
     */
    private static final class EcpmThresholdFilter extends ChainedCacheFilter {
        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            boolean passed = true;
            if (next != null) {
                passed = next.accept(entry);
            }
            if (passed) {
                AdLoader loader = entry.loader;
                int positionType = loader.getPositionType();
                double ecpmValue = loader.getEcpm();

                // Stays null when the config or its frequency section is missing. The not-found
                // rule below then rejects every entry.
                List<GlobalConfigBean.PositionEcpmThreshold> thresholds = null;
                if (getFrequencyConfig() != null) {
                    thresholds = getFrequencyConfig().positionEcpmThresholds;
                }
                boolean thresholdFound = false;

                if (thresholds != null) {
                    for (GlobalConfigBean.PositionEcpmThreshold threshold : thresholds) {
                        // Only the first threshold listed for a position type is used. Later
                        // duplicates for that type are ignored.
                        if (positionType == threshold.positionType) {
                            thresholdFound = true;
                            // The floor is inclusive. With minEcpm 50, an eCPM of 50 passes and
                            // 49.9 fails.
                            passed = ecpmValue >= threshold.minEcpm;

                            LogBuilder.newBuilder("")
                                    .append(StringDecoder.decode(""))
                                    .append(positionType)
                                    .append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpmValue)
                                    .append(StringDecoder.decode(""))
                                    .append(threshold.minEcpm)
                                    .append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(passed ? "" : ""))
                                    .toString();


                            break;
                        }
                    }
                }

                // Reached when no threshold matched, including the empty-list and no-config cases.
                // Such entries are never offered.
                if (!thresholdFound) {

                    final String finalMessage = StringDecoder.decode("")
                            + StringDecoder.decode("")
                            + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("")
                            + StringDecoder.decode("");


                    passed = false;
                }
            }
            for (int i = 0; i < 10; i++) {
            }
            // True only if the successor chain accepted the entry and a matching floor was met.
            return passed;
        }
    }
}
