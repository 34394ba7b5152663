/*
 * Fills high-eCPM ad pools from a config list that comes from AdConfigCache, or from
 * AdPositionController when the cached copy is missing or more than 12 hours old. preloadPositions
 * stores the flattened list in pendingItems and starts a bounded number of
 * AdWorker.loadFillHighEcpmPool calls. Each load started from that queue pulls the next item when
 * it finishes, so the queue drains as a chain. loadPosition and loadPositionFromConfig instead
 * look up one position type in the fetched list and load just that item. Position types with a
 * load in flight are kept in activePositions under a read/write lock so a type is not started
 * twice, and queued loads may call scheduleRetry, which reloads the type after a delay that grows
 * with its retry count.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatisticsBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;

/**
 * 高价广告预加载器
 */
public final class HighEcpmPositionLoader {
    private static final String tag = StringDecoder.decode("");
    /**
     * Time of the last successful network config fetch. It starts at 0, so the first
     * fetchPositionConfig call in a process always takes the network path.
     */
    long lastFetchTime;
    /**
     * Set at the start of each config fetch and passed, together with lastAttemptTime, to every
     * loadFillHighEcpmPool call.
     */
    private long requestTime;
    /**
     * Updated whenever a fetch ends (network success, network failure or a cache hit), and always
     * before the listener is called.
     */
    long lastAttemptTime;
    /**
     * Queue of config items still to load. preloadPositions replaces it as a whole, and it is
     * consumed from the front because loadPositionItem removes each item it handles.
     */
    private List<HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    private final Set<String> activePositions = new HashSet<>();
    /**
     * Retry attempts per position type. retryPosition stores count + 1, and scheduleRetry reads
     * the count to size the delay.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types that already have a delayed retry posted, so scheduleRetry does not post a
     * second one for a type while one is waiting.
     */
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<>());
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Returns the single instance held by SingletonHolder, which is created when the holder class
     * is first used on the first call.
     */
    public static HighEcpmPositionLoader getInstance() {
        return HighEcpmPositionLoader.SingletonHolder.INSTANCE;
    }

    private void markPositionActive(String positionType) {
        lock.writeLock().lock();
        try {
            activePositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Posts a delayed retryPosition on the UI thread for a position type. It does nothing if the
     * cache registry already holds a loader for the type or a retry is already waiting. A missing
     * or null count counts as 0, and the count captured here goes to retryPosition, so each retry
     * lengthens the next delay.
     */
    final void scheduleRetry(String str) {
        if (((LoaderPoolCache) AdCachePool.getCacheRegistry()).hasLoader(str)) {
            return;
        }
        if (this.pendingPositions.contains(str)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        if (!this.retryCounts.containsKey(str) || this.retryCounts.get(str) == null) {
            this.retryCounts.put(str, 0);
        }
        // Worked values for the delay formula below: count 0 gives ln(34 × 0.5615…) ≈ 2.949, ×
        // 71.45 ≈ 210.73, minus 180 ≈ 30.73, so about 30730 ms. Count 1 gives about 32.8 s.
        int intValue = this.retryCounts.get(str).intValue();
        // delay grows logarithmically with the number of retries, in milliseconds
        int delay = (int) ((Math.log((intValue + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273)
                * 1000.0);
        StringDecoder.decode("");
        StringDecoder.decode("");
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                HighEcpmPositionLoader.this.retryPosition(str, intValue);
            }
        }, delay);
        // The type is marked only after the task is posted, and retryPosition clears the mark when
        // the delayed run starts.
        this.pendingPositions.add(str);
    }

    /**
     * Starts one pool fill for a config item unless its position type is already active, then
     * marks the type active. Unlike loadPositionItem, it uses a LoadCallbackListener, passes null
     * where that method passes new AdWorkerParams, and leaves pendingItems alone.
     */
    static void loadItem(HighEcpmPositionLoader HighEcpmPositionLoader, HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        String positionType = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        SceneAdRequest request = new SceneAdRequest(adPoolId);
        if (!HighEcpmPositionLoader.isPositionActive(positionType)) {
            AdWorker adWorker = new AdWorker(AdSdkManager.getApplication(), request, null,
                    new LoadCallbackListener(HighEcpmPositionLoader, adPoolId, positionType));
            StringDecoder.decode("");
            adWorker.loadFillHighEcpmPool(highEcpmPositionConfigItem, HighEcpmPositionLoader.requestTime,
                    HighEcpmPositionLoader.lastAttemptTime);
            HighEcpmPositionLoader.markPositionActive(positionType);
        }
    }

    /**
     * Called from the queued-load callbacks to free a position type, so a later loadItem or
     * loadPositionItem can start it again.
     */
    final void markPositionInactive(String positionType) {
        lock.writeLock().lock();
        try {
            activePositions.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isPositionActive(String positionType) {
        lock.readLock().lock();
        try {
            return activePositions.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Delivers the flattened config list to the listener. It uses the network when more than
     * 43200000 ms (12 hours) have passed since lastFetchTime or nothing is cached, and otherwise
     * uses the cached bean directly.
     */
    private void fetchPositionConfig(final ICommonRequestListener<List<HighEcpmPositionConfigItem>> commonRequestListener) {
        this.requestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean loadHighEcpmPositionConfig = AdConfigCache.loadHighEcpmPositionConfig();
        if (System.currentTimeMillis() - this.lastFetchTime > 43200000L || loadHighEcpmPositionConfig == null) {
            AdPositionController.getInstance(AdSdkManager.getApplication()).loadHighEcpmConfig(new ICommonRequestListener() {
                @Override
                public void onSuccess(Object o) {
                    HighEcpmPositionConfigBean highEcpmPositionConfigBean = (HighEcpmPositionConfigBean) o;
                    HighEcpmPositionLoader.this.lastFetchTime = System.currentTimeMillis();
                    HighEcpmPositionLoader.this.lastAttemptTime = System.currentTimeMillis();
                    // The listener runs before the new bean is saved, so if the listener throws,
                    // the cache is not updated.
                    commonRequestListener.onSuccess(HighEcpmPositionLoader.this.flattenItems(highEcpmPositionConfigBean));
                    AdConfigCache.saveHighEcpmPositionConfig(highEcpmPositionConfigBean);
                }

                @Override
                public void onFail(String str) {
                    HighEcpmPositionLoader.this.lastAttemptTime = System.currentTimeMillis();
                    ErrorStatisticsBean errorStatisticsBean = new ErrorStatisticsBean();
                    errorStatisticsBean.errorType = StringDecoder.decode("");
                    errorStatisticsBean.resultInfo = str;
                    AdStatisticsReporter.reportBeanJson(errorStatisticsBean);
                    // A failed fetch falls back to the bean that was cached before the request.
                    // The caller gets onFail only when no cached bean exists.
                    HighEcpmPositionConfigBean highEcpmPositionConfigBean = loadHighEcpmPositionConfig;
                    if (highEcpmPositionConfigBean != null) {
                        commonRequestListener.onSuccess(HighEcpmPositionLoader.this.flattenItems(highEcpmPositionConfigBean));
                    } else {
                        commonRequestListener.onFail(str);
                    }
                }
            });
            return;
        }
        // The cache path leaves lastFetchTime unchanged, so the 12-hour window still counts from
        // the last network success.
        this.lastAttemptTime = System.currentTimeMillis();
        commonRequestListener.onSuccess(flattenItems(loadHighEcpmPositionConfig));
    }

    /**
     * Drops queued items whose position type already has a loader in the registry, then starts up
     * to i items from the front. Example: with 5 queued, 2 already loaded and i = 4, three items
     * remain, i is clamped to 3, and three loads start. An item whose type is active triggers
     * loadNextPending, so one pass can use up more than i items. An i of 0 or less starts nothing.
     */
    static void loadPendingItems(HighEcpmPositionLoader HighEcpmPositionLoader, int i) {
        List<HighEcpmPositionConfigItem> list = HighEcpmPositionLoader.pendingItems;
        int i2 = 0;
        if (list != null && !list.isEmpty()) {
            List<HighEcpmPositionConfigItem> arrayList = new ArrayList<>();
            for (HighEcpmPositionConfigItem next : HighEcpmPositionLoader.pendingItems) {
                if (((LoaderPoolCache) AdCachePool.getCacheRegistry()).hasLoader(String.valueOf(next.getAdPositionType()))) {
                    arrayList.add(next);
                }
            }
            // Items are collected first and removed after the scan so the list is not changed
            // while it is being iterated.
            HighEcpmPositionLoader.pendingItems.removeAll(arrayList);
            if (!HighEcpmPositionLoader.pendingItems.isEmpty()) {
                if (HighEcpmPositionLoader.pendingItems.size() < i) {
                    i = HighEcpmPositionLoader.pendingItems.size();
                }
                while (i2 < i && !HighEcpmPositionLoader.pendingItems.isEmpty()) {
                    HighEcpmPositionLoader.loadPositionItem(HighEcpmPositionLoader.pendingItems.get(0));
                    i2++;
                }
                return;
            }
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
    }

    /**
     * Continues the chain by starting whichever item is now first, and stops when the queue is
     * empty.
     */
    private void loadNextPending() {
        if (!this.pendingItems.isEmpty()) {
            loadPositionItem(this.pendingItems.get(0));
        }
    }

    private void loadPositionItem(final HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        final String valueOf = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        // An item whose type is already active is dropped from the queue without loading, and the
        // next item is tried at once. This recursion repeats across consecutive active items.
        if (isPositionActive(valueOf)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.pendingItems.remove(highEcpmPositionConfigItem);
            loadNextPending();
            return;
        }
        final String str = adPoolId;
        AdEventListener r2 = new AdEventListener() {
            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadNextPending runs before markPositionInactive, so a next queued item with the
                // same position type still looks active and is dropped without loading. The same
                // order holds in onAdLoaded.
                HighEcpmPositionLoader.this.loadNextPending();
                HighEcpmPositionLoader.this.markPositionInactive(valueOf);
                List<PositionConfigBean.PositionConfigItem> adConfig = highEcpmPositionConfigItem.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidConfigs = highEcpmPositionConfigItem.getBidConfigs();
                // A retry after failure happens only when the item has at least one ad config or
                // bid config; an item with neither is never retried.
                if ((adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                    HighEcpmPositionLoader.this.scheduleRetry(valueOf);
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPositionLoader.this.loadNextPending();
                HighEcpmPositionLoader.this.markPositionInactive(valueOf);
                // A successful load also schedules a retry, but scheduleRetry returns at once if
                // the registry now holds a loader for this type.
                HighEcpmPositionLoader.this.scheduleRetry(valueOf);
            }
        };
        AdWorker adWorker = new AdWorker(AdSdkManager.getApplication(), new SceneAdRequest(str), new AdWorkerParams(), r2);
        StringDecoder.decode("");
        StringDecoder.decode("");
        adWorker.setAdWorkerLog(StringDecoder.decode("") + str);
        adWorker.loadFillHighEcpmPool(highEcpmPositionConfigItem, this.requestTime, this.lastAttemptTime);
        // Removing the item is what advances the get(0) loop in loadPendingItems; without it that
        // loop would start the same item again.
        this.pendingItems.remove(highEcpmPositionConfigItem);
        markPositionActive(valueOf);
    }

    /**
     * Builds a new list with success-pool entries first and error-pool entries after, skipping
     * null or empty lists. The result is never null, may be empty and can be changed, which
     * pendingItems relies on when items are removed.
     */
    final List<HighEcpmPositionConfigItem> flattenItems(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        ArrayList arrayList = new ArrayList();
        List<SuccessPositionConfigItem> list = highEcpmPositionConfigBean.successPoolConfigs;
        if (list != null && !list.isEmpty()) {
            arrayList.addAll(highEcpmPositionConfigBean.successPoolConfigs);
        }
        List<ErrorPositionConfigItem> list2 = highEcpmPositionConfigBean.errorPoolConfigs;
        if (list2 != null && !list2.isEmpty()) {
            arrayList.addAll(highEcpmPositionConfigBean.errorPoolConfigs);
        }
        return arrayList;
    }

    /**
     * Runs from the delayed task. It clears the pending mark first so later retries can be posted,
     * stops if a loader appeared in the meantime, and otherwise records count + 1 and reloads the
     * type through loadPosition.
     */
    public void retryPosition(String str, int i) {
        this.pendingPositions.remove(str);
        if (((LoaderPoolCache) AdCachePool.getCacheRegistry()).hasLoader(str)) {
            return;
        }
        this.retryCounts.put(str, Integer.valueOf(i + 1));
        loadPosition(str);
    }

    /**
     * Replaces the queue with the fetched list and starts up to i loads from it. If the fetch
     * fails, the old queue is kept and nothing starts.
     */
    public void preloadPositions(final int i) {
        StringDecoder.decode("");
        fetchPositionConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> list) {
                HighEcpmPositionLoader.this.pendingItems = list;
                HighEcpmPositionLoader.loadPendingItems(HighEcpmPositionLoader.this, i);
            }

            @Override
            public void onFail(String str) {
            }
        });
    }

    /**
     * Goes through fetchPositionConfig, so it may use the cached config. It then loads only the
     * first item whose position type, as a string, equals str; an empty list or no match ends
     * without loading.
     */
    public void loadPosition(final String str) {
        StringDecoder.decode("");
        fetchPositionConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> list) {
                if (list == null || list.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                Iterator<HighEcpmPositionConfigItem> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        HighEcpmPositionConfigItem next = it.next();
                        if (str.equals(String.valueOf(next.getAdPositionType()))) {
                            HighEcpmPositionLoader.loadItem(HighEcpmPositionLoader.this, next);
                            return;
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                }
            }

            @Override
            public void onFail(String str) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    /**
     * Does the same lookup as loadPosition, but calls loadHighEcpmConfig with no 12-hour check. It
     * passes the listener and the bean read from cache beforehand to HighEcpmCacheCallback, and
     * this method itself updates only requestTime.
     */
    public void loadPositionFromConfig(final String str) {
        StringDecoder.decode("");
        ICommonRequestListener<List<HighEcpmPositionConfigItem>> r0 = new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            public void dispatchItems(List<HighEcpmPositionConfigItem> list) {
                if (list == null || list.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                Iterator<HighEcpmPositionConfigItem> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        HighEcpmPositionConfigItem next = it.next();
                        if (str.equals(String.valueOf(next.getAdPositionType()))) {
                            HighEcpmPositionLoader.loadItem(HighEcpmPositionLoader.this, next);
                            return;
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                }
            }


            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> list) {
                dispatchItems(list);
            }

            @Override
            public void onFail(String str) {
            }
        };
        this.requestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean loadHighEcpmPositionConfig = AdConfigCache.loadHighEcpmPositionConfig();
        AdPositionController.getInstance(AdSdkManager.getApplication()).loadHighEcpmConfig(new HighEcpmCacheCallback(this, r0, loadHighEcpmPositionConfig));
    }


    /**
     * JVM class initialization creates INSTANCE once, when getInstance first touches this holder
     * class.
     */
    public static class SingletonHolder {
        private static final HighEcpmPositionLoader INSTANCE = new HighEcpmPositionLoader();
    }
}
