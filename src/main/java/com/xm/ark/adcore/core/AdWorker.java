/*
 * Loads, caches and shows ads for one ad position, and reports statistics about each load session.
 * A public load* method clears the loadMode bit set, adds one or two mode flags and calls loadAd.
 * loadAd checks SDK state, destruction, config freshness and the closed-position list. It then
 * either reuses a cached loader through judgmentCacheAdLoaderFromAdPool or asks
 * AdPositionController for the position config. The AdConfigLoadCallback builds a stratified
 * loader group, releases it and arms a timeout on the main-thread handler. A wrapping listener
 * proxy clears the loading state when a load or failure arrives. Per-session AdStatisticsRecord
 * objects collect counts that uploadAdUnitRequestEvent reports once per session before pushing
 * this worker's pool into the global cache.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionController;
import com.xm.ark.adcore.ad.data.AdSourceMetrics;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.listener.ConfigResultCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoadConfig;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.CascadeStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.EcpmFilterPoolCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdInfo2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.LogBuilder;

public class AdWorker {
    /**
     * Current loader group, or null until a config success or a cache hit creates one. build,
     * loadCacheAdLoader and loadVAdPosIdHostSucceedLoader replace it. getSucceedLoader, isReady,
     * show and the statistics code all read this field.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Pool key that refreshCacheToAdCachePool pushes into. It is set to the normal key, the
     * high-ecpm pool key or the code-share pool key, depending on which pool supplied the loader.
     */
    protected String cacheKey;
    /**
     * setIsHasLoad sets this to true when a load or failure callback arrives. It is cleared just
     * before a new group is released, so maxWaitingTimeTrigger can tell whether the timeout fired
     * with no callback.
     */
    private boolean hasDealCallBack;
    /**
     * Set by the proxy's onAdClosed. In debug mode, build uses it to spot a loaded ad that was
     * neither shown nor closed, then resets it.
     */
    private boolean hasDealOnAdClosed;
    private long mStartLoadTime;
    /**
     * Uptime when the current loadAd call started. build subtracts it to fill requestTimeCost.
     */
    private long mStartLoadTimeStamp;
    /**
     * Taken from the position config. When it is non-empty, it replaces adPositionID as the normal
     * cache key, and the worker tries to register under it in WorkerRegistry.
     */
    private String vAdPosId;
    /**
     * Loader handed over by loadVAdPosIdRequest. It becomes the single member of a cascade group
     * instead of a fresh load.
     */
    private AdLoader vAdPosIdHostSucceedLoader;
    private AdListenerProxy listener;
    /**
     * Extra listeners handed to every proxy that setAdListener creates. A copy-on-write list lets
     * addAdListener run while the list is being iterated without a concurrent-modification error.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written from the failure callback, which may run on another thread, so it is volatile. It
     * turns true only for one specific failure message.
     */
    private volatile boolean isAllAdFailed;
    /**
     * Fixed in the constructor. It is either the id mapped from a valid product id or the raw id
     * from the request.
     */
    private final String adPositionID;
    private final String adProductID;
    private Context mContext;
    private AdWorkerParams params;
    /**
     * Set once in destroyInternal. loadAd, show, onAdLoaded and both config callbacks read it to
     * stop work on a destroyed worker.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();
    /**
     * Set when the group is built around a cached loader. It is also set on that loader's original
     * target worker.
     */
    private boolean isCacheMode;
    /**
     * Per-worker pool created lazily by getAdCachePool. Its concrete type depends on the mode at
     * the first call.
     */
    private ICacheOperate adCachePool;
    /**
     * Cached ad info passed to loadFillHighEcpm. Its price feeds getLowestEcmp, and its unit id,
     * title, price, source and timestamp fill the cache-versus-current statistics.
     */
    private AdInfo2 fillHighEcpmCacheAdLoader;
    /**
     * Config supplied by loadFillHighEcpmPool. In that mode it replaces the network config
     * request.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    private SceneAdRequest mSceneAdRequest;
    private String adWorkerLog;
    final AdStatsTracker mShowHelper;

    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Request start and finish times supplied with the high-ecpm pool config. They stand in for
     * live timings in that mode's statistics beans.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;

    /**
     * Each mode is a distinct power of two, so several can share loadMode as bit flags. For
     * example, loadPushCacheForStartPreLoad sets 256 | 2 = 258, which getLoadMode renders as
     * "100000010".
     */
    private static final int LOAD_MODE_NORMAL = 1;
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 2;
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 4;
    private static final int LOAD_VAD_POS_ID_REQUEST = 8;
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 16;
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 32;
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 64;//填充最高价池广告
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 128;//安全补位模式
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 256;//启动预加载
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 512;//展示后预加载

    /**
     * Bit set of the active modes. Every public load* entry point resets it before adding its own
     * flags.
     */
    private int loadMode = 0;

    private void addLoadMode(int mode) {
        loadMode |= mode;
    }

    /**
     * True only when all bits of mode are set. For the single-bit constants, this tests one flag;
     * with 0 it would return true.
     */
    private boolean hasLoadMode(int mode) {
        return (loadMode & mode) == mode;
    }

    private void resetLoadMode() {
        loadMode = 0;
    }

    private void removeLoadMode(int mode) {
        loadMode &= (~mode);
    }

    /**
     * 统计模块
     */
    private final Map<String, AdStatisticsRecord> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();

    /**
     * Returns the record for a session and creates it lazily on first access. A new record's
     * success flag starts as whether AdConfigManager reports the position enabled. All the public
     * getters below go through this method, so even reading a count creates the record.
     */
    AdStatisticsRecord getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        AdStatisticsRecord adStatisticsRecord;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            adStatisticsRecord = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            adStatisticsRecord = new AdStatisticsRecord();
            adStatisticsRecord.setSuccess(AdConfigManager.getInstance().isPositionEnabled(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, adStatisticsRecord);
        }
        return adStatisticsRecord;
    }

    /**
     * The record's sourceCode field serves as the unit request counter. addUnitRequestNum
     * increments it by one per call.
     */
    public int getUnitRequestNum(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return adStatisticsRecord.getSourceCode();
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return adStatisticsRecord.isSuccess();
    }

    /**
     * The ready flag is set by uploadAdUnitRequestEvent after it reports, so true means this
     * session's unit event has already gone out.
     */
    public boolean hasUploadUnit(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return adStatisticsRecord.isReady();
    }

    public void addUnitRequestNum(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adStatisticsRecord.setSourceCode(adStatisticsRecord.getSourceCode() + 1);
    }

    /**
     * Returns the type label that initUnitRequestType stored in the record's resultInfo.
     */
    public String getUnitRequestType(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return adStatisticsRecord.getResultInfo();
    }

    /**
     * Counts successful fills for the session. uploadAdUnitRequestEvent reports it as fillCount.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adStatisticsRecord.setCount(adStatisticsRecord.getCount() + 1);
    }

    /**
     * Classifies the loader layout for statistics by walking the current group and its parents.
     * Any group with two or more loaders sets multiUnit, and the loop stops early once both kinds
     * have been seen. The cascade flag depends only on whether the top group is an
     * AdStratifyGroup. For example, a chain with loader counts 1 then 3 gives multiUnit true, so
     * one of the two multi-unit labels is chosen.
     */
    private void initUnitRequestType(String sessionId) {
        AdLoaderStratifyGroup currentAdLoaderStratifyGroup = adLoaderStratifyGroup;
        boolean isCascadeMode = currentAdLoaderStratifyGroup instanceof AdStratifyGroup;
        boolean multiUnit = false;
        boolean singleUnit = false;
        while (currentAdLoaderStratifyGroup != null) {
            if (currentAdLoaderStratifyGroup.getLoaderCount() < 2) {
                singleUnit = true;
            } else {
                multiUnit = true;
            }
            if (singleUnit && multiUnit) {
                break;
            }
            currentAdLoaderStratifyGroup = currentAdLoaderStratifyGroup.getParentGroup();
        }
        String type;
        if (multiUnit) {
            if (isCascadeMode) {
                type = StringDecoder.decode("");
            } else {
                type = StringDecoder.decode("");
            }
        } else {
            if (isCascadeMode) {
                type = StringDecoder.decode("");
            } else {
                type = StringDecoder.decode("");
            }
        }
        getCurrentAdWorkerStatisticsAdBean(sessionId).setResultInfo(type);
    }

    /**
     * Copies request ids, source, placement, ecpm values and the share flag from a code-share pool
     * loader into this session's unit bean. It does nothing when the session has no bean yet,
     * because that bean is only stored in onConfigSuccess.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader loader) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean loaderBean = loader.getStatisticsAdBean();
        StatisticsAdBean adBean = adStatisticsRecord.getAdBean();
        if (adBean != null) {
            adBean.setCsjRequestId(loaderBean.getCsjRequestId());
            adBean.setPlacementRequestId(loaderBean.getPlacementRequestId());
            adBean.setSourceId(loaderBean.getSourceId());
            adBean.setPlacementId(loaderBean.getPlacementId());
            adBean.setAdEcpm(loaderBean.getAdEcpm());
            adBean.setAdEcpmReveal(loaderBean.getTrueEcpm());
            adBean.setOpenShare(loaderBean.isOpenShare());
        }
    }

    /**
     * Synchronized and guarded by the ready flag, so a session's unit event is reported at most
     * once even if several paths call this. With a succeeded loader, the event carries that
     * loader's fill data, timing and a bid record. Without one, it reports a zero fill with the
     * bean's own request time. Both paths then notify the tracker if the record was flagged
     * cached. Every call, reported or not, ends by pushing this worker's pool into the global pool
     * under cacheKey.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        AdStatisticsRecord adStatisticsRecord = getCurrentAdWorkerStatisticsAdBean(sessionId);
        boolean isReady = adStatisticsRecord.isReady();
        int fillCount = adStatisticsRecord.getCount();
        int unitRequestNum = adStatisticsRecord.getSourceCode();
        String unitRequestType = adStatisticsRecord.getResultInfo();
        StatisticsAdBean adBean = adStatisticsRecord.getAdBean();
        adBean.setMSessionId(mShowHelper.getRequestId());
        if (!isReady) {
            // The succeeded loader is read at report time, so whatever the group holds now decides
            // which branch runs.
            AdLoader succeedLoader = getSucceedLoader();
            long startRequestTime = adBean.getStartRequestTime();
            long curTime = SystemClock.uptimeMillis();
            // 每一个广告位初始化之后， 都需要上报事件
            if (succeedLoader != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                succeedLoader.getPositionId();
                StringDecoder.decode("");
                succeedLoader.getSceneAdId();
                StringDecoder.decode("");
                succeedLoader.getEcpmByProperty();
                if (succeedLoader.isAdCodeSharePoolCache() && !succeedLoader.getSessionId().equals(sessionId)) {
                    // 共享缓存池的广告来自其他 session，沿用当前的上报对象
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    // The loader's own bean is used here, so the statistics it gathered while
                    // loading are what get reported. A code-share pool loader from another session
                    // keeps this session's bean instead.
                    adBean = succeedLoader.getStatisticsAdBean();
                }

                addParameterToUnit(adBean, getAdPrepareGetStatisticsBean());
                // This branch relies on fillHighEcpmCacheAdLoader, which loadFillHighEcpm stores
                // together with this mode flag. cacheTake is the loader's cache time minus the
                // cached ad's timestamp. For example, 5200 minus 5000 gives 200.
                if (isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                    adBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getUnitId());
                    adBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getTitle());
                    adBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    adBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getSource());
                    adBean.setCurrentPlacementId(succeedLoader.getPositionId());
                    adBean.setCurrentSourceId(succeedLoader.getSource().getSourceType());
                    adBean.setCurrentPlacementEcpm(succeedLoader.getEcpm());
                    adBean.setCurrentPlacementPriority(succeedLoader.getStatisticsAdBean().getPriority());
                    adBean.setCacheTake(succeedLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                if (succeedLoader.getTargetWorker() != null) {
                    adBean.setTargetAdWorkerHashCode(succeedLoader.getTargetWorker().hashCode());
                }
                adBean.setFillCount(fillCount);
                adBean.setUnitRequestNum(unitRequestNum);
                adBean.setUnitRequestType(unitRequestType);
                adBean.setOpenShare(succeedLoader.getStatisticsAdBean().isOpenShare());

                // The record's duration field holds the uptime when the config arrived (set in
                // onConfigSuccess), so requestTake is the time from config to report. If the
                // difference is not positive, it is recomputed with a fresh uptime reading.
                long startTime = adStatisticsRecord.getDuration();
                long requestTake = curTime - startTime;
                if (requestTake <= 0) {
                    requestTake = SystemClock.uptimeMillis() - startTime;
                }
                mShowHelper.setCostTime(requestTake);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                AdStatisticsReporter.reportAdCacheEvent(adBean, startTime, curTime, requestTake);
                // Marked ready before the tracker is told about the result, so a re-entrant call
                // skips the report.
                adStatisticsRecord.setReady(true);
                if (adStatisticsRecord.isCached()) {
                    adStatisticsRecord.setCached(false);
                    mShowHelper.onLoaderResult(adLoaderStratifyGroup);
                }
                StatisticsAdBean statisticsAdBean = succeedLoader.getStatisticsAdBean();
                // Records the succeeded loader's session ids, position, type, true ecpm and source
                // with BidRecordManager, stamped with wall-clock time rather than uptime.
                BidRecordManager.getInstance()
                        .recordBid(true, statisticsAdBean.getSessionId(),
                                succeedLoader.getSourceSessionId(), statisticsAdBean.getAdPosId(),
                                succeedLoader.getPositionId(),
                                succeedLoader.getPositionType(),
                                statisticsAdBean.getTrueEcpm(), statisticsAdBean.getSourceId(),
                                false, System.currentTimeMillis());
            } else {
                // No succeeded loader: the stored bean is reported with a fill count of 0 and this
                // worker's own hash code as the target. The bean's finish time is stamped now.
                addParameterToUnit(adBean, getAdPrepareGetStatisticsBean());
                if (isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                adBean.setTargetAdWorkerHashCode(hashCode());
                adBean.setFillCount(0);
                adBean.setUnitRequestNum(unitRequestNum);
                adBean.setUnitRequestType(unitRequestType);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdCacheEvent(adBean, startRequestTime, curTime, adBean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");
                mShowHelper.setCostTime(adBean.getAdRequestTake());
                adStatisticsRecord.setReady(true);
                if (adStatisticsRecord.isCached()) {
                    adStatisticsRecord.setCached(false);
                    mShowHelper.onLoaderResult(adLoaderStratifyGroup);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Runs on every call, including calls for sessions already reported.
        refreshCacheToAdCachePool(cacheKey);
    }

    /**
     * 添加参数信息到上报单元
     */
    private void addParameterToUnit(StatisticsAdBean adBean, AdPrepareStatistics statisticsBean) {
        adBean.setMSessionId(statisticsBean.getSessionId());
        if (isFillHighEcpmMode()) {
            adBean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            adBean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                adBean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {//展示后触发预缓存
                adBean.setPreloadType(2);
            } else {
                adBean.setPreloadType(0);
            }
        } else {
            adBean.setPreloadType(0);
        }
    }

    /**
     * Returns null after destroyInternal, which clears the params field.
     */
    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * Each call replaces the proxy but passes the same listeners list, so listeners added earlier
     * still receive callbacks. The overrides update worker state before forwarding.
     */
    public void setAdListener(IAdListener listener) {
        this.listener = new AdListenerProxy(listener, listeners) {

            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                String loadedLog = AdWorker.this + StringDecoder.decode("");
                // Clearing the loading state and the timeout before forwarding matters: a listener
                // that calls load() from onAdLoaded would otherwise be rejected by the isLoading
                // check.
                setIsHasLoad();
                super.onAdLoaded();
                // worker 已销毁时，加载成功的广告只放入缓存，不展示
                if (AdWorker.this.isDestroy()) {
                    AdLoader succeedLoader = AdWorker.this.getSucceedLoader();
                    if (succeedLoader != null) {
                        // A loaded ad reaching a destroyed worker is kept only if it was never
                        // handed to show, is not already a cache entry and has a non-zero
                        // priority. Pool mode stores it in the registry pool; every other mode
                        // stores it in the event-reporter pool, in both cases under this worker's
                        // cacheKey.
                        if (!succeedLoader.isHasTransferShow() && !succeedLoader.isCache() && succeedLoader.getPriorityS() != 0) {
                            if (AdWorker.this.isFillHighEcpmPoolMode()) {
                                ((LoaderPoolCache) AdCachePool.getCacheRegistry())
                                        .putLoader(AdWorker.this.cacheKey, succeedLoader);
                            } else {
                                AdCachePool.getCacheEventReporter()
                                        .putLoader(AdWorker.this.cacheKey, succeedLoader);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String msg) {
                String failLog = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                // Only one specific failure message marks the worker as having had all ads fail.
                // Any other message is just forwarded.
                if (StringDecoder.decode("").equals(msg)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(msg);
            }

            @Override
            public void onAdShowed() {
                // The callback task is posted to the UI thread before the caller's onAdShowed
                // runs.
                ThreadUtils.runInUIThread(new AdWorkerCallbackTask(AdWorker.this));
                super.onAdShowed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // The show-failure statistics are queued on the UI thread first, then the failure
                // is forwarded to the caller.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);
            }
        };
    }

    /**
     * Created once and then reused. If the high-ecpm pool mode is active at the first call, a
     * LoaderPoolCache is built; otherwise an EcpmFilterPoolCache keyed by the current cacheKey is
     * built. Later mode changes do not swap the pool.
     */
    public ICacheOperate getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new LoaderPoolCache(
                    LogBuilder.build("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new EcpmFilterPoolCache(cacheKey);
        }
        return adCachePool;
    }

    /**
     * 获取广告代码缓存池表示
     *
     * @return 广告代码缓存池对应的缓存 key
     * @description 返回广告代码缓存池的位置类型参数，作为其唯一标识
     */
    public String getAdCodeSharePoolCacheKey() {
        // This key and the high-ecpm pool key are both the position type as a string. They address
        // different pools, so sharing a value does not collide. Before any config is loaded, the
        // type is 0, giving "0".
        return String.valueOf(adPositionType);
    }

    /**
     * 获取高Ecpm位置广告缓存池的键
     *
     * @return 返回高Ecpm位置广告缓存池的键，该键为字符串类型的位置类型参数
     */
    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public String getNormalCacheKey() {
        // Prefers vAdPosId so that workers sharing a vAdPosId share one normal cache entry. It
        // falls back to the position id when vAdPosId is null or empty.
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    public AdLoader getCache(String poolCacheKey, String cacheKey, int cacheCount) {
        return getAdCachePool().getCache(poolCacheKey, cacheKey, cacheCount);
    }

    /**
     * Picks the highest-ecpm candidate from three sources. The high-ecpm pool is consulted only
     * when asked, the code-share pool is always consulted, and the normal cache is always
     * consulted. A later source replaces the current pick only with a strictly higher ecpm. For
     * example, pool 10, share 12, normal 12 selects the share loader.
     */
    public AdLoader autoGetCache(boolean isHighEcpmCacheMode) {
        String normalCacheKey = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        AdLoader poolAd = null;
        if (isHighEcpmCacheMode) {
            poolAd = ((LoaderPoolCache) AdCachePool.getCacheRegistry())
                    .getFirstLoader(highEcpmPoolCacheKey);
        }
        AdLoader shareAd = ((AdCodeSharePoolCache) AdCachePool.getCacheTracker())
                .fetchLoaderByCodes(adCodeSharePoolCacheKey, this.getPosition(),
                        this.getVAdPosId());
        AdLoader currentCache = AdCachePool.getCacheEventReporter().getFirstLoader(normalCacheKey);
        if (poolAd == null || (shareAd != null && shareAd.getEcpm() > poolAd.getEcpm())) {
            poolAd = shareAd;
        }
        if (currentCache != null && (poolAd == null || currentCache.getEcpm() > poolAd.getEcpm())) {
            poolAd = currentCache;
        }
        return poolAd;
    }

    public void autoPutCache(String poolCacheKey, AdLoader loader) {
        getAdCachePool().putCache(poolCacheKey, loader);
    }

    /**
     * 加载广告代码请求
     */
    private void loadAd() {
        if (!AdSdkManager.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        if (isDestroy()) {
            StringDecoder.decode("");
            return;
        }
        final String sessionId;
        boolean hasValidConfig;
        hasValidConfig = AdConfigManager.getInstance().isConfigValid();
        boolean globalCacheExpired = AdConfigCache.isGlobalConfigCacheExpired();
        // A missing or expired config triggers a refresh but does not wait for it. Loading
        // continues with whatever global and position config is cached now.
        if (!hasValidConfig || globalCacheExpired) {
            if (!hasValidConfig) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // Requests the config only when no request is in flight, so repeated loads do not
            // start duplicate requests.
            if (!AdConfigManager.getInstance().isConfigLoading()) {
                AdConfigManager.getInstance().requestConfig();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        GlobalConfigBean configBean = AdConfigCache.loadGlobalConfig();
        List<String> closePositionList = configBean != null ? configBean.closePositionList : null;
        StringDecoder.decode("");
        GlobalConfigBean.listToString(closePositionList);
        // The closed-position list comes from the cached global config. A null or empty list
        // closes nothing.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionID)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        mShowHelper.reset();

        // 填充最高ECPM广告缓存池
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.execute(this::startFillHighEcpmPoolMode);
            return;
        }
        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(adPositionID);
        sessionId = AdStatisticsReporter.createSessionId();
        if (isNormalMode()) {
            StatisticsAdBean statistics = new StatisticsAdBean();
            statistics.setAdPosId(adPositionID);
            statistics.setSessionId(sessionId);
            AdStatisticsReporter.reportAdSession(statistics);
            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                mShowHelper.configurePosition(positionConfigBean, sessionId);
                cacheKey = getNormalCacheKey();
                // If registration under the vAdPosId succeeds, this call stops without its own
                // config request or loader group.
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean isSuccess = WorkerRegistry.getInstance().addWorker(vAdPosId, this);
                    if (isSuccess) {
                        StringDecoder.decode("");
                        return;
                    }
                    StringDecoder.decode("");
                }
            }

            // 正在进行广告加载流程时不重复加载
            if (!isLoading.compareAndSet(false, true)) {
                StringDecoder.decode("");
                return;
            }
            // 普通策略模式
            if (!allAdLoaderLoadError()) {
                AdLoader succeedLoader = getSucceedLoader();
                if (succeedLoader != null && !succeedLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }
            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                // A cache hit builds the group around that loader. The config is still requested,
                // but with no callback, so the result does not feed this load.
                AdLoader cacheAdLoader = judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                if (cacheAdLoader != null) {
                    loadCacheAdLoader(positionConfigBean, cacheAdLoader, sessionId);
                    AdPositionController.getInstance(mContext).loadAdConfig(adProductID, adPositionID, null);
                    return;
                }
            }
        }
        // v_ad_pos_id 请求id
        if (isVAdPosIdRequestMode() && positionConfigBean != null) {
            vAdPosId = positionConfigBean.getVAdPosId();
            adPositionType = positionConfigBean.getAdPositionType();
            adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionConfigBean, vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
            }
            return;
        }
        // 安全补位
        if (isPushCacheSafeMode() && positionConfigBean != null) {
            vAdPosId = positionConfigBean.getVAdPosId();
            String normalCacheKey = getNormalCacheKey();
            AdLoader loader = AdCachePool.getCacheEventReporter().getFirstLoader(normalCacheKey);
            if (loader != null) {
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request start time is stored in the session record here. Both config callbacks read
        // it back as startRequestTime.
        getCurrentAdWorkerStatisticsAdBean(sessionId).setTimestamp(SystemClock.uptimeMillis());
        AdPositionController.getInstance(mContext).loadAdConfig(adProductID, adPositionID, new AdConfigLoadCallback(this, sessionId));
    }

    /**
     * 根据位置配置创建新的分层组，已有的分层组先销毁
     */
    private void build(String sessionId, PositionConfigBean positionConfigBean) {
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
        if (adConfig == null) {
            return;
        }
        if (adLoaderStratifyGroup != null) {
            if (AdSdkManager.isDebugMode()) {
                AdLoader succeedLoader = getSucceedLoader();
                // Debug builds toast when the group being replaced still holds a loaded ad that
                // was neither shown nor closed.
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.destroyLoaders(true);
        }
        long loadElapsedTime = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        boolean isCacheLoad = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode()
                || isFillHighEcpmPoolMode();
        AdLoaderFactory.LoaderRequest buildParams = new AdLoaderFactory.LoaderRequest();
        buildParams.positionKey = sessionId;
        buildParams.bidMode = isCacheLoad;
        buildParams.context = mContext;
        buildParams.worker = this;
        buildParams.positionConfig = positionConfigBean;
        buildParams.sceneRequest = mSceneAdRequest;
        buildParams.requestTimeCost = loadElapsedTime;
        adLoaderStratifyGroup = AdLoaderFactory.buildStratifiedLoader(buildParams);
    }

    /**
     * 返回 ecpm 较高的加载器，相同时取第一个
     */
    private AdLoader compare(AdLoader first, AdLoader second) {
        if (second == null) {
            return first;
        }
        if (first == null) {
            return second;
        }
        return first.getEcpm() >= second.getEcpm() ? first : second;
    }

    private void destroyAdLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * Looks in three pools and removes the winner from its pool. The high-ecpm pool is checked
     * only when the config enables it; when it is empty, a fill of that pool is requested. The
     * code-share pool is always checked. The normal cache is checked only when caching is enabled.
     * On equal ecpm, the pool loader beats the share loader, and that pick beats the normal cache.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfigBean) {
        String normalCacheKey = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        AdLoader poolAdLoader = null;
        // 当前缓存是否包含高价池缓存对象
        if (positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            poolAdLoader = ((LoaderPoolCache) AdCachePool.getCacheRegistry())
                    .getFirstLoader(highEcpmPoolCacheKey);
            if (poolAdLoader != null) {
                StringDecoder.decode("");
                poolAdLoader.getPositionId();
                StringDecoder.decode("");
                poolAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadPosition(highEcpmPoolCacheKey);
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader shareCacheAd = ((AdCodeSharePoolCache) AdCachePool.getCacheTracker())
                .fetchLoaderByCodes(adCodeSharePoolCacheKey, this.getPosition(), this.getVAdPosId());
        boolean adCodeSharePoolCache = ((AdCodeSharePoolCache) AdCachePool.getCacheTracker())
                .containsWorkerKey(normalCacheKey, adCodeSharePoolCacheKey);
        AdLoader shareAd = shareCacheAd;
        if (shareCacheAd != null) {
            StringDecoder.decode("");
            shareAd.getPositionId();
            StringDecoder.decode("");
            shareAd.getEcpm();
        } else {
            StringDecoder.decode("");
        }

        AdLoader positionIdCacheLoader = null;
        if (positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            positionIdCacheLoader = AdCachePool.getCacheEventReporter().getFirstLoader(normalCacheKey);
            if (positionIdCacheLoader != null) {
                StringDecoder.decode("");
                positionIdCacheLoader.getPositionId();
                StringDecoder.decode("");
                positionIdCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        AdLoader maxEcpmAdLoader = compare(poolAdLoader, shareAd);
        maxEcpmAdLoader = compare(maxEcpmAdLoader, positionIdCacheLoader);
        // A share-pool loader alone is not enough: the worker's key must also be registered in the
        // share pool. For example, with no pool or normal loader and containsWorkerKey false, this
        // returns null even if shareCacheAd exists.
        if (poolAdLoader != null || positionIdCacheLoader != null || adCodeSharePoolCache) {
            AdLoader maxAd = maxEcpmAdLoader;
            if (maxAd != null) {
                // When the high-ecpm pool loader loses, its own bean records its ecpm next to the
                // winner's, so the report shows how much it lost by.
                if (poolAdLoader != null && maxAd != poolAdLoader) {
                    poolAdLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(poolAdLoader.getEcpm());
                    poolAdLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(maxAd.getEcpm());
                }
                StringDecoder.decode("");
                maxAd.getPositionId();
                // The returned loader is taken again from the winner's pool, not the maxAd
                // reference itself, and cacheKey is pointed at that pool for the later refresh.
                if (maxAd.isHighEcpmPoolCache()) {
                    cacheKey = highEcpmPoolCacheKey;
                    return ((LoaderPoolCache) AdCachePool.getCacheRegistry()).pollLoader(highEcpmPoolCacheKey);
                } else if (maxAd.isAdCodeSharePoolCache()) {
                    cacheKey = adCodeSharePoolCacheKey;
                    return ((AdCodeSharePoolCache) AdCachePool.getCacheTracker())
                            .peekLoaderByCodes(adCodeSharePoolCacheKey, this.getPosition(),
                                    this.getVAdPosId());
                } else {
                    cacheKey = normalCacheKey;
                    return AdCachePool.getCacheEventReporter().pollLoader(normalCacheKey);
                }
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread and feeds the pre-supplied config into the same AdConfigLoadCallback
     * paths a network config would use. The new session's start time is the supplied request
     * start. A missing config item fails through the listener.
     */
    private void startFillHighEcpmPoolMode() {
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String sessionId = AdStatisticsReporter.createSessionId();
                AdStatisticsRecord currentAdWorkerStatisticsAdBean =
                        getCurrentAdWorkerStatisticsAdBean(sessionId);
                currentAdWorkerStatisticsAdBean
                        .setTimestamp(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new AdConfigLoadCallback(this, sessionId)
                            .onConfigSuccess(highEcpmPositionConfigItem);
                } else {
                    new AdConfigLoadCallback(AdWorker.this, sessionId)
                            .onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Wraps a cached loader in a single-loader cascade group under a fresh session id. The
     * priority is 0 when the loader's priority is 0, otherwise 1. The worker that first loaded the
     * ad is marked cache mode. For pool-mode loaders, its stats bean is rewritten with this
     * position's module, name and type, so the report describes where it is used now. The tracker
     * is marked requested before release() hands control to the group.
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfigBean, AdLoader cacheAdLoader, String sessionId) {
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setWorker(this);
        adLoadConfig.setTag(adPositionID);
        adLoadConfig.setListener(listener);
        adLoadConfig.setContext(mContext);
        adLoadConfig.setParams(params);
        adLoadConfig.setLabel(positionConfigBean.getStgId());
        adLoadConfig.setIndex(positionConfigBean.getAdPositionType());
        adLoadConfig.setAdId(sessionId);
        adLoadConfig
                .setPriority(cacheAdLoader.getPriorityS() == 0 ? 0 : 1);
        AdWorker cacheAdLoaderTargetWorker = cacheAdLoader.getTargetWorker();
        if (cacheAdLoaderTargetWorker != null) {
            cacheAdLoaderTargetWorker.isCacheMode = true;
            if (cacheAdLoaderTargetWorker.isFillHighEcpmMode() || cacheAdLoaderTargetWorker
                    .isFillHighEcpmPoolMode()) {
                if (cacheAdLoaderTargetWorker.isFillHighEcpmPoolMode()) {

                    cacheAdLoader.getStatisticsAdBean().setAdModule(positionConfigBean.getModuleId());
                    cacheAdLoader.getStatisticsAdBean().setAdModuleName(positionConfigBean.getModuleName());
                    cacheAdLoader.getStatisticsAdBean().setAdPosName(positionConfigBean.getAdPosName());
                    cacheAdLoader.getStatisticsAdBean().setAdPositionType(positionConfigBean.getAdPositionType());
                    cacheAdLoader.getStatisticsAdBean()
                            .setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
                }
            } else {
                if (positionConfigBean.isLocalCacheConfig()) {

                    cacheAdLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {

                    cacheAdLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }
        adLoaderStratifyGroup = CascadeStratifyGroup
                .createCascadeGroup(adLoadConfig, cacheAdLoader);
        isCacheMode = true;
        appendDebugMessage(StringDecoder.decode("") + cacheAdLoader.getSource()
                .getSourceType());
        appendDebugMessage(StringDecoder.decode("") + cacheAdLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + cacheAdLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + cacheAdLoader.getPositionId());
        mShowHelper.markRequested();
        adLoaderStratifyGroup.release();
    }

    /**
     * Same wrapping as loadCacheAdLoader, but it reuses the host loader's own session id. It
     * neither sets cache mode nor marks the tracker requested.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean positionConfigBean, AdLoader vAdPosIdHostSucceedLoader) {
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        adLoadConfig.setWorker(this);
        adLoadConfig.setTag(adPositionID);
        adLoadConfig.setListener(listener);
        adLoadConfig.setContext(mContext);
        adLoadConfig.setParams(params);
        adLoadConfig.setLabel(positionConfigBean.getStgId());
        adLoadConfig.setIndex(positionConfigBean.getAdPositionType());
        adLoadConfig
                .setPriority(vAdPosIdHostSucceedLoader.getPriorityS() == 0 ? 0 : 1);
        adLoadConfig.setAdId(vAdPosIdHostSucceedLoader.getSessionId());

        adLoaderStratifyGroup = CascadeStratifyGroup
                .createCascadeGroup(adLoadConfig, vAdPosIdHostSucceedLoader);
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader
                .getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + vAdPosIdHostSucceedLoader.getPositionId());
        adLoaderStratifyGroup.release();
    }

    /**
     * set worker load message, for debug
     *
     * @param adWorkerLog 日志信息
     */
    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    /**
     * get the worker log
     *
     * @return 返回构造 worker 时的日志
     */
    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    /**
     * 构造方法
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(final Context context, @NonNull SceneAdRequest sceneAdRequest,
                    final AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * A product id that AdConfigManager accepts is mapped to a position id. Otherwise the
     * request's id is used directly as the position id, and adProductID stays null. The listener
     * is wrapped even when null, so listener is never null after construction.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest,
                    AdWorkerParams params, IAdListener listener) {
        mContext = context;
        if (AdConfigManager.getInstance().isValidProductId(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID = AdConfigManager.getInstance().getPositionIdByProductId(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        setAdListener(listener);
        mSceneAdRequest = sceneAdRequest;
        adWorkerLog = StringDecoder.decode("") + adPositionID;
        mShowHelper = new AdStatsTracker(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Main-looper handler for the group timeout. removeCallbacksAndMessages(null) clears every
     * pending timeout at once.
     */
    private final Handler maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());

    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Builds a fresh worker for the same request and params but without the listener. The params
     * object is shared, not copied, and its event data is reset first. A null context falls back
     * to the application context.
     */
    public static AdWorker newCacheAdWorker(AdWorker worker) {
        Context context = worker.mContext;
        if (context == null) {
            context = AdSdkManager.getApplication();
        }
        if (worker.params != null) {
            worker.params.resetEventDataJsonObject();
        }
        return new AdWorker(context, worker.mSceneAdRequest, worker.params);
    }

    /**
     * 添加广告监听
     *
     * @param listener
     */
    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * 是否已成功加载
     */
    public boolean isSuccessLoader(AdLoader mLoader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader adLoader = adLoaderStratifyGroup.fetchLoader(false);
            return adLoader != null && adLoader == mLoader;
        }
        return false;
    }

    /**
     * Returns true when there is no group, or when every group up the parent chain reports all its
     * loads finished. One unfinished group makes it false.
     */
    public boolean allAdLoaderLoadError() {
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderStratifyGroup adLoaderStratifyGroup1 = adLoaderStratifyGroup;
        while (adLoaderStratifyGroup1 != null) {
            if (!adLoaderStratifyGroup1.isAllLoadFinished()) {
                return false;
            }
            adLoaderStratifyGroup1 = adLoaderStratifyGroup1.getParentGroup();
        }
        return true;
    }

    /**
     * Destruction is posted to the UI thread, so it is ordered with show and the other UI-thread
     * callbacks.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(this::destroyInternal);
    }

    public void destroyInternal() {
        String destroyLog = this + StringDecoder.decode("");

        // Set before anything else so that a load arriving during teardown takes the cache-it path
        // in onAdLoaded.
        mIsDestroy.set(true);

        if (listener != null) {
            listener.onDestroy(null);
        }

        AdLoader successLoader = getSucceedLoader();

        if (successLoader != null) {
            // 当前调用的广告对象是否可以被动态销毁
            boolean destroyLoader = true;

            WorkerRegistry workerRegistry = WorkerRegistry.getInstance();
            StringDecoder.decode("");
            String registryLog = workerRegistry + StringDecoder.decode("");
            // With a vAdPosId, an unshown loader that is a cache entry or a vAdPosId request is
            // kept alive for reuse.
            if (getVAdPosId() != null) {
                AdLoader loaderBySessionId = getSucceedLoader();
                if (loaderBySessionId != null && !loaderBySessionId.isHasTransferShow()) {
                    if (loaderBySessionId.isCache()) {
                        StringDecoder.decode("");
                        String loaderLog = loaderBySessionId + StringDecoder.decode("");
                        destroyLoader = false;
                    } else if (loaderBySessionId.isVADPosIdRequest()) {
                        StringDecoder.decode("");
                        String loaderLog = loaderBySessionId + StringDecoder.decode("");
                        destroyLoader = false;
                    }
                }
            }

            // Otherwise the loader is destroyed only if it was already handed to show. An unshown
            // loader is left for onAdLoaded's caching rule.
            if (!destroyLoader) {
                String keepLog = this + StringDecoder.decode("");
            } else if (successLoader.isHasTransferShow()) {
                String releaseLog = this + StringDecoder.decode("") + successLoader;
                destroyAdLoader(successLoader);
            }
        }
        // After this, getParams returns null and newCacheAdWorker falls back to the application
        // context.
        mContext = null;
        params = null;
    }

    public void show(Activity activity) {
        show(activity, -1, null);
    }

    /**
     * 展示广告代码
     *
     * @param activity 展示广告的页面
     * @param params   展示时使用的参数
     */
    public void show(Activity activity, AdWorkerParams params) {
        show(activity, -1, params);
    }

    /**
     * 展示广告代码
     *
     * @param activity 展示广告的页面
     * @param index    展示的序列号
     */
    public void show(Activity activity, int index) {
        show(activity, index, null);
    }

    /**
     * 展示广告代码
     *
     * @param activity 展示广告的页面
     * @param index    展示的序列号
     */
    public void show(final Activity activity, final int index, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }
        ThreadUtils.runInUIThread(() -> {
            if (!isDestroy()) {
                AdLoaderStratifyGroup currentGroup = adLoaderStratifyGroup;
                if (currentGroup != null) {
                    mShowHelper.recordTiming(adPositionID, currentGroup.getAdSpaceName());
                    AdStatisticsReporter.reportKeyValue(adPositionID, adLoaderStratifyGroup.getAdSpaceName());
                    adLoaderStratifyGroup.show(activity, index);
                }
            }
        });
    }

    /**
     * Returns null when no group has been built yet.
     */
    public AdLoader getSucceedLoader() {
        return this.adLoaderStratifyGroup != null ? this.adLoaderStratifyGroup.obtainLoader() : null;
    }

    @Keep
    public boolean isReady() {
        return this.adLoaderStratifyGroup != null && this.adLoaderStratifyGroup.isReady();
    }

    public AdSourceMetrics getAdInfo() {
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            return adLoader.getAdInfo();
        }
        return null;
    }

    public AdSource getAdSource() {
        AdSource adSource = null;
        AdLoader loader = getSucceedLoader();
        if (loader != null) {
            adSource = loader.getSource();
        }
        return adSource;
    }

    public AdPrepareStatistics getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    public String getPosition() {
        return this.adPositionID;
    }

    public String getVAdPosId() {
        return this.vAdPosId;
    }

    public int getAdPositionType() {
        return this.adPositionType;
    }

    public IAdListener2 getADListener() {
        return this.listener;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    /**
     * Calls getSucceedLoader twice, so the group is asked for its loader on each call.
     */
    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    /**
     * 获取各个广告算法调用对象.
     *
     * @return 返回AdLoaderStratifyGroup对象
     */
    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }


    /**
     * Counts the groups in the parent chain, starting from the sub-group when the top group is an
     * AdStratifyGroup. The count multiplies the timeout. For example, a sub-group with two parents
     * gives 3.
     */
    public int getAdLoaderStratifyGroupCount() {
        int count = 0;
        AdLoaderStratifyGroup adCurrentLoaderStratifyGroup = adLoaderStratifyGroup;
        if (adCurrentLoaderStratifyGroup instanceof AdStratifyGroup) {
            adCurrentLoaderStratifyGroup = ((AdStratifyGroup) adCurrentLoaderStratifyGroup).getSubGroup();
        }
        while (adCurrentLoaderStratifyGroup != null) {
            adCurrentLoaderStratifyGroup = adCurrentLoaderStratifyGroup.getParentGroup();
            count++;
        }
        return count;
    }

    /**
     * 关闭广告视图
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            destroyAdLoader(succeedLoader);
        }
    }

    /**
     * A null path is ignored and leaves the request's current path in place.
     */
    public void updateAdPath(SceneAdPath path) {
        if (path == null) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        path.getActivityEntrance();
        StringDecoder.decode("");
        path.getActivitySource();
        mSceneAdRequest.setAdPath(path);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 获取调用展示的时间
     */
    public long getCallShowTime(String sessionId) {
        return mShowHelper.getElapsedTime(sessionId);
    }

    /**
     * 将当前缓存池中的广告刷新到全局缓存池
     *
     * @param sourceCachePoolKey 全局缓存池对应的 key
     */
    public void refreshCacheToAdCachePool(String sourceCachePoolKey) {
        ICacheOperate baseCachePool = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((LoaderPoolCache) AdCachePool.getCacheRegistry())
                    .putAllFrom(sourceCachePoolKey, baseCachePool);
        } else {
            AdCachePool.getCacheEventReporter().transferLoaders(sourceCachePoolKey, baseCachePool);
        }
    }

    @Keep
    public void trackMPrepare() {
        mShowHelper.startSession(params != null ? params.getAdScene() : null);
    }

    @Keep
    public void trackMGet() {
        mShowHelper.onLoaderStart(getSucceedLoader());
        if (isLoading.get()) {
            onAdFailAndCallMShow(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    /**
     * 展示失败时在主线程回调统计
     *
     * @param errorInfo
     */
    private void onAdFailAndCallMShow(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> {
            reportShowFailure(errorInfo);
        });
    }

    /**
     * 针对展示前失败进行统计
     *
     * @param errorInfo
     */
    private void reportShowFailure(ErrorInfo errorInfo) {
        mShowHelper.onAdFailed(this, getSucceedLoader(), errorInfo);
    }

    /**
     * Static class, so it reaches worker state only through the stored worker. The session id ties
     * its statistics to the loadAd call that created it. Both callbacks do nothing when the worker
     * is null or destroyed.
     */
    private static class AdConfigLoadCallback implements ConfigResultCallback {

        private final AdWorker worker;

        private final String sessionId;

        public AdConfigLoadCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        @Override
        public void onConfigSuccess(PositionConfigBean data) {
            if (worker == null || worker.isDestroy()) {
                return;
            }
            worker.vAdPosId = data.getVAdPosId();
            worker.adPositionType = data.getAdPositionType();
            worker.adPositionTypeName = data.getAdPositionTypeName();
            worker.mShowHelper.configurePosition(data, sessionId);
            // In pool mode, the key is the position type string, which matches
            // getHighEcpmPoolCacheKey.
            if (worker.isFillHighEcpmPoolMode()) {
                worker.cacheKey = String.valueOf(data.getAdPositionType());
            } else {
                worker.cacheKey = worker.getNormalCacheKey();
            }
            if (worker.isNormalMode()) {
                //v_ad_pos_id 不为空使用这个建议id加入到组中
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    boolean isSuccess = WorkerRegistry.getInstance().addWorker(worker.vAdPosId, worker);
                    if (isSuccess) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                //组装缓存模式的策略
                AdLoader cacheAdLoader = worker.judgmentCacheAdLoaderFromAdPool(data);
                if (cacheAdLoader != null) {
                    worker.loadCacheAdLoader(data, cacheAdLoader, sessionId);
                    return;
                }
            }
            if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                worker.loadVAdPosIdHostSucceedLoader(data, worker.vAdPosIdHostSucceedLoader);
                StringDecoder.decode("");
                return;
            }
            // Uses worker.cacheKey, which for non-pool modes is the normal key set just above.
            if (worker.isPushCacheSafeMode()
                    && AdCachePool.getCacheEventReporter().getFirstLoader(worker.cacheKey) != null) {
                StringDecoder.decode("");
                if (worker.listener != null) {
                    worker.listener.onAdLoaded();
                }
                return;
            }
            final int stratifyBestWaiting = AdConfigManager.getInstance()
                    .getPositionGlobalConfig(data.getAdPositionType()).stratifyWaitTime;
            AdStatisticsRecord adStatisticsRecord = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long startRequestTime = adStatisticsRecord.getTimestamp();
            // A config with no ad entries but a strategy id is reported as a strategy event and
            // then failed on the UI thread. No group is built.
            if (data.isEmpty() && !TextUtils.isEmpty(data.getStgId())) {
                // 策略为空但有 stg_id
                StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(data);
                adBean.setTargetAdWorkerHashCode(worker.hashCode());
                AdStatisticsReporter.applyPositionLimit(adBean, data);
                adBean.setSessionId(sessionId);
                adBean.setAdPosId(worker.adPositionID);
                adBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else {
                    adBean.setStgType(data.isCache() ? StringDecoder.decode("") :
                            StringDecoder.decode(""));
                }
                adBean.setUseLocalStg(data.isCache());
                if (worker.isFillHighEcpmPoolMode()) {
                    adBean.setFinishRequestTime(
                            worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                adBean.setConfigResultCode(0);// 0 配置下发成功，非0配置下发失败
                adBean.setStratifyBestWaiting(stratifyBestWaiting);
                adBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    adBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportStrategyEvent(adBean);
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    notifyPosAdFailed(data);
                });
                return;
            }
            // The record's duration field stores this finish time. uploadAdUnitRequestEvent later
            // treats it as the start when computing requestTake.
            final long finishRequestTime = SystemClock.uptimeMillis();
            adStatisticsRecord.setDuration(finishRequestTime);
            // This bean is stored for the later unit report and is stamped with the config finish
            // time as its start.
            StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(data);
            adBean.setSessionId(sessionId);
            adBean.setAdPosId(worker.adPositionID);
            adBean.setStartRequestTime(finishRequestTime);
            if (worker.isFillHighEcpmMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else {
                adBean.setStgType(data.isCache() ? StringDecoder.decode("") :
                        StringDecoder.decode(""));
            }
            adBean.setStratifyBestWaiting(stratifyBestWaiting);
            adBean.setUseLocalStg(data.isCache());
            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = data.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                // The reported priority comes from the last entry in the config list.
                adBean.setPriority(String.valueOf(adConfig.get(adConfig.size() - 1).getPriorityS()));
            }
            adBean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                adBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.applyPositionLimit(adBean, data);
            adStatisticsRecord.setAdBean(adBean);

            // This second bean goes out now as the strategy event. Its start is the time loadAd
            // recorded before the config request.
            StatisticsAdBean adBean2 = StatisticsAdBean.makeCommonStatisticsAdBean(data);
            AdStatisticsReporter.applyPositionLimit(adBean2, data);
            adBean2.setSessionId(sessionId);
            adBean2.setTargetAdWorkerHashCode(worker.hashCode());
            adBean2.setAdPosId(worker.adPositionID);
            adBean2.setStartRequestTime(startRequestTime);
            if (worker.isFillHighEcpmMode()) {
                adBean2.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                adBean2.setStgType(StringDecoder.decode(""));
            } else {
                adBean2.setStgType(data.isCache() ? StringDecoder.decode("") :
                        StringDecoder.decode(""));
            }
            adBean2.setUseLocalStg(data.isCache());
            if (worker.isFillHighEcpmPoolMode()) {
                adBean2.setFinishRequestTime(
                        worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                adBean2.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            adBean2.setConfigResultCode(0);// 0 配置下发成功，非0配置下发失败
            adBean2.setStratifyBestWaiting(stratifyBestWaiting);
            adBean2.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                adBean2.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportStrategyEvent(adBean2);
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adProductID);
            worker.appendDebugMessage(StringDecoder.decode("") + worker.adPositionID);
            worker.appendDebugMessage(StringDecoder.decode("") + data.getCpAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + data.getVAdPosId());
            worker.appendDebugMessage(StringDecoder.decode("") + data.getAdPosName());
            worker.appendDebugMessage(StringDecoder.decode("") + data.getStgId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            data.getVAdPosId();
            worker.build(sessionId, data);
            // A failed build leaves the worker with no group, so the failure is reported and the
            // listener notified on the UI thread.
            if (worker.adLoaderStratifyGroup == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    reportFailedWithStats();
                });
                return;
            } else {
                worker.initUnitRequestType(sessionId);
            }
            StringDecoder.decode("");
            // Cleared right before release so the timeout can tell whether any callback arrived
            // for this group.
            worker.hasDealCallBack = false;
            worker.adLoaderStratifyGroup.release();
            int maxWaitTime = worker.getAdLoaderStratifyGroupCount();
            worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            // The delay is the group's getCreateTime() value times the chain count from
            // getAdLoaderStratifyGroupCount. For example, 3000 with two groups gives 6000 ms.
            // Earlier timeouts are removed first, so only this group's timeout is pending.
            worker.maxWaitingTimeTriggerHandler.postDelayed(new AdWorkerInitTask(worker), worker.adLoaderStratifyGroup.getCreateTime() * maxWaitTime);
        }

        /**
         * In fill-high-ecpm mode, the unit event is uploaded first, taking the no-loader branch.
         * The failure message then names the product id part and the position id.
         */
        private void reportFailedWithStats() {
            if (worker.isFillHighEcpmMode()) {
                StringDecoder.decode("");
                worker.uploadAdUnitRequestEvent(sessionId);
            }
            if (worker.listener != null) {
                StringBuilder msg = new StringBuilder();
                msg.append(StringDecoder.decode(""));
                LogBuilder.appendPart(msg, worker.adProductID, "");
                worker.listener.onAdFailed(msg.append(worker.adPositionID)
                        .append(StringDecoder.decode(""))
                        .toString());
            }
        }

        @Override
        public void onConfigFailed(int errorCode, final String errorMess) {
            if (worker == null || worker.isDestroy()) {
                return;
            }
            AdStatisticsRecord statsRecord = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long startRequestTime = statsRecord.getTimestamp();
            if (errorCode == -2) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StatisticsAdBean adBean = new StatisticsAdBean();
            adBean.setTargetAdWorkerHashCode(worker.hashCode());
            adBean.setSessionId(sessionId);
            adBean.setAdPosId(worker.adPositionID);
            adBean.setStartRequestTime(startRequestTime);
            if (worker.isFillHighEcpmPoolMode()) {
                adBean.setFinishRequestTime(
                        worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isFillHighEcpmMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                adBean.setStgType(StringDecoder.decode(""));
            } else {
                adBean.setStgType(StringDecoder.decode(""));
            }
            adBean.setConfigResultCode(errorCode);
            adBean.setConfigResultMessage(errorMess);
            adBean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                adBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportStrategyEvent(adBean);
            EventReporter.getInstance(worker.mContext)
                    .reportAdFailure(3, worker.adPositionID, "", "", errorMess);
            ThreadUtils.runInUIThread(() -> {
                worker.appendDebugMessage(errorMess);
                if (worker.listener != null) {
                    worker.listener.onAdFailed(errorMess);
                }
            });
        }

        /**
         * The failure message starts with the position's name from the config.
         */
        private void notifyPosAdFailed(PositionConfigBean data) {
            worker.appendDebugMessage(data.getAdPosName());
            if (worker.listener != null) {
                worker.listener.onAdFailed(data.getAdPosName() + StringDecoder.decode(""));
            }
        }
    }

    /**
     * Tests the same bit as isFillHighEcpmMode.
     */
    public boolean isCacheHighEcpmMode() {
        return this.hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isNormalMode() {
        return this.hasLoadMode(LOAD_MODE_NORMAL);
    }

    public boolean isPushCacheMode() {
        return this.hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isPushCacheSafeMode() {
        return this.hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    public boolean isVAdPosIdRequestMode() {
        return this.hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return this.hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isStartPreLoadMode(){
        return this.hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    public boolean isPreloadAfterImpressionMode() {
        return this.hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isFillHighEcpmPoolMode() {
        return this.hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillHighEcpmMode() {
        return this.hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return this.hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }

    /**
     * Adds its flag without resetting, so it combines with the current mode until the next load*
     * call resets loadMode.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * Null unless loadFillHighEcpm supplied a cached ad.
     */
    public Double getLowestEcmp() {
        return fillHighEcpmCacheAdLoader == null ? null : fillHighEcpmCacheAdLoader.getPrice();
    }

    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        return highEcpmPositionConfigItem == null ? null : highEcpmPositionConfigItem.bidLimitEcpm;
    }

    /**
     * Safe mode also sets the push-cache flag. loadAd and onConfigSuccess report loaded at once
     * when the normal cache already has a loader.
     */
    @Keep
    public void loadPushCacheSafe() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    //加载缓存ecpm广告
    public void loadFillHighEcpm(AdInfo2 cache) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        fillHighEcpmCacheAdLoader = cache;
        loadAd();
    }

    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * The host loader is stored before loadAd so that both loadAd and onConfigSuccess can replay
     * it.
     */
    public void loadVAdPosIdRequest(AdLoader adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        vAdPosIdHostSucceedLoader = adLoader;
        loadAd();
    }

    /**
     * The config item and its timings must be stored before loadAd, because the pool-mode path
     * reads them instead of requesting config.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem,
            long startRequestTime, long finishRequestTime) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = startRequestTime;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = finishRequestTime;
        loadAd();
    }

    /**
     * Normal mode is the only mode that checks isLoading and reuses an already loaded, unshown ad.
     */
    public void load() {
        String loadLog = this + StringDecoder.decode("");
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * Cancels the pending timeout, ends the loading state and records that a callback arrived for
     * the current group.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    /**
     * Ends the loading state. If no load or failure callback arrived since the group was released,
     * this worker is passed to WorkerRegistry.failWorkers.
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);

        if (!hasDealCallBack) {
            WorkerRegistry.getInstance().failWorkers(this);
        }
    }

    /**
     * Renders the mode bits in binary for statistics. For example,
     * loadFillVADPosIdCacheEmptyAutoPush sets 512 | 32 = 544, giving "1000100000".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * 追加调试信息，仅调试模式下生效
     *
     * @return 当前全部调试信息
     */
    public String appendDebugMessage(String debug) {
        if (!AdSdkManager.isDebugMode()) {
            return StringDecoder.decode("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(debug);
        debugMessage.append("\n");
        return debugMessage.toString();
    }

    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }

        return debugMessage.toString();
    }

    private StringBuilder debugMessage;
}
