/*
 * Builds and picks ad loaders for one ad position. buildStratifiedLoader creates a loader for each
 * bid and normal config item through createPlatformLoader and newAdLoader. It places normal
 * loaders into groups, opening a new group whenever the item's priority changes, and links the
 * groups through parentGroup. When any bid loader qualifies, it wraps that chain under a single
 * bid-stage group. selectCachedLoader and selectCachedLoaders query up to three caches (high-eCPM
 * pool, ad code share pool, normal cache) and compare eCPM to decide whether a cached loader
 * should take over from the current one. The class keeps no state of its own; it reads config
 * singletons and cache registries.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolOperate;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderEcpmWrapper;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.TypedAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.TreeSet;

import unnamed.AdStatisticsReporter;
import unnamed.LogBuilder;
import unnamed.NativeAdLoader2;

/**
 * Holds only static methods, so each result depends on the arguments plus the shared config
 * managers, source manager and cache pools queried inside.
 */
public class AdLoaderFactory {

    /**
     * Mutable set of inputs for buildStratifiedLoader. context, worker and positionConfig are
     * dereferenced there without null checks, so all three must be filled before the call.
     */
    public static final class LoaderRequest {

        public SceneAdRequest sceneRequest;

        /**
         * Used as each loader's session id, as the position id given to setTargetWorker, and as
         * the ad id on every group's AdLoadConfig.
         */
        public String positionKey;

        public Context context;

        public AdWorker worker;

        /**
         * Copied into every created loader through setRequestConfigTimeCost.
         */
        public long requestTimeCost;

        /**
         * Fixed for the whole build: true chooses CacheAdLoader and CacheAdLoadStrategy groups and
         * drops loaders that cannot preload; false chooses AdShowGroup and StratifyShowGroup.
         */
        public boolean bidMode;

        public PositionConfigBean positionConfig;
    }

    /**
     * Returns the head of the load chain: the bid-stage group with the normal chain as its
     * subGroup, or the normal chain head alone when no bid loader qualified. It returns null when
     * neither loop produced a grouped loader, for example when every platform lacks a registered
     * source.
     */
    public static AdLoaderStratifyGroup buildStratifiedLoader(LoaderRequest loaderRequest) {
        Context ctx = loaderRequest.context;
        PositionConfigBean positionConfigBean = loaderRequest.positionConfig;
        AdWorker worker = loaderRequest.worker;
        String tag = worker.getPosition();
        IAdListener2 listener = worker.getADListener();
        AdWorkerParams params = worker.getParams();
        SceneAdRequest sceneAdRequest = loaderRequest.sceneRequest;
        String positionId = loaderRequest.positionKey;
        long requestConfigTimeCost = loaderRequest.requestTimeCost;
        boolean isBidMode = loaderRequest.bidMode;
        // One random id per build, given to every loader whose platform matches the decoded
        // platform name, so that all of them share the same sequence id.
        int randSeq = SceneUtil.newRandomIdInt();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The position type picks the global config entry and is also stored as the index on every
        // group config.
        int index = positionConfigBean.getAdPositionType();
        GlobalConfigBean.PositionGlobalConfig globalOption = AdConfigManager.getInstance()
                .getPositionGlobalConfig(index);
        // cacheExpireTime is pushed into each loader. stratifyWaitTime becomes each group's
        // createTime and each loader's reported stratify waiting value.
        int cacheExpireTime = globalOption.cacheExpireTime;
        int stratifyWaitTime = globalOption.stratifyWaitTime;
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> normalConfigs = positionConfigBean.getAdConfig();

        // At most one of these is ever created in a call, because isBidMode picks the branch and
        // cannot change inside the loop. Both start null and are built lazily from the first
        // qualifying bid loader.
        StratifyShowGroup showGroupCallback = null;
        CacheAdLoadStrategy cacheLoaderCallback = null;

        // Bid items: a loader that does not report isSupportCalculateECPM is configured but never
        // appended to a group, so it takes no part in the result.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            AdLoader loader = createPlatformLoader(positionId, ctx, item, listener, params, sceneAdRequest, requestConfigTimeCost, tag, worker,
                    cacheExpireTime);
            // createPlatformLoader has already reported the reason for a null result, so the item
            // is just skipped.
            if (loader == null) {
                item.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();
            PlatformChecker checker = new PlatformChecker();
            checker.checkPlatform(item);
            checker.checkFallbackPlatform(item);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Limit config is applied before grouping, the same as for normal loaders.
            loader.setLimitConfig(positionConfigBean);
            if (loader.isSupportCalculateECPM()) {
                // Bid groups always get priority 0. The normal groups below use each item's
                // priorityS instead.
                AdLoadConfig loadConfig = new AdLoadConfig();
                loadConfig.setWorker(worker);
                loadConfig.setPriority(0);
                loadConfig.setTag(tag);
                loadConfig.setListener(listener);
                loadConfig.setContext(ctx);
                loadConfig.setParams(params);
                loadConfig.setLabel(positionConfigBean.getStgId());
                loadConfig.setIndex(index);
                loadConfig.setAdId(positionId);

                if (isBidMode) {
                    // In bid mode a loader that cannot preload is reported with code 508 and left
                    // out of every group.
                    if (!loader.isSupportPreLoad()) {
                        AdStatisticsReporter.reportAdUpload(loader.getStatisticsAdBean(), 508,
                                StringDecoder.decode(""));
                        StringDecoder.decode("");
                        item.getAdPlatform();
                    } else {
                        // The first preloadable loader's AdLoadConfig creates the strategy.
                        // Configs built in later iterations are discarded, and their loaders are
                        // appended to the same strategy.
                        if (cacheLoaderCallback == null) {
                            cacheLoaderCallback = new CacheAdLoadStrategy(loadConfig);
                            cacheLoaderCallback.createTime = stratifyWaitTime;
                        }
                        cacheLoaderCallback.appendLoader(loader);
                        loader.getStatisticsAdBean().setStratifyBestWaiting(cacheLoaderCallback.createTime);
                    }
                } else {
                    // Non-bid mode: every eCPM-capable bid loader joins one StratifyShowGroup,
                    // created from the first such loader's config.
                    if (showGroupCallback == null) {
                        showGroupCallback = new StratifyShowGroup(loadConfig);
                        showGroupCallback.createTime = stratifyWaitTime;
                    }
                    showGroupCallback.appendLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(showGroupCallback.createTime);
                }
            }
        }

        // resultCallback keeps the first normal group (the chain head), and currentNormalGroup
        // keeps the group last appended to. A priority of -1 forces the first item to open a
        // group, assuming no item uses -1 as priorityS.
        AbstractAdLoadChain resultCallback = null;
        int priority = -1;
        AbstractAdLoadChain currentNormalGroup = null;
        // Set from the first normal item whose platform matches the decoded name. It is later
        // copied to every matching normal and bid loader.
        String targetAdId = null;
        for (PositionConfigBean.PositionConfigItem item : normalConfigs) {
            Double thirdEcpm = item.getThirdEcpm();
            // In fill-high-eCPM mode, an item is skipped when the worker's lowest eCPM is at or
            // above the item's third-party eCPM. Example: lowest 50.0 skips items at 50.0 and
            // keeps 50.5. Items with a null third eCPM are never skipped here.
            if (worker.isFillHighEcpmMode()
                    && worker.getLowestEcmp() != null
                    && thirdEcpm != null
                    && worker.getLowestEcmp() >= thirdEcpm) {
                continue;
            }
            AdLoader loader = createPlatformLoader(positionId, ctx, item, listener, params, sceneAdRequest, requestConfigTimeCost, tag, worker,
                    cacheExpireTime);
            if (loader == null) {
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            // In bid mode only loaders that support preloading are used
            if (isBidMode && !loader.isSupportPreLoad()) {
                AdStatisticsReporter.reportAdUpload(loader.getStatisticsAdBean(), 508,
                        StringDecoder.decode(""));
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();
            PlatformChecker checker = new PlatformChecker();
            checker.checkPlatform(item);
            checker.checkFallbackPlatform(item);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Recording is off by default. Only an item that passes the eCPM threshold below turns
            // it on.
            loader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The show-count cap applies only when the item has a record key, the position's
            // ecpmLimit is not Integer.MAX_VALUE, and the item's third eCPM is non-null and at
            // least ecpmLimit. In every other case the loader is kept without recording.
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int ecpmLimit = positionConfigBean.getEcpmLimit();
                StringDecoder.decode("");
                StringDecoder.decode("");

                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String ecpmLog = StringDecoder.decode("") + thirdEcpm;
                    if (thirdEcpm != null) {
                        if (thirdEcpm >= ecpmLimit) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // Example: ecpmLimit 30, thirdEcpm 40, maxShowCount 5. A key count of
                            // 4 keeps the loader with recording on. A count of 5 reports load
                            // failure code 4 and drops it.
                            int keyCount = AdCountManager.getInstance().getKeyCount(recordShowCountKey);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.setNeedRecordShowCount(true);
                            // Skip the loader once its show count reached the limit
                            if (keyCount >= maxShowCount) {
                                AdStatisticsReporter.reportAdLoadFail(loader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            LogBuilder.log("",
                                    "",
                                    "",
                                    "");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // For loaders whose platform matches the decoded name, all of them receive the first
            // such item's ad id and the shared random sequence. Bid loaders get the same values
            // after this loop, once targetAdId is known.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (targetAdId == null) {
                    targetAdId = item.getAdId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                loader.targetCSJPrimeId = targetAdId;
                loader.randomCsjSeqId = randSeq;
            }

            loader.setLimitConfig(positionConfigBean);

            // Groups follow runs of equal consecutive priorityS, not sorted buckets. Example:
            // priorities 1, 1, 2, 1 give three groups, [1, 1] → [2] → [1], because each item is
            // compared only with the previous one.
            int priorityS = item.getPriorityS();
            AbstractAdLoadChain currentGroup;
            if (priority != priorityS) {

                AdLoadConfig loadConfig = new AdLoadConfig();
                loadConfig.setWorker(worker);
                loadConfig.setPriority(priorityS);
                loadConfig.setTag(tag);
                loadConfig.setListener(listener);
                loadConfig.setContext(ctx);
                loadConfig.setParams(params);
                loadConfig.setLabel(positionConfigBean.getStgId());
                loadConfig.setAdId(positionId);
                loadConfig.setIndex(index);

                if (isBidMode) {
                    // Bid mode: each CacheAdLoader registers the bid-stage strategy as an observer
                    // of its load events, creating the event subject first if it is absent. This
                    // lets the strategy hear from every normal group.
                    CacheAdLoader cacheAdLoader = new CacheAdLoader(loadConfig);

                    if (cacheLoaderCallback != null) {
                        if (cacheAdLoader.eventSubject == null) {
                            cacheAdLoader.eventSubject = new AbstractAdLoadChain.LoadEventSubject();
                        }
                        cacheAdLoader.eventSubject.addObserver(cacheLoaderCallback);
                    }

                    cacheAdLoader.createTime = stratifyWaitTime;
                    currentGroup = cacheAdLoader;
                } else {
                    // Non-bid mode mirrors the bid branch. The StratifyShowGroup observes each
                    // AdShowGroup's events when a bid group exists.
                    AdShowGroup adShowGroup = new AdShowGroup(loadConfig);
                    currentGroup = adShowGroup;
                    if (showGroupCallback != null) {
                        if (adShowGroup.eventSubject == null) {
                            adShowGroup.eventSubject = new AbstractAdLoadChain.LoadEventSubject();
                        }
                        adShowGroup.eventSubject.addObserver(showGroupCallback);
                    }
                    adShowGroup.createTime = stratifyWaitTime;
                }

                // The first group becomes the returned head. Each later group is set as the
                // parentGroup of the group before it, so the chain runs in config order.
                if (resultCallback == null) {
                    resultCallback = currentGroup;
                } else {
                    // currentNormalGroup is always set once resultCallback is, because it is
                    // assigned after every append. Both group kinds depend only on isBidMode, so
                    // within one call the class check cannot fail.
                    Objects.requireNonNull(currentNormalGroup);
                    if (currentGroup.getClass() != currentNormalGroup.getClass()) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                    currentNormalGroup.parentGroup = currentGroup;
                }

                priority = priorityS;
            } else {
                // Same priority as the previous item, so the loader joins the group that is
                // already open.
                currentGroup = currentNormalGroup;
            }

            currentGroup.appendLoader(loader);
            // Each loader reports its group's createTime, which always equals stratifyWaitTime
            // here.
            loader.getStatisticsAdBean().setStratifyBestWaiting(currentGroup.createTime);

            currentNormalGroup = currentGroup;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdLoader loader;
        // Walks the bid group's linked loaders through getNextLoader. Matching platforms get the
        // targetAdId found in the normal loop, which stays null if no normal item matched.
        if (showGroupCallback != null) {
            loader = showGroupCallback.firstLoader;
        } else if (cacheLoaderCallback != null) {
            loader = cacheLoaderCallback.firstLoader;
        } else {
            loader = null;
        }
        while (loader != null) {
            String adPlatform = loader.getSource() != null ? loader.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(adPlatform)) {
                loader.targetCSJPrimeId = targetAdId;
                loader.randomCsjSeqId = randSeq;
            }
            loader = loader.getNextLoader();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Bid mode returns the strategy with the normal chain attached as subGroup. If there is no
        // strategy, execution falls through to return the bare normal chain.
        if (isBidMode) {
            if (cacheLoaderCallback != null) {
                if (resultCallback != null) {
                    cacheLoaderCallback.subGroup = resultCallback;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return cacheLoaderCallback;
            }
        } else {
            if (showGroupCallback != null) {
                if (resultCallback != null) {
                    showGroupCallback.subGroup = resultCallback;
                }
                for (int i = 0; i < 10; i++) {}
                return showGroupCallback;
            }
        }

        for (int i = 0; i < 10; i++) {}
        // Returns the normal chain head. This is null when no normal loader was grouped.
        return resultCallback;
    }

    /**
     * Returns a cached loader that should replace currentLoader, or null to keep it. When
     * currentLoader is null its eCPM counts as -1.0, so any cached loader with a higher eCPM is
     * returned.
     */
    public static AdLoader selectCachedLoader(String positionId, AdWorker adWorker, AdLoader currentLoader, boolean stratifyFirst, boolean dumpFailExp) {
        double currentEcpm = (currentLoader != null) ? currentLoader.getEcpm() : -1.0;

        final AdLoader selectedLoader;
        AdLoader poolLoader;
        AdLoader cacheLoader;

        // A null position config disables both the high-eCPM pool and the normal cache. The ad
        // code share pool depends only on the global switch.
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(positionId);

        String cacheKey = adWorker.getNormalCacheKey();
        String excellentCacheKey = adWorker.getHighEcpmPoolCacheKey();
        String adCodeCacheKey = adWorker.getAdCodeSharePoolCacheKey();
        adWorker.getAdWorkerLog();

        if (positionConfigBean != null && positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            // Each pool lookup receives currentLoader and stratifyFirst, so the pool itself may
            // filter against the current loader.
            selectedLoader = ((LoaderPoolCache) AdCachePool.getCacheRegistry()).getLoader(excellentCacheKey, currentLoader, stratifyFirst);
            if (selectedLoader != null) {
                StringDecoder.decode("");
                selectedLoader.getPositionId();
                StringDecoder.decode("");
                selectedLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            selectedLoader = null;
        }

        boolean isAdCodeCacheEnabled = AdConfigManager.isAdCodeSharePoolEnabled();
        if (isAdCodeCacheEnabled) {
            StringDecoder.decode("");
            AdCodeSharePoolOperate cacheOperate = AdCachePool.getCacheTracker();
            String vAdPosId = adWorker.getVAdPosId();
            poolLoader = ((AdCodeSharePoolCache) cacheOperate).fetchLoader(adCodeCacheKey, positionId, vAdPosId, currentLoader, stratifyFirst);
            if (poolLoader != null) {
                StringDecoder.decode("");
                poolLoader.getPositionId();
                StringDecoder.decode("");
                poolLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            poolLoader = null;
        }

        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            cacheLoader = AdCachePool.getCacheEventReporter().getLoader(cacheKey, currentLoader, stratifyFirst);
            if (cacheLoader != null) {
                StringDecoder.decode("");
                cacheLoader.getPositionId();
                StringDecoder.decode("");
                cacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoader = null;
        }

        // Ties keep the earlier source: the high-eCPM pool beats the share pool, and both beat the
        // normal cache, because pickHigherEcpmLoader prefers its first argument when the eCPMs are
        // equal.
        AdLoader bestLoader = pickHigherEcpmLoader(pickHigherEcpmLoader(selectedLoader, poolLoader), cacheLoader);
        if (selectedLoader == null && cacheLoader == null && !isAdCodeCacheEnabled) {
            bestLoader = null;
        }

        if (bestLoader != null) {
            // The best cached loader is the one already in use, so there is nothing to switch to.
            if (bestLoader == currentLoader) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
            double ecpm = bestLoader.getEcpm();
            StringDecoder.decode("");
            bestLoader.getSceneAdId();
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            // When stratifyFirst is set and the current loader is still inside its load interval,
            // the eCPM check is skipped and the cached loader is returned even if it is worth
            // less.
            if (stratifyFirst && currentLoader != null && AdLoadThrottle.isWithinLoadInterval(currentLoader)) {
                StringDecoder.decode("");
            } else {
                // Otherwise only a strictly higher eCPM wins. Example: current 10.0 returns a
                // cached 12.0, but returns null for 10.0 or 8.0.
                if (ecpm < currentEcpm) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                }
                if (ecpm == currentEcpm) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
            }

            // The quote count is raised only for a loader that is actually returned, and only when
            // dumpFailExp is false.
            if (!dumpFailExp) {
                bestLoader.addCacheQuoteCount();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return bestLoader;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Null-tolerant maximum by eCPM. If one side is null it returns the other, with both null it
     * returns null, and on equal eCPM it returns x1.
     */
    private static AdLoader pickHigherEcpmLoader(AdLoader x1, AdLoader x2) {
        if (x2 != null) {
            if (x1 != null) {
                if (x1.getEcpm() >= x2.getEcpm()) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return x1;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return x2;
            }
            for (int i = 0; i < 10; i++) {}
            return x2;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return x1;
    }

    private static final class PlatformChecker {

        /**
         * Calls equals on item.getAdPlatform(), so a null platform throws NullPointerException.
         */
        public boolean checkPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                if (67108864L > LogBuilder.getTime("",
                        "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        /**
         * Also calls equals on the platform, so it needs a non-null platform on the item.
         */
        public boolean checkFallbackPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    /**
     * Wraps each non-null loader and ignores a null array. With a TreeSet, ordering and the
     * dropping of duplicates come from LoaderEcpmWrapper's comparison.
     */
    private static void addNonNullLoaders(Collection<LoaderEcpmWrapper> collection, AdLoader... loaders) {
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    collection.add(new LoaderEcpmWrapper(loader));
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Array form of selectCachedLoader. Index 0 holds a cached loader to switch to, or null. Index
     * 1 holds a loader to use otherwise, such as the set's runner-up or a lower-valued cached
     * loader. The array is always length two and never null.
     */
    public static AdLoader[] selectCachedLoaders(String adId, AdWorker worker, AdLoader jumpLoader, boolean isBid, boolean returnLoader) {

        // A null jumpLoader counts as eCPM -1.0, so any cached loader with a higher eCPM is
        // accepted.
        double ecpm = (jumpLoader != null) ? jumpLoader.getEcpm() : -1.0;

        PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(adId);

        String cacheKey = worker.getNormalCacheKey();
        String excellentCacheKey = worker.getHighEcpmPoolCacheKey();
        String adCodeCacheKey = worker.getAdCodeSharePoolCacheKey();
        worker.getAdWorkerLog();

        AdLoader[] selectedIndex = new AdLoader[2];
        AdLoader[] excellentIndex;
        AdLoader[] adCodeIndex;
        AdLoader[] cacheIndex;

        if (positionConfig != null && positionConfig.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            // Each fetch returns an array whose first slot is read. The full arrays go into the
            // ordered set below.
            excellentIndex = ((LoaderPoolCache) AdCachePool.getCacheRegistry()).getLoaders(excellentCacheKey, jumpLoader, isBid);
            if (excellentIndex[0] != null) {
                AdLoader excellentLoader = excellentIndex[0];
                StringDecoder.decode("");
                excellentLoader.getPositionId();
                StringDecoder.decode("");
                excellentLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            excellentIndex = null;
        }

        if (AdConfigManager.isAdCodeSharePoolEnabled()) {
            StringDecoder.decode("");
            AdCodeSharePoolOperate cacheOperate = AdCachePool.getCacheTracker();
            String vAdPosId = worker.getVAdPosId();
            adCodeIndex = ((AdCodeSharePoolCache) cacheOperate).fetchLoaders(adCodeCacheKey, adId, vAdPosId, jumpLoader, isBid);
            if (adCodeIndex[0] != null) {
                AdLoader adCodeLoader = adCodeIndex[0];
                StringDecoder.decode("");
                adCodeLoader.getPositionId();
                StringDecoder.decode("");
                adCodeLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adCodeIndex = null;
        }

        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            cacheIndex = AdCachePool.getCacheEventReporter().fetchLoaders(cacheKey, jumpLoader, isBid);
            if (cacheIndex[0] != null) {
                AdLoader cacheLoader = cacheIndex[0];
                StringDecoder.decode("");
                cacheLoader.getPositionId();
                StringDecoder.decode("");
                cacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheIndex = null;
        }

        // All non-null loaders from the enabled pools are merged into one set ordered by
        // LoaderEcpmWrapper. The first element becomes the jump target.
        TreeSet<LoaderEcpmWrapper> cacheLoaderSet = new TreeSet<>();
        addNonNullLoaders(cacheLoaderSet, excellentIndex);
        addNonNullLoaders(cacheLoaderSet, adCodeIndex);
        addNonNullLoaders(cacheLoaderSet, cacheIndex);
        LoaderEcpmWrapper maxEcpmLoader = null;
        if (!cacheLoaderSet.isEmpty()) {
            maxEcpmLoader = cacheLoaderSet.first();
        }
        // The target is taken before jumpLoader is added, so it always comes from a cache. It can
        // still be jumpLoader if a cache returned that same loader.
        AdLoader jumpTargetLoader = (maxEcpmLoader != null) ? maxEcpmLoader.loader : null;
        // After jumpLoader joins the set, the element just after the target in set order becomes
        // index 1. That element may be jumpLoader itself or another cached loader.
        addNonNullLoaders(cacheLoaderSet, jumpLoader);
        LoaderEcpmWrapper nextMaxEcpmLoader = null;
        if (maxEcpmLoader != null && !cacheLoaderSet.isEmpty()) {
            nextMaxEcpmLoader = cacheLoaderSet.higher(maxEcpmLoader);
        }
        AdLoader startLoader = (nextMaxEcpmLoader != null) ? nextMaxEcpmLoader.loader : null;

        selectedIndex[0] = null;
        selectedIndex[1] = startLoader;

        // Without any cached loader, both slots stay null.
        if (jumpTargetLoader != null) {
            // The target is the loader already jumping, so index 0 stays null and index 1 keeps
            // the set's next element.
            if (jumpTargetLoader == jumpLoader) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return selectedIndex;
            }

            double cacheEcpm = jumpTargetLoader.getEcpm();
            StringDecoder.decode("");
            jumpTargetLoader.getSceneAdId();
            StringDecoder.decode("");
            jumpTargetLoader.getPositionId();
            StringDecoder.decode("");
            // A bid request whose jumpLoader is still within its load interval skips the eCPM
            // comparison and takes the cached target.
            if (isBid && jumpLoader != null && AdLoadThrottle.isWithinLoadInterval(jumpLoader)) {
                StringDecoder.decode("");
            } else {
                // A lower cached eCPM is offered only as the index 1 alternative. Example:
                // jumpLoader 20.0 and cached 15.0 give [null, cached loader].
                if (cacheEcpm < ecpm) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    selectedIndex[1] = jumpTargetLoader;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return selectedIndex;
                }
                // Equal eCPM gives no switch. Index 1 keeps the set's next element.
                if (cacheEcpm == ecpm) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return selectedIndex;
                }
            }

            // The quote count is raised only when returnLoader is false.
            if (!returnLoader) {
                jumpTargetLoader.addCacheQuoteCount();
            }

            selectedIndex[0] = jumpTargetLoader;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return selectedIndex;
    }

    /**
     * Chooses the loader class in a fixed order and never returns null. It uses NativeAdLoader2
     * when the source type matches the decoded name and the config's ad type is 1. Otherwise it
     * asks AdComponentLoaderFactory, and if that returns null it falls back to ThirdPartyAdLoader.
     * Example: the matching source with ad type 2 goes to the component factory.
     */
    public static AdLoader newAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String adUnitLocalId) {
        String sourceType = adSource.getSourceType();
        int adPositionType = config.getAdType();

        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode("")) && adPositionType == 1) {
            adLoader = new NativeAdLoader2(context, adSource, config, adListener, params, adUnitLocalId);
        }
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (adLoader != null) {
            for (int i = 0; i < 10; i++) {}
            return adLoader;
        }
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, config, adListener, params, adUnitLocalId);
        if (adLoader != null) {
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adLoader;
        }
        ThirdPartyAdLoader fallbackLoader = new ThirdPartyAdLoader(context, adSource, config, adListener, params, adUnitLocalId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fallbackLoader;
    }

    /**
     * Returns a fully configured loader, or null in two cases. The first is when no source is
     * registered for the platform: a throwaway ThirdPartyAdLoader over a TypedAdSource supplies
     * the statistics bean for a code 501 report. The second is when newAdLoader fell back to
     * ThirdPartyAdLoader, which is reported with code 502.
     */
    private static AdLoader createPlatformLoader(String positionId, Context ctx, PositionConfigBean.PositionConfigItem item, IAdListener2 listener,
            AdWorkerParams params, SceneAdRequest sceneAdRequest, long requestConfigTimeCost, String tag, AdWorker worker, int cacheExpireTime) {
        String adPlatform = item.getAdPlatform();
        AdSource source = AdSourceManager.getInstance().getSource(adPlatform);
        if (source == null) {
            StringDecoder.decode("");
            TypedAdSource typedSource = new TypedAdSource(adPlatform);
            AdStatisticsReporter.reportAdUpload(new ThirdPartyAdLoader(ctx, typedSource, item, listener, params, tag).getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdLoader adLoader = newAdLoader(ctx, source, item, listener, params, tag);
        // Setup runs before the fallback check, so the code 502 report already carries this
        // position's session id.
        adLoader.setSceneAdRequest(sceneAdRequest);
        adLoader.setRequestConfigTimeCost(requestConfigTimeCost);
        adLoader.setTargetWorker(worker, positionId);
        adLoader.setSessionId(positionId);
        adLoader.setCacheExpireTime(cacheExpireTime);
        adLoader.getStatisticsAdBean().setSessionId(positionId);
        if (adLoader instanceof ThirdPartyAdLoader) {
            AdStatisticsReporter.reportAdUpload(adLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }
}
