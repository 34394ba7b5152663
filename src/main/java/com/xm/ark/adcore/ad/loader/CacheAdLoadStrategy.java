/*
 * Loads ads in cache mode and decides, by ecpm, whether each won or loaded ad goes into the
 * worker's cache or is dropped. The constructor builds groupName from the worker's cache mode.
 * shouldFillByEcpm is the shared test that onWinnerChanged, countLoadedSuccess and cacheLoader
 * consult. This group never reports ready, offers no share pool, and its show does nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

/**
 * 缓存模式的广告加载策略
 */
public class CacheAdLoadStrategy extends AdStratifyGroup {

    /**
     * Needs worker, stratifyKey and workerType from the superclass, so super(config) must run
     * first. The mode checks go in a fixed order, and the first true one wins: push cache,
     * fill-high-ecpm, fill-vAdPosId, then pool. Only pool mode replaces keyPrefix.
     */
    public CacheAdLoadStrategy(AdLoadConfig config) {
        super(config);

        String keyPrefix = StringDecoder.decode("");
        String cacheModeInfo = "";
        if(worker.isPushCacheMode()){
            cacheModeInfo = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            cacheModeInfo = StringDecoder.decode("");
        }else if (worker.isFillVAdPosIdCacheMode()) {
            cacheModeInfo = StringDecoder.decode("");
        }else if (worker.isFillHighEcpmPoolMode()){
            cacheModeInfo = StringDecoder.decode("");
            keyPrefix = StringDecoder.decode("");
        } else {
            cacheModeInfo = "";
        }

        // Any mode outside the four checked leaves cacheModeInfo empty, but the name keeps the
        // same layout.
        groupName = keyPrefix +
                StringDecoder.decode("") + stratifyKey +
                StringDecoder.decode("") + config.getLabel() +
                StringDecoder.decode("") + workerType +
                StringDecoder.decode("") +
                cacheModeInfo
                + StringDecoder.decode("");
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * 判断是否应按ecpm填充缓存
     */
    private boolean shouldFillByEcpm(AdLoader winner) {
        double winnerEcpm = winner.getEcpm();
        StringDecoder.decode("");

        final boolean b;
        if (worker.isFillHighEcpmMode()) {
            // A null lowest ecpm counts as 0, so only a winner at ecpm 0 or below qualifies. With
            // a lowest ecpm of 5.0, winners at 4.0 and at 5.0 both return true, because the
            // comparison is <=.
            double cacheLowestEcmp = 0d;
            if (worker.getLowestEcmp() != null) {
                cacheLowestEcmp = worker.getLowestEcmp().doubleValue();
            }

            StringDecoder.decode("");
            b = winnerEcpm <= cacheLowestEcmp;

        } else if (worker.isFillHighEcpmPoolMode()) {
            Double bidLimitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();

            String vaAdPosId = groupName + StringDecoder.decode("")+ bidLimitEcpm;
            // The comparison is strict and a null limit never qualifies. With a limit of 10, a
            // winner at 9.5 returns true and one at 10 returns false.
            b = bidLimitEcpm != null && winnerEcpm < bidLimitEcpm;
        } else {
            // Every other mode keeps winners in the cache path.
            b = false;
        }

        return b;
    }

    /**
     * A null loader counts as neither, so callers fall through to their normal branch.
     */
    private boolean isBiddingOrMultilevel(AdLoader loader) {
        return loader != null && (loader.isBiddingMode() || loader.isMultilevelMode());
    }

    @Override
    protected void onWinnerChanged(AdLoader loader, AdLoader otherLoader) {
        double ecpm = loader.getEcpm();
        StringDecoder.decode("");

        // If the ecpm test is true, the loader is only removed and is never cached. Otherwise it
        // is cached under cacheKey and moved to the head of the group.
        if (shouldFillByEcpm(loader)) {

            if (worker.isFillHighEcpmMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
            } else if (worker.isFillHighEcpmPoolMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            removeLoader(loader, true);

        } else {
            logBuffer.append(StringDecoder.decode(""));

            // The loader is removed before insertLoaderAtHead so it ends up at the head rather
            // than at its old position.
            removeLoader(loader, true);

            // cacheLoader runs shouldFillByEcpm again. On this branch that test already returned
            // false, so the loader reaches autoPutCache.
            cacheLoader(cacheKey, loader);
            insertLoaderAtHead(loader);
        }
    }

    @Override
    protected boolean tryUseSharePool(AdLoader winner) {

        return false;
    }

    @Override
    public void show(Activity activity, int index) {
    }

    @Override
    protected void countLoadedSuccess(AdLoader loader) {

        StringDecoder.decode("");
        // Only bidding or multilevel loaders face the ecpm test. Any other loader, including null,
        // always adds to the success count.
        if (isBiddingOrMultilevel(loader) && shouldFillByEcpm(loader)) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getEcpm();
            StringDecoder.decode("");
        } else {
            // 加载的时候 录入当前广告位加载成功了多少次
            worker.addAdLoadedSuccessCount(adSpaceName);
        }
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {

        StringDecoder.decode("");
        // This uses the same test as countLoadedSuccess, so a loaded ad that was not counted is
        // also kept out of the worker's cache.
        if (isBiddingOrMultilevel(loader) && shouldFillByEcpm(loader)) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getEcpm();
            StringDecoder.decode("");

        } else {
            worker.autoPutCache(key, loader);
        }

    }
}
