/*
 * Decides which loaded ad a stratified group shows. show asks pollSucceedLoader(true) for a
 * succeeded loader and scans loaderList for the best candidate by ecpm, then priority, then
 * weight. A transfer-show loader is always swapped for that candidate or a cached one and show
 * recurses; otherwise createLoader or AdLoaderFactory.selectCachedLoaders may supply a substitute,
 * which is turned into an entity with toEntity and shown. With no succeeded loader the call passes
 * to parentGroup, and the last group reports failure to the listener. isReady repeats the swap
 * logic and the parent fallback, and like show it edits loaderList and the worker's cache pool.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

/**
 * <pre>
 *     desc    : 待展示Loader分组
 * </pre>
 */
public class AdShowGroup extends AbstractAdLoadChain {

    /**
     * stratifyKey and workerType are read after super(config) has run, so the description reflects
     * the values the superclass constructor set.
     */
    public AdShowGroup(AdLoadConfig config) {
        super(config);
        // 拼接分组描述
        groupName = StringDecoder.decode("") + stratifyKey
                + StringDecoder.decode("") + config.getLabel()
                + StringDecoder.decode("") + workerType
                + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int sceneAdType) {
        StringDecoder.decode("");

        // 取出成功池中的广告，并在候选列表中选出 ecpm、优先级、权重最高的广告
        AdLoader succeedLoader = pollSucceedLoader(true);
        // Strict comparisons keep the first loader seen on a full tie; e.g. A(ecpm 10, priority 1,
        // weight 5), B(10, 1, 8) and C(9, 3, 9) give B, since C loses on ecpm before priority is
        // checked. An empty loaderList leaves this null.
        AdLoader maxWeightLoader = null;
        for (AdLoader adLoader : loaderList) {
            if (maxWeightLoader != null) {
                if (maxWeightLoader.getEcpm() == adLoader.getEcpm()) {
                    if (maxWeightLoader.getPriorityS() == adLoader.getPriorityS()) {
                        if (maxWeightLoader.getWeightL() < adLoader.getWeightL()) {
                            maxWeightLoader = adLoader;
                        }
                    } else if (maxWeightLoader.getPriorityS() < adLoader.getPriorityS()) {
                        maxWeightLoader = adLoader;
                    }
                } else if (maxWeightLoader.getEcpm() < adLoader.getEcpm()) {
                    maxWeightLoader = adLoader;
                }
            } else {
                maxWeightLoader = adLoader;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
        // 候选列表不为空时刷新缓存池
        if (loaderList.size() > 0) {
            // Runs before any branch below, so the pool is refreshed even when the show ends in
            // failure.
            worker.refreshCacheToAdCachePool(cacheKey);
        }

        if (succeedLoader != null) {
            succeedLoader.setParentAdLoaderStratifyGroup(this);

            AdLoader realShowLoader;
            StringDecoder.decode("");
            // A loader that came from a cache, a VAD position request or the high-ecpm pool and
            // has a transfer show is never shown itself; it must be replaced or the show fails
            // with 503.
            if ((succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache()) && succeedLoader.isHasTransferShow()) {
                StringDecoder.decode("");
                succeedLoader.getPositionId();
                if (maxWeightLoader != null) {
                    // Taking the candidate out of loaderList means the recursive show cannot pick
                    // it again as the best candidate.
                    loaderList.remove(maxWeightLoader);
                    StringDecoder.decode("");
                    maxWeightLoader.getPositionId();
                } else {
                    // 候选列表为空时从缓存池中取可替换的广告
                    maxWeightLoader = getCachedLoader(succeedLoader.isHighEcpmPoolCache());

                    if (maxWeightLoader != null) {
                        StringDecoder.decode("");
                        maxWeightLoader.getPositionId();
                    }
                }

                if (maxWeightLoader != null) {
                    StringDecoder.decode("");
                    maxWeightLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // Each recursion level consumes one loader from loaderList or the cache pool,
                    // which bounds the number of swaps a chain of transfer-show loaders can cause.
                    removeLoader(succeedLoader, true);
                    insertLoaderAtHead(maxWeightLoader);
                    // 替换广告展示
                    show(activity, sceneAdType);
                } else {
                    StringDecoder.decode("");
                    succeedLoader.showFailStat(StringDecoder.decode(""));
                    if (listener != null) {
                        // The listener is optional; with no listener the failure is recorded only
                        // through showFailStat.
                        listener.onAdShowFailed(new ErrorInfo(503,
                                StringDecoder.decode("")));
                    }
                }
                return;
            } else {
                StringDecoder.decode("");
                succeedLoader.getPositionId();
                // 判断限量是否超出
                boolean isImpressionLimit = AdLoadThrottle.hasImpressionLimit(succeedLoader);
                if (!cacheEnabled) {
                    realShowLoader = createLoader(succeedLoader, isImpressionLimit);
                    if (realShowLoader != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        removeLoader(succeedLoader, true);
                        insertLoaderAtHead(realShowLoader);
                        // A succeeded loader that was not itself from a cache goes into the
                        // worker's pool under cacheKey, so the replaced ad stays usable later.
                        if (!succeedLoader.isCache()) {
                            worker.autoPutCache(cacheKey, succeedLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        }
                        StringDecoder.decode("");
                        realShowLoader.getEcpm();
                        StringDecoder.decode("");
                        succeedLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // When no substitute exists and the loader is still within its load
                        // interval, the show fails with -500 after request result 1 is reported;
                        // outside the interval the succeeded loader is shown itself.
                        if (AdLoadThrottle.isWithinLoadInterval(succeedLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            AdStatisticsReporter.reportAdRequestResult(succeedLoader.getStatisticsAdBean(), 1);
                            if (!succeedLoader.isCache()) {
                                logBuffer.append(StringDecoder.decode(""));
                                removeLoader(succeedLoader, true);
                                worker.autoPutCache(cacheKey, succeedLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            } else {
                                StringDecoder.decode("");
                                // A cached loader is kept but has its quote count reduced instead
                                // of being moved back to the pool.
                                succeedLoader.subCacheQuoteCount();
                            }
                            cacheHit = false;
                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500,
                                        StringDecoder.decode("")));
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        }

                        StringDecoder.decode("");
                        realShowLoader = succeedLoader;
                    }
                } else {
                    // 同时选出两个广告
                    AdLoader[] loaderDisplay = AdLoaderFactory.selectCachedLoaders(stratifyKey, worker, succeedLoader, isImpressionLimit, false);
                    realShowLoader = loaderDisplay[0];
                    AdLoader secondShowLoader = loaderDisplay[1];
                    if (realShowLoader != null) {
                        if (succeedLoader.isCache()) {
                            succeedLoader.subCacheQuoteCount();
                        }
                        logBuffer.append(StringDecoder.decode(""));
                        removeLoader(succeedLoader, true);
                        insertLoaderAtHead(realShowLoader);
                        if (!succeedLoader.isCache()) {
                            worker.autoPutCache(cacheKey, succeedLoader);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        }
                        // Request result 1 is reported here even though a substitute was found.
                        if (AdLoadThrottle.isWithinLoadInterval(succeedLoader)) {
                            AdStatisticsReporter.reportAdRequestResult(succeedLoader.getStatisticsAdBean(), 1);
                        }
                        StringDecoder.decode("");
                        realShowLoader.getEcpm();
                        StringDecoder.decode("");
                        succeedLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        if (AdLoadThrottle.isWithinLoadInterval(succeedLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            AdStatisticsReporter.reportAdRequestResult(succeedLoader.getStatisticsAdBean(), 1);
                            if (!succeedLoader.isCache()) {
                                logBuffer.append(StringDecoder.decode(""));
                                removeLoader(succeedLoader, true);
                                worker.autoPutCache(cacheKey, succeedLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            } else {
                                StringDecoder.decode("");
                                succeedLoader.subCacheQuoteCount();
                            }
                            cacheHit = false;
                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500,
                                        StringDecoder.decode("")));
                            }
                            return;
                        }

                        StringDecoder.decode("");
                        realShowLoader = succeedLoader;
                    }

                    // 上报竞价结果
                    BiddingEcpmReporter.reportBiddingWin(realShowLoader, succeedLoader, secondShowLoader);
                }

                // 将请求的广告实体进行展示
                AdLoader adShowLoader = realShowLoader.toEntity(context, worker, workerParams, adSpaceName, listener);
                adShowLoader.setParentAdLoaderStratifyGroup(this);
                adShowLoader.show(activity, sceneAdType);
            }
        } else if (parentGroup != null) {
            // 交给下一分组展示
            StringDecoder.decode("");
            // Delegation walks up the chain until a group has a succeeded loader or the topmost
            // group reports failure.
            parentGroup.show(activity, sceneAdType);
        } else {
            StringDecoder.decode("");
            cacheHit = false;
            // The default failure code is 500; it becomes 509 when the worker reports an upload
            // unit for this ad space.
            int errorCode = 500;
            String errorMsg = StringDecoder.decode("");
            boolean isUpload = worker.hasUploadUnit(adSpaceName);
            if (isUpload) {
                errorCode = 509;
                errorMsg = StringDecoder.decode("");
            }
            if (listener != null) {
                listener.onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            }
        }
    }

    @Override
    public boolean isReady() {
        // 检查成功池中是否有可展示的广告
        AdLoader succeedLoader = pollSucceedLoader(true);
        if (succeedLoader != null) {
            if ((succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache()) && succeedLoader.isHasTransferShow()) {
                AdLoader maxWeightLoader = getCachedLoader(succeedLoader.isHighEcpmPoolCache());
                if (maxWeightLoader != null) {
                    StringDecoder.decode("");
                    maxWeightLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(succeedLoader, true);
                    insertLoaderAtHead(maxWeightLoader);
                    return isReady();
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } else if (parentGroup != null) {
            // With nothing succeeded locally, readiness depends entirely on the parent group, and
            // false is returned only at the top of the chain.
            return parentGroup.isReady();
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
