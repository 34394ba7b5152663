/*
 * Singleton that drives ad preloading. requestPreLoad fetches a preload config, handlePreLoadBean
 * starts a first batch of position loads, and each load's callback pulls the next entry from the
 * same list, so loading continues as several serial chains. A set of in-flight keys, guarded by a
 * read-write lock, stops the same position from loading twice; loadCache shares that set when it
 * refills a stratify group's cache on demand. HighEcpmPositionLoader is started once, when a
 * callback first finds no tracked preload still running, or right away if the config lists no
 * positions.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存拉取管理类
 */
public class PreLoadManager {

    private static final String logTag = StringDecoder.decode("");

    // 正在加载的广告config和key
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Configs whose worker is currently running. It is a copy-on-write list because worker
     * callbacks remove entries while loadConfig adds them, and triggerAutoPush reads whether it is
     * empty.
     */
    private final List<PreLoadBean.AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();
    /**
     * Guards loadingKeys, a plain HashSet, on both the preload path and the loadCache path.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 自动拉取是否已启动
    private final AtomicBoolean autoPushStarted = new AtomicBoolean(false);
    // 是否已请求
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    // 最大并发加载队列大小
    private int maxLoadQueue = 3;

    // 单例
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call through the holder class's lazy initialization,
         * which the JVM makes thread-safe.
         */
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }

    // 获取实例
    public static PreLoadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 加载
    private void loadConfig(List<PreLoadBean.AdConfigBean> adConfigBeans, PreLoadBean.AdConfigBean config) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // The dedupe key prefers vAdPosId; for example, adPosId "a1" with vAdPosId "v9" is tracked
        // as "v9", while the request below is still built from adPosId.
        String key = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // A position that the cache pool already has a loader for is dropped, and the next head is
        // tried instead, so a skipped entry does not stall the chain; this recursion goes on until
        // an entry is started or the list is empty.
        if (AdCachePool.getCacheEventReporter().hasLoader(key)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adConfigBeans.remove(config);
            loadHead(adConfigBeans);
            return;
        }

        // 正在加载则跳过
        if (isLoading(key)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            adConfigBeans.remove(config);
            loadHead(adConfigBeans);
            return;
        }

        // The key is marked before the worker starts, so loadCache and the other chains see it as
        // busy.
        markLoading(key);

        SceneAdRequest request = new SceneAdRequest(adPosId);
        AdWorker worker = new AdWorker(AdSdkManager.getApplication(), request, new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                // Both outcomes release the key, drop the config from the in-flight list and
                // continue with the list head, so a failure does not end the chain;
                // triggerAutoPush then checks whether this was the last running load.
                removeLoading(PreLoadManager.this, key);
                loadingConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                loadHead(adConfigBeans);
                triggerAutoPush();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoading(PreLoadManager.this, key);
                loadingConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                loadHead(adConfigBeans);
                triggerAutoPush();
            }
        });

        // A non-empty vAdPosId selects the fill-cache preload; otherwise the push-cache preload is
        // used.
        if (!TextUtils.isEmpty(vAdPosId)) {
            worker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            worker.loadPushCacheForStartPreLoad();
        }

        // The config leaves the pending list only after its load is started, and it stays in
        // loadingConfigs until a callback removes it.
        adConfigBeans.remove(config);
        loadingConfigs.add(config);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        loadingConfigs.size();
        StringDecoder.decode("");
        loadingConfigs.toString();
    }

    private void markLoading(String key) {
        lock.writeLock().lock();
        try {
            loadingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isLoading(String key) {
        lock.readLock().lock();
        try {
            return loadingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    // 处理预加载配置
    private void handlePreLoadBean(PreLoadBean preLoadBean) {
        // A config that arrives before SDK initialization is ignored, and requesting stays true,
        // so requestPreLoad will not fetch again.
        if (!AdSdkManager.isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        // The config's queue size replaces the default of 3, and triggerAutoPush later passes this
        // value on.
        maxLoadQueue = preLoadBean.adLoadQueueSize;
        StringDecoder.decode("");
        List<PreLoadBean.AdConfigBean> list = preLoadBean.positionList;
        StringDecoder.decode("");
        list.toString();
        if (list.isEmpty()) {
            StringDecoder.decode("");
            // With nothing to preload, auto push starts at once, because loadingConfigs is still
            // empty.
            triggerAutoPush();
            return;
        }
        // Starts min(size, maxLoadQueue) chains. For example, 5 positions with a queue size of 3
        // start 3 chains and leave 2 entries for the callbacks to pick up.
        int loadQueueTotal = list.size() < maxLoadQueue ? list.size() : maxLoadQueue;
        for (int i = 0; i < loadQueueTotal; i++) {
            // A skipped entry makes loadConfig consume further entries itself, so the list can run
            // out before the loop count is reached.
            if (list.isEmpty()) {
                return;
            }
            // Index 0 is taken each time because loadConfig removes the entry it handles.
            loadConfig(list, list.get(0));
        }
    }

    private static void removeLoading(PreLoadManager manager, String key) {
        // 在锁内进行移除操作
        manager.lock.writeLock().lock();
        try {
            manager.loadingKeys.remove(key);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    // 队头优先
    private void loadHead(List<PreLoadBean.AdConfigBean> adConfigBeans) {
        if (!adConfigBeans.isEmpty()) {
            loadConfig(adConfigBeans, adConfigBeans.get(0));
        }
    }

    // 为指定策略组加载缓存
    void loadCache(AdLoaderStratifyGroup stratifyGroup, boolean isAutoPushMode) {
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            return;
        }
        String stratifyAdPosId = stratifyGroup.stratifyKey;
        // Deduplication below uses cacheKey, while the auto-push config is looked up by
        // stratifyKey.
        String realAdPosId = stratifyGroup.cacheKey;

        // 自动补充模式下，先检查配置是否允许缓存为空时自动补充
        if (isAutoPushMode) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            // 获取当前缓存配置
            PositionConfigBean currentConfig = AdConfigCache.loadPositionConfig(stratifyAdPosId);
            // With no stored config the refill goes ahead. With one, the config must allow auto
            // push on an empty cache and the group's cycle check must pass.
            if (currentConfig != null) {
                if (!currentConfig.isCacheEmptyAutoPush()) {
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                boolean success = stratifyGroup.checkNoCycle();
                if (!success) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            // Calls that are not in auto-push mode skip the config checks.
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        String perId = realAdPosId;
        // This is the same in-flight set the preload chains use, so a key that is already
        // preloading is not cached again here, and the reverse also holds.
        if (isLoading(perId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        markLoading(perId);

        StringDecoder.decode("");
        StringDecoder.decode("");

        // The cache worker is derived from the group's own worker, whose request mode also picks
        // the load method below.
        AdWorker worker = stratifyGroup.worker;

        // 创建缓存 worker
        AdWorker cacheWorker = AdWorker.newCacheAdWorker(worker);

        // 设置监听器
        cacheWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String message) {
                // The key is released on either outcome; unlike the preload callbacks, this does
                // not start further loads.
                super.onAdFailed(message);
                // 从正在预缓存的广告位 ID 集合中移除
                removeLoading(PreLoadManager.this, perId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 从正在预缓存的广告位 ID 集合中移除
                removeLoading(PreLoadManager.this, perId);
            }
        });

        // 执行不同的预缓存逻辑 - 根据是否是 vAdPosId 请求模式
        boolean isVAdPosRequest = worker.isVAdPosIdRequestMode();
        // There are four paths: vAdPosId or normal request mode, each with an auto-push variant
        // that checks whether the cache is empty.
        if (isVAdPosRequest) {
            // vAdPosId 请求模式的预缓存
            if (isAutoPushMode) {
                cacheWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                cacheWorker.loadFillVADPosIdCache();
            }
        } else {
            // 普通广告模式的预缓存
            if (isAutoPushMode) {
                cacheWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                cacheWorker.loadPushCache();
            }
        }
    }

    /**
     * Runs after every preload callback. The compare-and-set lets only the first caller that finds
     * loadingConfigs empty start HighEcpmPositionLoader, passing it maxLoadQueue.
     */
    private void triggerAutoPush() {
        // 首次所有串行拉取完成时，启动自动拉取
        if (loadingConfigs.isEmpty() && autoPushStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            // 触发自动预拉
            HighEcpmPositionLoader.getInstance().preloadPositions(maxLoadQueue);
        }
    }

    public void requestPreLoad() {
        // Only one config request runs at a time. The flag is cleared on failure so a later call
        // can retry, but it stays set after success, so later calls do nothing.
        if (requesting.compareAndSet(false, true)) {
            AdPositionController.getInstance(AdSdkManager.getApplication())
                    .loadPreLoadConfig(new ICommonRequestListener() {
                        @Override
                        public void onFail(String message) {
                            requesting.set(false);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The result is cast without a check, so data must be a PreLoadBean.
                            PreLoadBean preLoadBean = (PreLoadBean) data;
                            handlePreLoadBean(preLoadBean);
                        }
                    });
        }
    }
}
