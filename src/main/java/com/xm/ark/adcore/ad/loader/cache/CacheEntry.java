/*
 * Wraps an AdLoader with the boot-relative time it was cached and uses that time to decide expiry
 * and remaining life. create stamps the entry with SystemClock.elapsedRealtime, and the
 * constructor also copies that time onto the loader. isExpired picks an expiry window in minutes
 * based on whether the loader has priority 0 and, for such loaders, on the state of its worker.
 * compareTo ranks two entries by pool, ecpm, priority and weight, and a negative result puts this
 * entry first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

/**
 * Implements raw Comparable, so compareTo casts its argument and throws ClassCastException for
 * anything that is not a CacheEntry.
 */
public class CacheEntry implements Comparable {
    public final AdLoader loader;
    /**
     * Milliseconds since boot, so wall-clock changes do not move expiry, but the value only has
     * meaning until the device reboots.
     */
    private final long cacheTime;
    private final String cacheKey;
    /**
     * Starts false and changes only through setTransferred.
     */
    private boolean transferred;

    private CacheEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        loader.setCacheTime(cacheTime);
        this.transferred = false;

        // Built from the loader's scene ad id at construction time, so later changes to that id
        // are not reflected.
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }


    /**
     * 以当前开机时长创建缓存项
     *
     * @return CacheEntry
     */
    public static CacheEntry create(AdLoader loader) {
        CacheEntry entry = new CacheEntry(loader, SystemClock.elapsedRealtime());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entry;
    }

    private boolean isPrimary(AdLoader ad) {
        // Priority 0 is what isExpired treats as a bidding ad, and a null loader is never primary.
        boolean primary = ad != null && ad.getPriorityS() == 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return primary;
    }

    public boolean isExpired() {

        boolean isBiddingAds = isPrimary(loader);

        int expiredTime = 0;
        // Primary loaders use the global bidCacheTimeMinute when a global config is loaded and
        // their own cache expire time otherwise; all other loaders use their own.
        if (isBiddingAds) {
            if (AdConfigCache.loadGlobalConfig() != null) {
                expiredTime = AdConfigCache.loadGlobalConfig().bidCacheTimeMinute;
            } else {
                expiredTime = loader.getCacheExpireTime();
            }
        } else {
            expiredTime = loader.getCacheExpireTime();
        }

        long timeMillis = SystemClock.elapsedRealtime() - cacheTime;
        // The bound is inclusive: for an entry cached at 100,000 ms with a 10 minute window, the
        // entry is expired from 700,000 ms on.
        boolean expired = timeMillis >= TimeUnit.MINUTES.toMillis(expiredTime);
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // When the show-cache worker is set, it takes precedence over the target worker for the
        // checks below.
        final AdWorker adWorker = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();
        if (expired && isBiddingAds) {

            // Any of the three preload modes blocks the extension below, even if the worker would
            // accept the loader.
            boolean preloadMode = adWorker != null && (adWorker.isStartPreLoadMode() || adWorker.isPreloadAfterImpressionMode() || adWorker.isCacheHighEcpmMode());

            boolean success = !preloadMode && (adWorker != null && adWorker.isSuccessLoader(loader));

            if (preloadMode) {
                StringDecoder.decode("");
            }
            if (adWorker != null && success) {

                // An expired primary entry gets a second chance under the loader's own window:
                // with a 5 minute global window, a 30 minute loader window and 10 minutes elapsed,
                // the entry is no longer expired.
                expired = timeMillis >= TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime());

                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else if (expired) {   //普通缓存模式
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        CacheEntry otherCache = (CacheEntry) o;
        int compareResult = 0;
        compare:
        {
            // The same loader on both sides is the only case that returns 0, apart from equal hash
            // codes in the final weight tie.
            if (loader == otherCache.loader) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break compare;
            }
            //代码位共享池； 比较价格； 价高者优先
            if (loader.isAdCodeSharePoolCache() && otherCache.loader.isAdCodeSharePoolCache()) {
                if (loader.getEcpm() > otherCache.loader.getEcpm()) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    compareResult = -1;
                    break compare;
                }
                if (loader.getEcpm() <= otherCache.loader.getEcpm()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    compareResult = 1;
                    break compare;
                }
            }
            //高价缓存池,  比较价格；防止价格相同复写；
            if (loader.isHighEcpmPoolCache() && otherCache.loader.isHighEcpmPoolCache()) {
                if (loader.getEcpm() > otherCache.loader.getEcpm()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    compareResult = -1;
                    break compare;
                }
                if (loader.getEcpm() <= otherCache.loader.getEcpm()) {
                    for (; compareResult < 10; compareResult++) {
                    }
                    compareResult = 1;
                    break compare;
                }
            }
            // If either side has priority 0, only ecpm decides and a tie returns -1: ecpm 8
            // against 5 gives -1, and 5 against 8 gives 1.
            if (isPrimary(loader) || isPrimary(otherCache.loader)) {
                //属于竞价广告 就需要比较价格；防止价格相同的情况；
                // 1.一个优先级， 另一个不是一个优先级的时候；
                // 2.两个都是一个优先级的时候；
                // 总而言之 只要参与比较的有一个是一个优先级就进行比较价格
                //小于0，a排在b前; 价高者优先( 价格高的排在前面)
                compareResult = loader.getEcpm() >= otherCache.loader.getEcpm() ? -1 : 1;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else if (loader.getPriorityS() < otherCache.loader.getPriorityS()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // When neither side is primary, the lower priorityS sorts first, so priority 1
                // against 3 gives -1.
                compareResult = -1;
            } else if (loader.getPriorityS() > otherCache.loader.getPriorityS()) {
                for (; compareResult < 10; compareResult++) {
                }
                compareResult = 1;
            } else if (loader.getWeightL() >= otherCache.loader.getWeightL()) {
                // With equal priority, the larger weightL sorts after the smaller one (weight 7
                // against 4 gives 1), and equal weights are ordered by the loaders' hash codes.
                if (loader.getWeightL() > otherCache.loader.getWeightL()) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    compareResult = 1;
                } else {
                    compareResult = Integer.compare(loader.hashCode(), otherCache.loader.hashCode());
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                compareResult = -1;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compareResult;
    }

    public boolean isTransferred() {
        boolean transferred = this.transferred;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return transferred;
    }

    /**
     * 根据缓存信息计算剩余时间
     * Calculate remaining time based on cached information
     *
     * @return 广告缓存剩余时间  Remaining time of ad cache
     */
    public long getRemainingTime() {
        // Reads the field, because the local declared next shadows it and holds the loader's
        // expire window in milliseconds.
        long elapsedTime = SystemClock.elapsedRealtime() - cacheTime;
        long cacheTime = loader.getCacheExpireTime() * 60L * 1000L;
        // Uses only the loader's own window, not the global bid window that isExpired may apply,
        // and floors at 0: a 30 minute window with 10 minutes elapsed leaves 1,200,000 ms.
        long remainTime = Math.max(0, cacheTime - elapsedTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return remainTime;
    }

    public long getCacheTime() {
        long cacheTime = this.cacheTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheTime;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @NonNull
    @Override
    public String toString() {
        // getSource() is called without a null check, while a missing target worker gives an empty
        // cache key.
        return StringDecoder.decode("")
                + loader.getPriorityS()
                + StringDecoder.decode("")
                + loader.getWeightL()
                + StringDecoder.decode("")
                + loader.getPositionId()
                + StringDecoder.decode("")
                + loader.getSource().getSourceType()
                + StringDecoder.decode("")
                + loader.getEcpm()
                + '}'
                + StringDecoder.decode("")
                + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey())
                + StringDecoder.decode("");
    }
}
