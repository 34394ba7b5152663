/*
 * Keeps a singleton cache of ad loaders keyed by ad product ID and starts preload requests through
 * AdWorker. loadAd skips a product that already has an unexpired loader or an in-flight request,
 * and queues the request once five are active. Otherwise it records the request as active before
 * starting the load. removeActiveRequests frees the slots held for a product, and loadPending
 * takes one queued request and retries it through loadAd. refreshIfDue reloads expired products
 * only when nothing is active or queued. Freshness compares the timestamps in loadTimes against
 * one static expiry window.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    private static final String lookupKey = StringDecoder.decode("");

    /**
     * 单例实例
     */
    private volatile static AdPreloadManager instance;

    /**
     * 广告加载器缓存，按广告产品ID存储
     */
    ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();

    /**
     * 广告加载时间缓存，按广告产品ID存储加载时间戳
     */
    ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * 数据过期时间（毫秒）
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * 上次刷新时间戳
     */
    private volatile long lastRefreshTime;

    /**
     * 当前活跃请求集合
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();

    /**
     * 线程安全的读写锁，用于保护activeRequests集合
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 待处理的广告请求队列
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    /**
     * 私有化构造函数，防止外部创建
     */
    private AdPreloadManager() {
    }

    /**
     * 获取AdPreloadManager的单例实例
     * 
     * @return AdPreloadManager实例
     */
    public static AdPreloadManager getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance is published.
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置广告过期时间（分钟）
     * 
     * @param minutes 过期时间（分钟）
     */
    public void setExpireMinutes(int minutes) {
        // The window is static, so it changes expiry checks for every caller. For example, 30
        // gives 1,800,000 ms, and 0 makes every product count as expired.
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * 刷新过期的广告数据
     * 
     * 检查缓存的广告数据，对于过期的广告进行重新加载。
     * 距上次刷新不足expireMillis，或仍有活跃或待处理的请求时不刷新。
     */
    static void refreshIfDue(AdPreloadManager manager) {
        long currentTime = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call always passes this check. With the
        // default 45 minutes, refreshes are at least 2,700,000 ms apart.
        if (currentTime - manager.lastRefreshTime < expireMillis) {
            return;
        }
        
        // Reloading only when idle keeps refreshes from competing with live or queued requests for
        // the five active slots.
        if (manager.activeRequests.size() != 0 || manager.pendingRequests.size() != 0) {
            return;
        }
        StringDecoder.decode("");
        // The timestamp is set before the loop, so the next refresh waits a full window even if
        // nothing was reloaded.
        manager.lastRefreshTime = currentTime;
        for (String key : manager.loaders.keySet()) {
            AdLoader loader = manager.loaders.get(key);
            // A null loader here leads to a null re-read below, so only expired products with a
            // loader present are actually reloaded.
            if (loader == null || manager.isExpired(key)) {
                // 获取当前的顶部Activity来加载广告
                Activity topActivity = AdSdkManager.getTopActivity();
                if (topActivity != null) {
                    AdLoader oldLoader = manager.loaders.get(key);
                    if (oldLoader != null) {
                        // The loader's original SceneAdRequest is reused. loadAd still applies its
                        // own duplicate and slot-limit checks.
                        manager.loadAd(topActivity, oldLoader.getSceneAdRequest());
                    }
                }
            }
        }
    }

    /**
     * 从活跃请求中移除指定广告产品的请求
     * 
     * @param manager 广告预加载管理器实例
     * @param adProductId 广告产品ID
     */
    static void removeActiveRequests(AdPreloadManager manager, String adProductId) {
        // The set is a plain HashSet, so the write lock excludes the reader in loadAd. Matches are
        // collected first and removed afterwards to avoid changing the set while iterating it.
        manager.lock.writeLock().lock();
        try {
            List<SceneAdRequest> requestsToRemove = new ArrayList<>();
            for (SceneAdRequest request : manager.activeRequests) {
                if (request.getAdProductId().equals(adProductId)) {
                    requestsToRemove.add(request);
                }
            }
            manager.activeRequests.removeAll(requestsToRemove);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * 加载广告数据缓存
     * 
     * @param activity 当前的Activity上下文
     * @param request 广告请求对象
     */
    public void loadAd (Activity activity, SceneAdRequest request) {
        // Without a usable Activity the request is dropped rather than queued.
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            return;
        }
        String productKey = request.getAdProductId();
        // 如果缓存中已存在未过期的数据，则不重复加载
        if (loaders.get(productKey) != null && !isExpired(productKey)) {
            StringDecoder.decode("");
            return;
        }
        
        // The duplicate check matches on product ID, not request identity, so two different
        // requests for one product count as the same.
        boolean requestExists = false;
        lock.readLock().lock();
        try {
            for (SceneAdRequest activeRequest : activeRequests) {
                if (activeRequest.getAdProductId().equals(request.getAdProductId())) {
                    requestExists = true;
                    break;
                }
            }
        } finally {
            lock.readLock().unlock();
        }

        if (requestExists) {
            StringDecoder.decode("");
            return;
        }

        // The limit is five active requests: with five active, a sixth goes to the unbounded
        // pending queue and waits for loadPending.
        if (activeRequests.size() >= 5) {
            pendingRequests.add(request);
            StringDecoder.decode("");
            return;
        }
        
        StringDecoder.decode("");
        // The worker may use cached ads but is not forced to use only the cache.
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(false);
        
        AdWorker adWorker = new AdWorker(activity, request, params);
        adWorker.setAdListener(new PreloadAdListener(this, adWorker, productKey));
        
        // The request is registered as active before load starts, so a concurrent loadAd for the
        // same product is rejected by the scan above.
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
        adWorker.load();
    }

    /**
     * 处理等待队列中的广告请求
     */
    final void loadPending() {
        // Without a top Activity the queue is left untouched. Each call takes at most one request,
        // and a request with an empty product ID is removed and discarded.
        Activity activity = AdSdkManager.getTopActivity();
        if (activity != null) {
            SceneAdRequest request = pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                loadAd(activity, request);
            }
        }
    }

    /**
     * 检查指定广告产品的缓存数据是否已过期
     * 
     * @param adProductId 广告产品ID
     * @return 如果数据已过期或不存在则返回true，否则返回false
     */
    private boolean isExpired(String adProductId) {
        // A product with no recorded load time counts as expired. The comparison is inclusive, so
        // a load at time T is stale from T plus expireMillis onward.
        Long loadTime = loadTimes.get(adProductId);
        return loadTime == null || (System.currentTimeMillis() - loadTime) >= expireMillis;
    }

}
