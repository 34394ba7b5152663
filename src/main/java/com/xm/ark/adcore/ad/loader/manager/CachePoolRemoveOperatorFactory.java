/*
 * Picks, by an integer pool type, an operator that handles an ad loader's cache pool when its ad
 * is shown, and implements the three operators as private nested classes. Each operator's remove
 * reads a pool key from the AdWorker, fetches its pool from AdCachePool, writes the pool's
 * description into the StatisticsAdBean, reports the show with code 3 and the loader's position
 * id, passes the loader to the pool, then describes the pool again. The three differ only in which
 * key, pool and pool method they use.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.EcpmFilterPoolCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdStatisticsReporter;
import unnamed.CachePoolRemoveOperator;

public class CachePoolRemoveOperatorFactory {

    /**
     * Source retention means these constants exist only at compile time; callers pass plain ints
     * 0, 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int normalCachePool = 0;
        int highEcpmCachePool = 1;
        int shareCachePool = 2;
    }

    /**
     * 按缓存池类型创建移除操作器
     */
    public static CachePoolRemoveOperator createOperator(int type, AdWorker worker, String poolKey) {
        // Only 1 and 2 are matched explicitly, so any other value, such as 0, 5 or -1, falls
        // through to the normal pool operator.
        if (type == Type.highEcpmCachePool) {
            // 高Ecpm缓存池
            HighEcpmRemoveOperator operator = new HighEcpmRemoveOperator(worker, poolKey);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return operator;
        } else if (type == Type.shareCachePool) {
            // 为了广告代码复用时的共享缓存池
            ShareCacheRemoveOperator operator = new ShareCacheRemoveOperator(worker, poolKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return operator;
        } else {
            // 普通缓存池
            NormalCacheRemoveOperator operator = new NormalCacheRemoveOperator(worker, poolKey);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return operator;
        }
    }

    /**
     * 上报埋点
     * 普通缓存池
     */
    private static final class NormalCacheRemoveOperator implements CachePoolRemoveOperator {

        /**
         * Both fields are set once in the constructor and never reassigned, so one operator stays
         * bound to one worker for its lifetime.
         */
        private final AdWorker worker;
        private final String poolKey;

        public NormalCacheRemoveOperator(AdWorker worker, String poolKey) {
            this.worker = worker;
            this.poolKey = poolKey;
        }

        @Override
        public void remove(StatisticsAdBean bean, AdLoader loader) {
            // The key comes from the worker at each call, so a key change on the worker between
            // shows is picked up.
            String cacheKeyOfPosition = worker.getCacheKey();
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            EcpmFilterPoolCache cacheEventReporter = AdCachePool.getCacheEventReporter();
            // The description is taken before the report and the pool call, capturing the pool as
            // it was when the ad showed.
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfPosition));
            // 曝光了，移除缓存池
            AdStatisticsReporter.reportAdShow(bean, cacheKeyOfPosition, 3, loader.getPositionId());
            // Unlike the high-ECPM operator, which calls removeLoader, this pool is given the
            // loader through storeLoader.
            cacheEventReporter.storeLoader(cacheKeyOfPosition, loader);
            // Describing the pool again after storeLoader records its state once the loader has
            // been handed over.
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfPosition));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 上报埋点
     * 高Ecpm缓存池
     */
    private static final class HighEcpmRemoveOperator implements CachePoolRemoveOperator {

        private final AdWorker worker;
        private final String poolKey;

        public HighEcpmRemoveOperator(AdWorker worker, String poolKey) {
            this.poolKey = poolKey;
            this.worker = worker;
        }

        @Override
        public void remove(StatisticsAdBean bean, AdLoader loader) {
            // The high-ECPM key is separate from the normal cache key, so this pool's entries are
            // looked up apart from the normal pool.
            String cacheKeyOfSceneAndPosition = worker.getHighEcpmPoolCacheKey();
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            // The registry is cast to LoaderPoolCache; if AdCachePool returns another type, this
            // line throws ClassCastException before anything is reported.
            LoaderPoolCache cacheEventReporter = (LoaderPoolCache) AdCachePool.getCacheRegistry();
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfSceneAndPosition));
            // 曝光了，移除缓存池
            AdStatisticsReporter.reportAdShow(bean, cacheKeyOfSceneAndPosition, 3, loader.getPositionId());
            // This operator takes the shown loader out of its pool with removeLoader, then
            // re-describes the pool below.
            cacheEventReporter.removeLoader(cacheKeyOfSceneAndPosition, loader);
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfSceneAndPosition));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * 上报埋点
     * 代码复用的缓存池
     */
    private static final class ShareCacheRemoveOperator implements CachePoolRemoveOperator {

        private final AdWorker worker;
        private final String poolKey;

        public ShareCacheRemoveOperator(AdWorker worker, String poolKey) {
            this.worker = worker;
            this.poolKey = poolKey;
        }

        @Override
        public void remove(StatisticsAdBean bean, AdLoader loader) {
            // The key comes from the worker's ad-code share pool, used when one ad code is shared
            // across scenes.
            String cacheKeyOfSceneAndAdId = worker.getAdCodeSharePoolCacheKey();
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            // Cast from the tracker; a pool of another type makes this throw ClassCastException
            // before the report.
            AdCodeSharePoolCache cacheEventReporter = (AdCodeSharePoolCache) AdCachePool.getCacheTracker();
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfSceneAndAdId));
            // 曝光了，移除缓存池
            AdStatisticsReporter.reportAdShow(bean, cacheKeyOfSceneAndAdId, 3, loader.getPositionId());
            // The share pool is given the loader through putLoader rather than the remove call
            // used by the high-ECPM operator.
            cacheEventReporter.putLoader(cacheKeyOfSceneAndAdId, loader);
            bean.setCachePoolStrWhenAdShow(cacheEventReporter.describeCachePool(cacheKeyOfSceneAndAdId));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
