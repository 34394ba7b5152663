/*
 * Runs a cache-first show flow for one stratified ad group. The winner from obtainLoader is shown,
 * unless it is a cache, VAD or high-eCPM-pool loader that has already transferred its show; then
 * the loaderList head or a pooled cached loader takes its place. Otherwise a better cached loader
 * is sought: through AdLoaderFactory.selectCachedLoaders when cacheEnabled, or through
 * createLoader after a comparison with the list head. A displaced non-cache winner goes back into
 * the worker's cache pool. isReady repeats the replacement step, and onWinnerChanged keeps a new
 * non-cache best loader cached and at the list head.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

/**
 * 缓存优先广告流程控制类
 */
public class StratifyShowGroup extends AdStratifyGroup {

    /**
     * stratifyKey and workerType are read after super(config), so the group name holds whatever
     * values the parent constructor left in them.
     */
    public StratifyShowGroup(AdLoadConfig config) {
        super(config);
        this.groupName = StringDecoder.decode("") + this.stratifyKey + StringDecoder.decode("")
                + config.getLabel() + StringDecoder.decode("") + this.workerType
                + StringDecoder.decode("");
    }

    /**
     * 最优广告变化时回调
     *
     * @param bestLoader 最优广告加载器
     * @param oldLoader  旧的最优广告加载器
     */
    @Override
    protected void onWinnerChanged(AdLoader bestLoader, AdLoader oldLoader) {
        if (oldLoader != null) {
            // 删除旧的最优加载器
            if (oldLoader.getParentAdLoaderStratifyGroup() != null) {
                logBuffer.append(StringDecoder.decode(""));
                // The old winner is removed from the group it is attached to, which need not be
                // this group.
                oldLoader.getParentAdLoaderStratifyGroup().removeLoader(oldLoader, true);
            }

            if (!oldLoader.isCache()) {
                // 若旧的最优加载器的广告非缓存，测试添加至缓存池中
                worker.autoPutCache(cacheKey, oldLoader);
            }
        }

        // The steps run as remove, put in cache, then insert at head, so the new best loader ends
        // up first in this group's list even if it was already in it.
        if (!bestLoader.isCache()) {
            // 若最优加载器的广告非缓存，测试添加至缓存池中并放置在当前链头第一个
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(bestLoader, true);
            worker.autoPutCache(cacheKey, bestLoader);
            insertLoaderAtHead(bestLoader);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Each path either shows a loader entity, recurses with a replacement winner, or reports a
     * show failure to the listener if one is set.
     */
    @Override
    public void show(Activity activity, int showType) {
        StringDecoder.decode("");

        AdLoader winnerLoader = obtainLoader();
        int spinCount = 0;
        // The list head is captured before any removal. It is the first replacement candidate and
        // the comparison target when caching is off, and it is null when loaderList is empty.
        AdLoader worstCacheLoader = loaderList.size() > 0 ? loaderList.get(0) : null;

        if (winnerLoader != null) {
            // 若广告加载组中已存在胜出的加载器，则直接加载该加载器中的广告
            winnerLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");

            // A cache, VAD or high-eCPM-pool winner that has already transferred its show is not
            // shown here; a replacement is sought instead.
            if ((winnerLoader.isCache() || winnerLoader.isVADPosIdRequest() || winnerLoader.isHighEcpmPoolCache())
                    && winnerLoader.isHasTransferShow()) {

                // 胜出加载器为缓存且已转移展示时，尝试下一顺位的缓存加载器
                StringDecoder.decode("");
                winnerLoader.getPositionId();

                // 尝试寻找目标
                AdLoader targetLoader = worstCacheLoader;
                // The list head is tried first and is taken out of loaderList; only when the list
                // was empty is getCachedLoader asked, with the winner's high-eCPM-pool flag.
                if (targetLoader != null) {
                    loaderList.remove(targetLoader);
                    StringDecoder.decode("");
                    targetLoader.getPositionId();
                } else {
                    targetLoader = getCachedLoader(winnerLoader.isHighEcpmPoolCache());
                    if (targetLoader != null) {
                        StringDecoder.decode("");
                        targetLoader.getPositionId();
                    }
                }

                if (targetLoader != null) {
                    // 找到了下一顺位缓存最优
                    logBuffer.append(StringDecoder.decode(""));
                    // 旧的胜出加载器从加载组中移除并更换目标为最优加载器
                    removeLoader(winnerLoader, true);
                    // The recursive show re-runs the whole selection with the replacement in
                    // place. Each pass either removes one loader from loaderList or draws one from
                    // the cache pool, and it ends with a non-transferred winner or with the 503
                    // failure below.
                    insertLoaderAtHead(targetLoader);

                    // 尝试用新的胜出加载器开始展示广告
                    show(activity, showType);
                } else {
                    StringDecoder.decode("");
                    // No replacement exists: the show failure is recorded on the winner and error
                    // 503 goes to the listener.
                    winnerLoader.showFailStat(StringDecoder.decode(""));
                    ErrorInfo errorInfo = new ErrorInfo(503, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            } else {
                StringDecoder.decode("");
                winnerLoader.getPositionId();

                // The winner's impression-limit result is passed to both selection paths below.
                boolean replacedLimit = AdLoadThrottle.hasImpressionLimit(
                        winnerLoader);

                AdLoader bestCacheLoader;
                // cacheEnabled selects the strategy: the factory's cached-loader selection, or a
                // local eCPM, priority and weight comparison with the list head followed by
                // createLoader.
                if (cacheEnabled) {
                    // Element 0 is the cached loader to show instead of the winner, or null if
                    // none was chosen; element 1 is only passed on to the bidding win report.
                    AdLoader[] result = AdLoaderFactory.selectCachedLoaders(stratifyKey,
                            worker, winnerLoader, replacedLimit, false);
                    bestCacheLoader = result[0];
                    AdLoader cacheWinnerLoader = result[1];

                    // A better cached loader replaces the winner at the head, and a non-cache
                    // winner goes back into the pool so its ad is not lost.
                    if (bestCacheLoader != null) {

                        if (winnerLoader.isCache()) {
                            // 胜出加载器为缓存时，缓存持有数量-1
                            winnerLoader.subCacheQuoteCount();
                        }

                        logBuffer.append(StringDecoder.decode(""));
                        // 旧的胜出加载器从加载组中移除并更换目标为最优加载器
                        removeLoader(winnerLoader, true);
                        insertLoaderAtHead(bestCacheLoader);

                        // 将胜出加载器重新添加至缓存池中
                        if (!winnerLoader.isCache()) {
                            // 若胜出加载器的广告非缓存，添加至缓存池中并刷新缓存池
                            worker.autoPutCache(cacheKey, winnerLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        }

                        // A request result of 1 is reported only when the winner is within
                        // AdLoadThrottle's load interval.
                        if (AdLoadThrottle.isWithinLoadInterval(winnerLoader)) {
                            AdStatisticsReporter.reportAdRequestResult(
                                    winnerLoader.getStatisticsAdBean(), 1);
                        }

                        StringDecoder.decode("");
                        bestCacheLoader.getEcpm();
                        StringDecoder.decode("");
                        winnerLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // No better cache. Within the load interval, the winner is not shown: it
                        // returns to the pool (or its cache quote count is decremented), cacheHit
                        // is cleared, and -500 is reported. Outside the interval, the winner
                        // itself is shown.
                        if (AdLoadThrottle.isWithinLoadInterval(winnerLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            cacheHit = false;

                            AdStatisticsReporter.reportAdRequestResult(
                                    winnerLoader.getStatisticsAdBean(), 1);

                            // 将胜出加载器重新添加至缓存池中
                            if (!winnerLoader.isCache()) {
                                // 若胜出加载器的广告非缓存，添加至缓存池中并刷新缓存池
                                worker.autoPutCache(cacheKey, winnerLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            } else {
                                StringDecoder.decode("");
                                // 如果是缓存中的胜出加载器，缓存持有数量-1
                                winnerLoader.subCacheQuoteCount();
                            }

                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        } else {
                            StringDecoder.decode("");
                            bestCacheLoader = winnerLoader;
                        }
                    }
                    // By this point bestCacheLoader is either the chosen cached loader or the
                    // winner itself.
                    BiddingEcpmReporter.reportBiddingWin(bestCacheLoader, winnerLoader, cacheWinnerLoader);
                } else {
                    // 按 ecpm、优先级、权重比较，链头加载器更优时将其置顶作为胜出加载器
                    int order;
                    // order is -1 (prefer the head) when the head has the higher eCPM; on equal
                    // eCPM, when the head's priority value is higher; when both are equal, when
                    // the winner's weight is not above the head's. For example, eCPM 10 vs 12
                    // gives -1, and eCPM 10/10, priority 3/3, weight 5/5 also gives -1, so full
                    // ties favour the head. With no head, order is 1.
                    if (worstCacheLoader != null) {
                        if (winnerLoader.getEcpm() == worstCacheLoader.getEcpm()
                                ? winnerLoader.getPriorityS() == worstCacheLoader.getPriorityS()
                                ? winnerLoader.getWeightL() <= worstCacheLoader.getWeightL()
                                : winnerLoader.getPriorityS() <= worstCacheLoader.getPriorityS()
                                : !(winnerLoader.getEcpm() > worstCacheLoader.getEcpm())) {
                            order = -1;
                        } else {
                            order = 1;
                        }
                    } else if (worstCacheLoader != null) {
                        order = 0;
                    } else {
                        order = 1;
                    }
                    // If the head wins, it is moved to the front and becomes the winner that
                    // createLoader works from.
                    if (order < 0) {
                        logBuffer.append(StringDecoder.decode(""));
                        removeLoader(worstCacheLoader, true);
                        insertLoaderAtHead(worstCacheLoader);
                        winnerLoader = worstCacheLoader;
                    }

                    // 查找最优胜出广告加载器
                    AdLoader targetBean = createLoader(winnerLoader, replacedLimit);

                    // createLoader yields a loader to show in place of the winner, or null. The
                    // null case follows the same load-interval rule as the cache-enabled branch.
                    if (targetBean != null) {
                        // 若已存在可直接展示的缓存置顶
                        logBuffer.append(StringDecoder.decode(""));
                        bestCacheLoader = targetBean;
                        // 旧的胜出加载器从加载组中移除并更换目标为最优加载器
                        removeLoader(winnerLoader, true);
                        insertLoaderAtHead(bestCacheLoader);

                        // 将胜出加载器重新添加至缓存池中
                        if (!winnerLoader.isCache()) {
                            // 若胜出加载器的广告非缓存，添加至缓存池中并刷新缓存池
                            worker.autoPutCache(cacheKey, winnerLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        }

                        StringDecoder.decode("");
                        bestCacheLoader.getEcpm();
                        StringDecoder.decode("");
                        winnerLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // Within the load interval, the winner is withheld and -500 is reported,
                        // exactly as in the cache-enabled branch.
                        if (AdLoadThrottle.isWithinLoadInterval(winnerLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            cacheHit = false;

                            AdStatisticsReporter.reportAdRequestResult(
                                    winnerLoader.getStatisticsAdBean(), 1);

                            // 将胜出加载器重新添加至缓存池中
                            if (!winnerLoader.isCache()) {
                                // 若胜出加载器的广告非缓存，添加至缓存池中并刷新缓存池
                                worker.autoPutCache(cacheKey, winnerLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            } else {
                                StringDecoder.decode("");
                                // 如果是缓存中的胜出加载器，缓存持有数量-1
                                winnerLoader.subCacheQuoteCount();
                            }

                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            for (; spinCount < 10; spinCount++) {
                            }
                            return;
                        } else {
                            StringDecoder.decode("");
                            bestCacheLoader = winnerLoader;
                        }
                    }
                }



                // The chosen loader is not shown directly. toEntity builds the loader that is
                // shown from this group's context, worker, params, ad space name and listener.
                AdLoader loaderEntity = bestCacheLoader.toEntity(context, worker, workerParams, adSpaceName, this.listener);

                // The entity is attached to this group before showing, so removals on a later
                // winner change act on this group.
                loaderEntity.setParentAdLoaderStratifyGroup(this);
                loaderEntity.show(activity, showType);
            }

        } else {
            // 广告尚未加载，则中断本次加载
            StringDecoder.decode("");
            // No winner at all: cacheHit is cleared and the error code depends on the worker. It
            // is 509 if an upload unit exists for adSpaceName, otherwise 500.
            cacheHit = false;

            int errorCode;
            String message;

            if (worker.hasUploadUnit(adSpaceName)) {
                errorCode = 509;
                message = StringDecoder.decode("");
            } else {
                errorCode = 500;
                message = StringDecoder.decode("");
            }
            ErrorInfo errorInfo = new ErrorInfo(errorCode, message);
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns false only when obtainLoader yields null. It also changes the group: a transferred
     * cache-like winner is replaced at the head by getCachedLoader's result, and readiness is then
     * checked again.
     */
    @Override
    public boolean isReady() {
        AdLoader winnerLoader = obtainLoader();
        if (winnerLoader != null) {
            if ((winnerLoader.isCache() || winnerLoader.isVADPosIdRequest() || winnerLoader.isHighEcpmPoolCache())
                    && winnerLoader.isHasTransferShow()) {

                // 查找另外的缓存加载器
                AdLoader tempCacheBestLoader = getCachedLoader(winnerLoader.isHighEcpmPoolCache());

                // Unlike show, only getCachedLoader is consulted here, not the loaderList head.
                if (tempCacheBestLoader != null) {
                    // 找到了下一顺位缓存最优，开始置顶
                    StringDecoder.decode("");
                    tempCacheBestLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // 旧的胜出加载器从加载组中移除并更换目标为最优加载器
                    removeLoader(winnerLoader, true);
                    insertLoaderAtHead(tempCacheBestLoader);
                    // Each recursive call removes one winner; it stops once the winner is not
                    // cache-like, has not transferred its show, or has no replacement.
                    boolean ready = isReady();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return ready;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // This is also reached when a transferred winner has no replacement, so such a winner
            // still counts as ready.
            return true;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }



}
