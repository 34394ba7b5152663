/*
 * Loads one configured ad source for a placement, reports its statistics, and shows the result.
 * The constructor copies a position config item into fields and builds a StatisticsAdBean that the
 * load, click, show, close and reward paths later fill in and report. load() arms a main-thread
 * timeout, runs a pre-request check, initialises the source once, then hands off to the subclass's
 * loadAfterInit. The subclass drives the inner ListenerProxy, which updates the load flags and
 * posts success or failure runnables to the parent stratify group. Loaders are chained through
 * nextLoader and can be parked in cache pools with toCache() and revived with toEntity(), so
 * show() and the statistics fillers pick the revived worker over the original target worker. Two
 * independent bit masks track state: mode (cache and pool kind) and loadingStatus (bidding
 * progress).
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionUtils;
import com.xm.ark.adcore.ad.data.AdSourceMetrics;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCodeSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderPoolCache;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamSigner;
import com.xm.ark.adcore.core.bean.AdExtras;
import com.xm.ark.adcore.core.bean.AdInfo2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.ActivateHelper;
import unnamed.AdStatisticsReporter;
import unnamed.InstallClickEvent;
import unnamed.InstallTracker;
import unnamed.LogBuilder;

/**
 * 加载广告并获取结果
 */
public abstract class AdLoader extends LifeCycleLoader {
    /**
     * Fallback code reported by loadFailStat and showFailStat when the failure message carries no
     * code that parses as an integer.
     */
    public static final int FAILED_DEFAULT = -500;

    @SuppressWarnings("javadoc")
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * Code recorded with the analytics manager by the timeout runnable armed in load() when the
     * source gives no answer within bestWaiting.
     */
    @SuppressWarnings("javadoc")
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    @SuppressWarnings("javadoc")
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    /**
     * Code passed to onAdShowFailed by show() when the loader never loaded successfully or has
     * already been shown once, and no cache group can take over.
     */
    @SuppressWarnings("javadoc")
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;

    public static final int GDT_S2S_BIDDING_FAILED = 505;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;

    /**
     * Has the same value, 509, as SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY, so a comparison
     * on the code alone matches both constants.
     */
    public static final int FAIL_ALL_AD_LOAD_FAIL = SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY;

    /**
     * Flags for loadingStatus, each a distinct power of two so that addLoadMode and removeLoadMode
     * can combine them; for example 1 | 2 | 32 gives 35, which getLoadMode prints as "100011".
     */
    protected static final int STATUS_NONE = 1;
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;
    protected static final int BIDDING_STATUS_SUCCESS = 4;
    protected static final int BIDDING_STATUS_LOSS = 8;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;
    /**
     * Values compared with the item's property as whole numbers, not as bits: 2 marks multilevel
     * mode and 5 marks bidding mode.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * load() refuses a new request once tryLoadCount has reached this value, so each loader issues
     * at most one real request.
     */
    private static final int ERROR_THRESHOLD = 1;

    /**
     * Bits for the private mode mask, which starts at 0; this class adds every bit except
     * MODE_NORMAL, which only setIsCache removes.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_CACHE = 2;
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;


    /**
     * When set through setNeedRecordShowCount, the first onAdShowed also increments the shared
     * counter stored under recordShowCountKey.
     */
    private boolean needRecordShowCount;

    /**
     * Taken from the item's shake status and handed to BaseNativeAdRender in renderNativeView.
     */
    private final boolean enableShakeViewNRender;

    /**
     * One-shot guards: loadFailStat, showFailStat and loadNext each set their flag on first entry
     * and return early afterwards, so one loader reports each outcome at most once.
     */
    private boolean hasCallLoadFailStat;
    private boolean hadShowFailStat;
    private boolean hadCallLoadNext;
    private boolean isWriteLog;
    /**
     * 是否执行过父层回调
     */
    private boolean parentHasProcess;

    /**
     * Nulled by destroy and toCache and reassigned by toEntity, so it may be null at any later
     * call; checkAndInit falls back to the SDK application in that case.
     */
    protected Context context;
    private AdSource source;
    protected String productADId;
    protected String vAdPosId;
    protected int adStyle;
    protected int adType;
    /**
     * Set to a ListenerProxy wrapping the caller's listener by the constructor and by toEntity,
     * and set to null by toCache; the proxy's inner listener can be null while the proxy itself
     * stays in place.
     */
    public IAdListener adListener;
    /**
     * 加载一次广告源记录耗时
     */
    private long adLoadedTakeTime;
    /**
     * Both are copied from the config item and handed to NativeInteractionView2 when an
     * interaction ad is rendered.
     */
    private int errorClickRate;
    private int maxCountDownTime;
    protected String positionId;
    private final String recordShowCountKey;

    /**
     * Mirrors the BIDDING_STATUS_S2S_HAS_LOAD_NO_AD bit; loadNext sets both together.
     */
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;

    /**
     * Mirrors the BIDDING_STATUS_S2S_GET_PRICE_SUCCESS bit; biddingS2SGetPriceSuccess sets both
     * together.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    protected String sceneAdId;

    /**
     * Rebuilt by setParentAdLoaderStratifyGroup from the group's log text followed by the source
     * type, and passed to the cache-pool remove operator in show().
     */
    public String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Delay in milliseconds given to postDelayed for the load timeout, both in load() and in
     * startCountTime().
     */
    @Keep
    protected long bestWaiting;
    protected int positionType;
    protected final int property;
    /**
     * Both are filled from getConfigAdIds; portionId2 is empty unless the configured ad id splits
     * into two or more parts.
     */
    protected String portionId;
    protected String portionId2;

    protected boolean enablePutSharePool;

    /**
     * 请求广告配置耗时
     */
    private long mRequestConfigTimeCost;

    /**
     * Third-party ECPM multiplied by 100000 and sent with every reportUroiAd event; for example an
     * ECPM of 1.5 becomes 150000.0, and a null ECPM becomes 0.0.
     */
    private Double mEcpmPrice;

    /**
     * A random UUID per loader, passed as the first argument of each reportUroiAd call so the
     * request, fill, click and show events of this loader share one id.
     */
    private String mCsjCallbackId;

    protected StatisticsAdBean mStatisticsAdBean;

    /**
     * Returned by getAdInfo, which overwrites the price with the bidding price when one exists and
     * refreshes the source type on each call.
     */
    private AdSourceMetrics mAdInfo;

    /**
     * Assigned by the caller through setSessionId and used as the key for analytics results and
     * for the target worker's unit-request lookups; it is separate from mSessionId.
     */
    private String sessionId;

    /**
     * Created in the constructor by AdStatisticsReporter and stored in the bean as the source
     * session id; onAdShowed caches the bean under it, and the reward data and bid record include
     * it.
     */
    private String mSessionId;

    /**
     * 广告原始ECPM
     */
    protected Double thirdEcpm;

    private int priorityS;
    private int weightL;

    protected final int mutedConfig;

    /**
     * 是否超时了
     */
    public boolean isTimeOut;

    /**
     * Cleared by destroy and toCache, set again by toEntity or setAdWorkerParams, and replaced by
     * fillRealStatistics with the showing worker's params when that worker has any.
     */
    protected AdWorkerParams params;

    /**
     * 竞价得到的当前广告源价格
     */
    protected Double curADSourceEcpmPrice;

    protected boolean hasCallBackADLoadORADFailed;

    protected Application application = AdSdkManager.getApplication();

    /**
     * Default of 30 until setCacheExpireTime overrides it; this class only stores and returns the
     * value.
     */
    private int cacheExpireTime = 30;

    private int tryLoadCount = 0;

    /**
     * 计数,比如有两个策略工作流同时引用了某一个广告源
     */
    private int cacheQuoteCount;
    /**
     * 最近访问时间
     */
    protected long cacheTime;
    private int impressionOrder;

    /**
     * Receives AdLoadFinishRunnable or AdLoadFailRunnable on the UI thread; toCache clears it, so
     * a cached loader no longer reports to a group.
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    /**
     * Starts as STATUS_NONE (1) and is changed only through addLoadMode and removeLoadMode.
     */
    protected int loadingStatus = STATUS_NONE;

    private int mode = 0;

    /**
     * Last style passed to show(); a negative value means no style was forced.
     */
    private int mSpecifyAdStyle = -1;

    /**
     * Set only by the proxy's onAdLoaded; show() and getSucceedLoader treat a loader without it as
     * having nothing to show.
     */
    protected boolean loadSucceed;
    /**
     * Set by onAdLoaded and by loadNext, so it means the load finished either way.
     */
    protected boolean mHasLoadResult;

    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Makes the proxy's onAdShowed body run once per loader; it is set at the end of that body.
     */
    protected boolean mIsNotifyShowEvent;

    // 是否触发了广告转移展示
    private boolean hasTransferShow;
    protected SceneAdRequest mSceneAdRequest;

    /**
     * Worker that took this loader from a cache (set in toEntity); every statistics filler prefers
     * it over mTargetWorker.
     */
    private AdWorker showCacheAdWorker;
    @Nullable
    private AdWorker mTargetWorker;

    /**
     * Reported in the transparent statistics as a 1-based position, so an index of 0 is sent as 1.
     */
    private int mCurrentIndex;

    public NativeAd<?> nativeAdData;

    /**
     * Singly walked by destroy, getSucceedLoader and getSucceedLoaderConsiderS2S through
     * nextLoader; preLoader is only stored and returned here.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;

    protected int randomCsjSeqId;
    protected String targetCSJPrimeId;

    /**
     * Version info loaded on first use by getThridPartAdSdkVc or getThridPartAdSdkVn when the
     * source reports no version itself, then reused.
     */
    private com.xm.ark.adcore.ad.loader.AdConfigCache.AdConfig mVersionInfo;

    /**
     * Bound to the main looper, so the timeout runnables run on the UI thread;
     * resetLoadAdTimeOutHandler clears every pending callback on it at once.
     */
    private final Handler timeOutHandler;

    protected NativeInteractionDialog mNativeInteractionDialog;

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * 广告源监听器
     */
    private class ListenerProxy implements IAdListenerProxy {
        IAdListener sourceListener;

        ListenerProxy(IAdListener listener) {
            sourceListener = listener;
        }

        @Override
        public void onAdClicked() {
            // The caller hears about the click first; the statistics below run whether or not a
            // caller listener is still attached.
            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }
            //记录时间，错误点击用
            new SharePrefenceUtils(AdSdkManager.getApplication(), StringDecoder.decode(""))
                    .putLong(StringDecoder.decode(""), System.currentTimeMillis());
            // If the advertised app's package is already installed, the bean is marked as
            // installed before the click statistics and the pending-install record read it.
            if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppPackageName())) {
                boolean installed = AppUtils.isAppInstalled(mStatisticsAdBean.getAdAppPackageName());
                if (installed) {
                    mStatisticsAdBean.setInstall(true);
                }
            }
            doAdClickStatistics(mSceneAdRequest);

            //在此做归因点击
            InstallClickEvent clickEvent = InstallClickEvent.create(mStatisticsAdBean);
            // The click event is built from the same bean, so it carries the install flag set
            // above.
            InstallTracker.getInstance().recordPendingInstall(clickEvent);

        }

        @Override
        public void onAdLoaded() {
            // After the timeout fired, the failure has already been reported and loadNext has run,
            // so a late fill is ignored rather than reporting the load result twice.
            if (isTimeOut) {
                return;
            }
            //统计性能
            AnalyticsManager.getInstance().recordResult(sessionId, positionId, getSource().getSourceType(), 200, "");
            // The timeout must be cancelled before the group is notified, or it could still fire
            // and report a failure for a filled ad.
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            // Advertiser data and native-ad fields are merged into the bean before
            // doAdLoadStatistics, so the fill report carries them.
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            //记录广告成功填充的时间作为广告请求完成的时间
            long finishRequestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(finishRequestTime);
            doAdLoadStatistics();

            // In server-side bidding a fill sets the has-ad bit and clears the no-ad bit, keeping
            // the two mutually exclusive for getSucceedLoaderConsiderS2S.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            if (parentAdLoaderStratifyGroup != null) {
                // The group is told about the fill on the UI thread; a loader without a group,
                // such as a cached one, notifies no one.
                ThreadUtils.runInUIThread(new AdLoadFinishRunnable(parentAdLoaderStratifyGroup, AdLoader.this), false);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A failure that arrives after the timeout is dropped, for the same reason as a late
            // fill.
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();
            // The subclass hook runs before the caller sees the failure; the group itself is
            // informed through loadNext and loadFailStat, not from here.
            onLoadAdFailed(msg);

            if (sourceListener != null) {
                sourceListener.onAdFailed(msg);
            }
        }

        @Override
        public IAdListener getSourceListener() {
            return sourceListener;
        }

        @Override
        public void onAdShowed() {
            // A repeated show callback from the source returns here, so counters and impression
            // reports are not doubled.
            if (mIsNotifyShowEvent) {
                return;
            }
            // The counts are recorded before they are read back, so the bean's today and total
            // figures already include this impression.
            AdCountManager.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdCountManager.getInstance().getPositionLoadCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdCountManager.getInstance().getPositionShowCount(positionType));
            AdLoadThrottle.recordLoad(AdLoader.this);

            /**
             * 激活回调
             */
            ActivateHelper.getInstance().track(AdLoader.this);
            //广告展示累计+1
            if (needRecordShowCount) {
                AdCountManager.getInstance().countKey(recordShowCountKey);
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // The bean is cached under mSessionId before the show report, so later lookups by that
            // id find the start time set just above.
            StatisticsAdCache.getInstance().putStatisticsAdBean(mSessionId, mStatisticsAdBean);

            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;

        }

        @Override
        public void onRewardFinish() {
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onSkippedVideo() {
            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));

        }

        @Override
        public void onStimulateSuccess() {
            // Reward completion is reported only when a target worker is set, because the unit
            // request number and type come from that worker.
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardDone(mStatisticsAdBean);

            }


            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onAdExtraReward(AdExtras adExtras) {
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardVerify(mStatisticsAdBean);

            }
            // Extra reward data can only reach listeners that implement IAdListener2; plain
            // IAdListener callers do not receive it.
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdExtraReward(adExtras);
            }
        }

        @Override
        public void onAdShowFailed() {
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo info) {
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(info);
            }
        }

        @Override
        public void onAdClosed() {
            // The close flag is set before reporting and forwarding, so anything the caller does
            // on close already sees it.
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);

            }

            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
            //移除激活回调
            removeObserver();
        }
    }


    public AdSource getSource() {
        return source;
    }


    /**
     * 构建实体
     *
     * @param context
     * @param source
     * @param item
     * @param listener
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                    IAdListener listener, AdWorkerParams params, String adId) {
        // Every config value is copied here, so later changes to the item do not reach this
        // loader.
        this.context = context;
        this.source = source;
        this.adType = item.getAdType();
        // The caller's listener is always wrapped, so source callbacks pass through ListenerProxy
        // first.
        this.adListener = new ListenerProxy(listener);
        this.params = params;
        this.productADId = item.getAdProductID();
        this.sceneAdId = adId;
        this.vAdPosId = item.getVAdPosId();
        this.adStyle = item.getAdStyle();
        this.errorClickRate = item.getErrorClickRate();
        this.maxCountDownTime = item.getScreenAdCountDown();
        this.positionId = item.getAdId();
        this.bestWaiting = item.getBestWaiting();
        this.positionType = item.getAdPositionType();
        this.recordShowCountKey = item.getRecordShowCountKey();
        this.property = item.getProperty();
        this.enablePutSharePool = item.isOpenShare();


        // Splits the configured id; for an id with no separator, portionId is the whole id and
        // portionId2 is empty.
        String[] portions = getConfigAdIds(item.getAdId());
        this.portionId = portions[0];
        this.portionId2 = portions[1];

        this.mRequestConfigTimeCost = 0;
        // A null ECPM counts as 0; for example 0.25 gives 25000.0. revealEcpm is not used here,
        // unlike for thirdEcpm below.
        this.mEcpmPrice = (item.getThirdEcpm() == null ? 0 : item.getThirdEcpm()) * 100000;
        this.mCsjCallbackId = UUID.randomUUID().toString();


        // Example: ECPM null and revealEcpm 2.0 give thirdEcpm 2.0, while mEcpmPrice and the
        // bean's adEcpm stay at 0.
        this.thirdEcpm = item.getThirdEcpm() == null ? 0 : item.getThirdEcpm();
        // ECPM为0时采用revealEcpm作为ECPM值
        if (this.thirdEcpm == 0) {
            this.thirdEcpm = item.getRevealEcpm();
        }

        this.priorityS = item.getPriorityS();
        this.weightL = item.getWeightL();
        // Created before assertAdSourceType, so the handler exists even though later construction
        // steps may throw.
        timeOutHandler = new Handler(Looper.getMainLooper());

        // Throws NullPointerException when the type resolves to OTHER, which aborts construction.
        // The subclass's getAdSourceType override runs here, before the subclass's own fields are
        // initialised, so it must not depend on them.
        assertAdSourceType();

        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(sceneAdId);
        statisticsAdBean.setOpenShare(enablePutSharePool);
        statisticsAdBean.setAdPosDbId(item.getCpAdPosId());
        statisticsAdBean.setvAdPosId(item.getVAdPosId());
        statisticsAdBean.setvAdPosName(item.getVadPosName());
        statisticsAdBean.setAdPosName(item.getAdPosName());
        statisticsAdBean.setAdPositionType(item.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(item.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(StringDecoder.decode(""));
        statisticsAdBean.setMediationId(sceneAdId);
        // A priority of 0 is replaced by a fixed decoded string rather than the text "0".
        statisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        statisticsAdBean.setWeight(item.getWeightL());
        statisticsAdBean.setAdType(adType);
        // A style of 0 or less is reported as an empty string.
        statisticsAdBean.setAdStyle((adStyle > 0) ? String.valueOf(adStyle) : "");

        statisticsAdBean.setAdMode(StringDecoder.decode(
                TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        statisticsAdBean.setAdEcpm(item.getThirdEcpm() == null ? 0.0 : item.getThirdEcpm());
        // Bidding and multilevel loaders report a reveal ECPM of 0 because their price arrives
        // later through setCurADSourceEcpmPrice, which also keeps the reveal ECPM at 0.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(0.0);
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(item.getStgId());
        statisticsAdBean.setStgName(item.getStgName());
        statisticsAdBean.setCrowdId(item.getCrowdId());
        statisticsAdBean.setAdModule(item.getModuleId());
        statisticsAdBean.setAdModuleName(item.getModuleName());
        statisticsAdBean.setAdStyleName(item.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(item.getEcpmLimit());
        statisticsAdBean.setShowLimit(item.getMaxShowCount());
        // Params may be null here; fillRealStatistics later sets the event data from the showing
        // worker's params instead.
        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // This id becomes the bean's source session id and later the key under which the bean is
        // cached on show.
        mSessionId = AdStatisticsReporter.createSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = statisticsAdBean;

        // Starts with the config-time price; getAdInfo replaces it once a bidding price is set.
        mAdInfo = new AdSourceMetrics();
        mAdInfo.setLabel(source.getSourceType());
        mAdInfo.setPrice(thirdEcpm);
        mAdInfo.setSourceName(positionId);

        mutedConfig = item.getMuted();
        enableShakeViewNRender = item.isShakeStatus();
    }


    /**
     * Returns the subclass's declared type, or the resolver's answer when the subclass declares
     * none.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        return adSourceType == null ? AdSourceTypeResolver.resolveAdSourceType(this) : adSourceType;
    }

    public int getAdType() {
        return adType;
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    /**
     * 广告源ID配置了两段时拆分为两个ID，否则第二个为空
     */
    protected String[] getConfigAdIds(String originAdId) {
        if (!TextUtils.isEmpty(originAdId) && originAdId.contains(StringDecoder.decode(""))) {
            String[] portions = originAdId.split(StringDecoder.decode(""));
            if (portions.length > 1) {
                return portions;
            }
        }
        return new String[]{originAdId, "" };
    }

    /**
     * 校验广告源类型
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolveAdSourceType(this);
        }

        if (adSourceType == AdSourceType.OTHER) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }


    /**
     * Defaults to null, which tells callers to ask AdSourceTypeResolver; subclasses override it to
     * declare their type.
     */
    protected @Nullable
    AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * Uses the raw getAdSourceType, so with the default null this returns false even if the
     * resolver would report a video type.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }


    /**
     * 标记为按广告位ID请求
     */
    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }


    /**
     * 获取广告位id
     *
     * @return
     */
    public String getAdPosId() {
        return vAdPosId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }


    public String getPositionId() {
        return positionId;
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }


    /**
     * 加载当前位置广告
     */
    public void load() {
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // A second load() on the same loader is refused the same way, because tryLoadCount already
        // reached ERROR_THRESHOLD.
        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        //开启超时控制，超过一定时间无响应，则按失败处理
        timeOutHandler.postDelayed(() -> {
            // The timeout arms before the request checks and is cancelled by the proxy callbacks
            // or by loadNext. isTimeOut is set last, because loadNext and loadFailStat return at
            // once when it is true; this order lets both act once and then blocks any late source
            // callback.
            AnalyticsManager.getInstance().recordResult(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT,
                    StringDecoder.decode(""));

            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);

        // The start time is set before the pre-request check, so a rejected request still reports
        // a duration.
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // 请求前检查，非0表示不允许请求
        int errorCode = AnalyticsManager.getInstance()
                .checkRequest(positionId , source.getSourceType() ,  mStatisticsAdBean.getCrowdId() ,property == PROPERTY_IS_BIDDING_MODE|| property == PROPERTY_IS_MULTILEVEL_MODE , mStatisticsAdBean.getAdEcpm() == 0);
        // A non-zero code from the check rejects the request: only the load failure is reported
        // here and control moves to the next loader, whose loadNext also clears the timeout.
        if (errorCode != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());              //停止请求耗时计算
            AdStatisticsReporter.reportAdLoadFail(mStatisticsAdBean, errorCode);                                                      //上报加载失败
            loadNext();

        } else {
            // The source must be initialised before loadAfterInit, because the subclass request
            // relies on a ready source.
            checkAndInit();
            loadAfterInit();

            AnalyticsManager.getInstance().recordRequest(sessionId, positionId, source.getSourceType());
            if (source != null) {
                EventReporter.getInstance(application)
                        .reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
            }
            // Counted only after a real request, so a rejected check does not use up the single
            // attempt.
            tryLoadCount++;
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Any exception from dismissing the dialog is swallowed so the remaining cleanup still
        // runs.
        try {
            if (mNativeInteractionDialog != null) {
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {

        }
        // Dropping the context and listener references means callbacks that arrive later reach no
        // caller.
        context = null;
        if (adListener instanceof ListenerProxy) {
            ((ListenerProxy) adListener).sourceListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        // Destruction runs down the nextLoader chain recursively; earlier loaders reached through
        // preLoader are left alone.
        if (nextLoader != null) {
            nextLoader.destroy();
        }

        params = null;

        //移除激活回调
        removeObserver();
    }

    /**
     * 断开与外部监听的连接
     */
    public void disconnect() {
        // Unlike destroy, only the listener links are cut; context, params and the chain stay in
        // place, so the loader can still be shown or cached.
        if (adListener instanceof ListenerProxy) {
            ((ListenerProxy) adListener).sourceListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }


    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    /**
     * 通知父层加载失败
     */
    public void loadNext() {
        //回调过不用再回调
        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;

        // Marks the load as finished, as onAdLoaded does, even though it ended without an ad.
        mHasLoadResult = true;


        // In server-side bidding the no-ad bit replaces the has-ad bit, and the subclass hook
        // biddingS2sHadLoadGetNoAD runs.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);

            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        // Clearing the timeout here also covers the pre-request rejection path in load().
        resetLoadAdTimeOutHandler();

        // The group receives the failure on the UI thread and can move on to its next loader.
        if (parentAdLoaderStratifyGroup != null) {
            ThreadUtils.runInUIThread(new AdLoadFailRunnable(parentAdLoaderStratifyGroup, this), false);

        }

    }

    public void loadFailStat(String message) {

        // Reports once per loader and never after a timeout, because the timeout runnable sets
        // isTimeOut only after its own call here has run.
        if (isTimeOut || hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;
        if (getSource() != null) {
            int code = FAILED_DEFAULT;
            String msg ;

            // 错误信息中可能带有错误码，拆出错误码和错误描述
            if (!TextUtils.isEmpty(message)) {
                // Two message shapes carry a code: one starting with a fixed prefix, where the
                // code is that prefix joined to the second token, and one with the separator after
                // position 0, where the code is the first token. The description is the last token
                // in both cases; if the code does not parse, it stays -500. For example, tokens
                // "40020" and "no fill" give code 40020 and message "no fill".
                boolean isCode = message.startsWith(StringDecoder.decode(""));
                if (isCode || message.indexOf(StringDecoder.decode("")) > 0) {
                    String[] t = message.split(StringDecoder.decode(""));
                    try {
                        if (isCode) {
                            code = Integer.valueOf(StringDecoder.decode("") + t[1]);
                        } else {
                            code = Integer.valueOf(t[0]);
                        }
                    } catch (Exception e) {

                    }
                    if (t.length > 1) {
                        msg = t[t.length - 1];
                    } else {
                        msg = "";
                    }
                } else {
                    // A message without the prefix or an inner separator is reported as the
                    // description, with code -500.
                    msg = message;
                }
            } else {
                msg = "";
            }

            // The showing worker's position and params are merged in first, so the failure report
            // names the position actually served.
            fillRealStatistics();
            long totalRequestEndTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(totalRequestEndTime);
            // A server-side bidding loader that failed before getting a price gets the end time as
            // its price time, so that field is never left at 0 or below.
            if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                mStatisticsAdBean.setS2sRequestPriceTime(totalRequestEndTime);
            }
            mStatisticsAdBean.setS2sRequestMaterialTime(totalRequestEndTime);
            AdStatisticsReporter.reportAdUpload(mStatisticsAdBean, code, msg);
            AnalyticsManager.getInstance().recordResult(sessionId ,positionId ,getSource().getSourceType() ,code , msg);
        }

    }

    /**
     * Builds one message from the code and the text and reuses the parsing above.
     */
    protected void loadFailStat(int code, String message) {
        loadFailStat(LogBuilder.concat("", LogBuilder.valueOf(code), message));
    }

    /**
     * 重置加载超时；广告加载成功或者失败；都要记得重置
     */
    protected void resetLoadAdTimeOutHandler() {

        // A null token removes every pending callback and message, including the timeout from
        // either load() or startCountTime().
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 广告源的初始化方法，在广告加载前调用
     */
    private void checkAndInit() {
        // Falls back to the SDK application when context was cleared by toCache or destroy.
        Context initContext;
        if (context != null) {
            initContext = context.getApplicationContext();
        } else {
            initContext = AdSdkManager.getApplication();
        }

        // The readiness check runs again inside the lock, so when two loaders of the same source
        // race, only one calls init.
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (source.isReady()) {
                    return;
                }
                source.init(initContext, AdSdkManager.getSceneParams());
            }
        }
    }

    /**
     * 加载流程中的初始化方法
     */
    protected abstract void loadAfterInit();


    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }


    /**
     * 收集广告商信息
     */
    protected void setAdvertisersEvent() {
    }


    public boolean isShow() {
        return false;
    }

    /**
     * 是否支持渲染
     *
     * @return
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * 是否为竞价模式
     *
     * @return
     */
    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * 是否为服务端竞价
     *
     * @return
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * 服务端竞价获取到价格后通知父层策略组
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof AdStratifyGroup) {
            AdStratifyGroup biddingGroup = (AdStratifyGroup) group;
            markParentHasProcess();
            // A group already running processes the loader at once; one that has not started only
            // records it.
            if (biddingGroup.requestStarted) {
                biddingGroup.processLoaderResult(this);
            } else {
                biddingGroup.onLoaderAdded(this);
            }
        }
    }

    /**
     * 竞价失败
     */
    @SuppressWarnings("unused")
    protected void biddingECPMLoss(AdLoader loser) {
        trackC2SBidResult(false, loser);
    }

    /**
     * 竞价胜出
     *
     * @param loser null 表示没有对手
     */
    protected void biddingECPMWin(AdLoader loser) {
        trackC2SBidResult(true, loser);
    }

    /**
     * 上报竞价结果
     *
     * @param isWin
     */
    protected void trackC2SBidResult(boolean isWin, AdLoader loser) {
        if (isBiddingMode()) {
            // S2S竞价模式不上报客户端竞价结果
            if (isBiddingModeS2s()) {
                return;
            }

            // The loser's ECPM is scaled by 100 and truncated: 1.237 gives 123, and no loser gives
            // 0.
            int loserPrice = loser != null ? (int) (loser.getEcpm() * 100) : 0;
            AdStatisticsReporter.reportAdResult(mStatisticsAdBean, isWin, loserPrice);
        }
    }

    /**
     * 广告源是否支持缓存
     *
     * @return
     */
    public boolean isSupportCache() {
        return true;
    }


    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * 展示广告
     */
    protected abstract void doShow(Activity activity);


    /**
     * A style of -1 means no forced style.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }


    /**
     * In bidding and multilevel modes this returns only the bid price, 0.0 until one is set; other
     * modes return thirdEcpm, which getEcpm also uses as a fallback in every mode.
     */
    public double getEcpmByProperty() {
        if (isMultilevelMode() || isBiddingMode()) {
            if (curADSourceEcpmPrice == null) {
                return 0.0;
            } else {
                return curADSourceEcpmPrice;
            }
        }
        return thirdEcpm == null ? 0.0 : thirdEcpm;

    }

    /**
     * The bid price wins whenever it is set, whatever the mode; otherwise thirdEcpm is used, and
     * 0.0 when that is null.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            if (thirdEcpm == null) {
                return 0.0;
            }
            return thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }


    /**
     * 展示广告
     *
     * @param activity
     * @param specifyAdStyle 指定的广告样式，小于0时不指定
     */
    public void show(Activity activity, int specifyAdStyle) {

        mSpecifyAdStyle = specifyAdStyle;
        // This call can replace adStyle with the cache position's style before tempAdStyle is
        // captured, so that replacement outlives this call while the forced style below does not.
        fillRealStatistics();
        // 实现外部强制使用指定的样式进行渲染
        int tempAdStyle = adStyle;
        // A forced style of 0 or more applies only for the duration of this call; adStyle is
        // restored at the end.
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }

        // A loader that never filled lets its group try again when it was taken from a cache;
        // otherwise the caller gets FAILED_AD_HAS_SHOW.
        if (!loadSucceed) {
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }

        } else if (hasTransferShow) {

            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }

        } else {
            // The flag is set before doShow, so a nested or repeated show() call takes the branch
            // above.
            hasTransferShow = true;

            String cacheKey = null;
            if (mTargetWorker != null) {
                // The key is read before the loader leaves the pool, so checkPushCache can refill
                // the same slot.
                cacheKey = mTargetWorker.getCacheKey();

                // Operator kind 1 is for the high-ECPM pool, 2 for the ad-code share pool, and 0
                // for everything else.
                CachePoolRemoveOperatorFactory.createOperator(isHighEcpmPoolCache() ? 1 : isAdCodeSharePoolCache() ? 2 : 0,
                        mTargetWorker, AD_LOG_TAG).remove(mStatisticsAdBean, this);
            }

            AdWorker adWorkerCache = null;
            if (getShowCacheAdWorker() != null) {
                adWorkerCache = getShowCacheAdWorker();
            } else {
                adWorkerCache = getTargetWorker();
            }

            // The time of the call to show is read from the revived worker when there is one,
            // otherwise from the target worker.
            mStatisticsAdBean.setBeforeShowTime(adWorkerCache.getCallShowTime(adWorkerCache.getAdLoaderStratifyGroup().adSpaceName));
            preDoShow(activity);
            doShow(activity);

            //通知竞价管理器：当前结果已被展示
            BidRecordManager.getInstance().markShowed(sessionId ,mSessionId, positionType);

            // Params may have been cleared; in that case there is no banner container to pass on.
            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                postDoShow(container, positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
            }


            // Runs after doShow, so a refill starts only once the current ad is on its way to the
            // screen.
            checkPushCache(cacheKey);
        }

        // Undoes only the forced style from this call; a cache style set by fillRealStatistics
        // stays.
        adStyle = tempAdStyle;

    }

    /**
     * 展示后补充缓存
     */
    private void checkPushCache(String oldCacheKey) {

        // High-ECPM pool loaders trigger a position reload only when the pool holds no loader
        // under the old key; no other refill logic runs for them.
        if (isHighEcpmPoolCache()) {
            if (!((LoaderPoolCache) AdCachePool.getCacheRegistry()).hasLoader(oldCacheKey)) {
                HighEcpmPositionLoader.getInstance().loadPositionFromConfig(oldCacheKey);
            }
            return;
        }

        AdWorker adWorkerCache = null;

        if (getShowCacheAdWorker() != null) {
            adWorkerCache = getShowCacheAdWorker();
        } else {
            adWorkerCache = getTargetWorker();
        }

        if (adWorkerCache != null) {
            // A refill is needed only when the normal cache for this worker is empty.
            AdLoader loaderDeliver = AdCachePool.getCacheEventReporter().getFirstLoader(adWorkerCache.getNormalCacheKey());
            if (loaderDeliver == null) {


                // The slot is preloaded again only when the share pool does not already link this
                // worker's normal and share keys.
                if (!((AdCodeSharePoolCache) AdCachePool.getCacheTracker()).containsWorkerKey(adWorkerCache.getNormalCacheKey(), adWorkerCache.getAdCodeSharePoolCacheKey())) {
                    PreLoadManager.getInstance().loadCache(parentAdLoaderStratifyGroup, true);
                }


                if (isAdCodeSharePoolCache()) {


                    if (!((AdCodeSharePoolCache) AdCachePool.getCacheTracker()).hasLoader(adWorkerCache.getAdCodeSharePoolCacheKey())) {
                        // When another strategy also refers to this cached loader, its own group
                        // is restarted directly and the method returns before any auto-bidding.
                        if (isCache() && cacheQuoteCount > 1) {
                            //直接将广告源所在的策略组作为槽位来启动
                            if (getTargetWorker() != null) {
                                PreLoadManager.getInstance().loadCache(getTargetWorker().getAdLoaderStratifyGroup(), false);
                            } else {
                                PreLoadManager.getInstance().loadCache(parentAdLoaderStratifyGroup, false);
                            }
                            return;
                        }
                    }

                } else if (this.isVADPosIdRequest()) {
                    // Loaders requested by VAD pos id refill their parent group and return.
                    PreLoadManager.getInstance().loadCache(parentAdLoaderStratifyGroup, false);
                    return;
                }


            }
        }
        // Auto-bidding revival runs only when the position config enables it for a non-empty
        // cache.
        if (adWorkerCache != null) {
            PositionConfigBean definition = AdConfigCache.loadPositionConfig(adWorkerCache.getPosition());

            if (definition != null && definition.isCacheNotEmptyAutoBidding()) {
                // 先取共享池数据，为空则取普通缓存池
                AdLoader adLoaderDeliver = AdCachePool.getCacheTracker() instanceof AdCodeSharePoolCache
                        ? ((AdCodeSharePoolCache) AdCachePool.getCacheTracker()).fetchLoaderByCodes(adWorkerCache.getAdCodeSharePoolCacheKey(), adWorkerCache.getPosition(), adWorkerCache.getVAdPosId())
                        : null;
                // The share pool is checked first, then the normal cache; when both are empty
                // there is nothing to revive.
                if (adLoaderDeliver == null) {
                    adLoaderDeliver = AdCachePool.getCacheEventReporter().getFirstLoader(adWorkerCache.getNormalCacheKey());
                }
                if (adLoaderDeliver == null) {
                    return;
                }
                //竞价缓存复活
                AdWorker newAdWorker = AdWorker.newCacheAdWorker(adWorkerCache);
                // The revived worker receives the cached loader's unit, source, price, priority
                // and cache time.
                AdInfo2 adInfo = new AdInfo2();
                adInfo.setUnitId(adLoaderDeliver.getPositionId());
                adInfo.setTitle(adLoaderDeliver.getSource().getSourceType());
                adInfo.setPrice(adLoaderDeliver.getEcpm());
                adInfo.setSource(adLoaderDeliver.getStatisticsAdBean().getPriority());
                adInfo.setTimestamp(adLoaderDeliver.getCacheTime());
                newAdWorker.loadFillHighEcpm(adInfo);
            }
        }


    }


    public AdLoader toEntity(Context ctx, AdWorker aw, AdWorkerParams params, String productRequestId, IAdListener2 listener) {
        // The request id is recorded even for loaders that are neither cached nor VAD requests.
        mStatisticsAdBean.setReqSessionId(productRequestId);

        //只处理缓存的
        if (isCache() || isVADPosIdRequest()) {
            // Only cached and VAD-requested loaders are reattached to the new caller's context,
            // listener and worker; others return unchanged.
            this.context = ctx;
            ListenerProxy proxy = new ListenerProxy(listener);
            this.adListener = proxy;
            // The native ad gets the same new proxy, so its callbacks follow the same path as the
            // source's.
            if (nativeAdData != null) {
                nativeAdData.setAdListener(proxy);
            }
            this.params = params;
            this.showCacheAdWorker = aw;

            // A high-ECPM pool loader records which position actually pulled it from the pool.
            if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(aw.getPosition());
            }

        }
        return this;
    }

    /**
     * 放入缓存前断开外部引用
     *
     * @return
     */
    public AdLoader toCache() {
        //避免内存泄漏
        context = null;

        // Every outside reference is dropped before caching, so a parked loader holds no context,
        // listener, group or params.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof ListenerProxy) {
            ((ListenerProxy) adListener).sourceListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;

        // Marks the loader as cached, then sets a default strategy type that the target worker's
        // mode may override.
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (this.mTargetWorker != null) {
            if (this.mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (this.mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (this.mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }

        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    /**
     * 收集事件数据
     *
     * @param event
     */
    private void doVideoAdStatistics(String event) {
        // Reports nothing when there is no source; exceptions from reporting are printed and
        // swallowed so the ad callback itself still completes.
        if (getSource() != null) {
            try {
                HashMap<String, Object> extraParam = new HashMap<>();
                extraParam.put(StringDecoder.decode(""), event);
                if (getTransparentStatistics() != null) {
                    extraParam.putAll(getTransparentStatistics());
                }
                EventReporter.getInstance(application).reportAdEvent(sceneAdId, getSource().getSourceType(), positionId, adStyle, extraParam);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected String getLoadMode() {
        // Renders the flags in binary, for example 1 | 16 = 17 as "10001".
        return Integer.toBinaryString(loadingStatus);
    }

    /**
     * Also accepts a server-side bidding loader that already has a price and no no-ad bit, so it
     * counts as available before its material loads; otherwise it walks the nextLoader chain and
     * returns null at the end.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        } else if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * Returns the first loader in the chain, starting with this one, whose fill callback has run.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        // The group must be non-null, because its log text is read straight away to build the log
        // tag.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder builder = new StringBuilder();
        LogBuilder.append(builder, parentAdLoaderStratifyGroup.log, "");
        AD_LOG_TAG = builder.append(source.getSourceType()).toString();
    }

    /**
     * 广告展示运行环境,可选
     */
    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    public void setLimitConfig(PositionConfigBean bean) {
        // Applies the position's limits to the bean and records whether that position uses a local
        // cache.
        AdStatisticsReporter.applyPositionLimit(mStatisticsAdBean, bean);
        mStatisticsAdBean.setUseLocalStg(bean.isCache());
    }

    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    /**
     * Bits are OR-ed in, so adding one already set changes nothing.
     */
    protected void addLoadMode(int newMode) {
        this.loadingStatus |= newMode;
    }

    protected void removeLoadMode(int removeMode) {
        this.loadingStatus &= ~removeMode;
    }

    /**
     * True only when every bit of the argument is set, so a combined mask asks for all of them at
     * once.
     */
    protected boolean hasLoadMode(int checkMode) {
        return (loadingStatus & checkMode) == checkMode;
    }

    public void setCacheExpireTime(int expireTime) {
        this.cacheExpireTime = expireTime;
    }

    /**
     * The two pool kinds exclude each other: setting one clears the other.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * Clears the normal bit and sets the cache bit; called only by toCache.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }


    public void addCacheQuoteCount() {
        this.cacheQuoteCount++;
    }

    /**
     * Never lets the count fall below zero, even with more releases than references.
     */
    void subCacheQuoteCount() {
        this.cacheQuoteCount--;

        if (this.cacheQuoteCount < 0) {
            this.cacheQuoteCount = 0;
        }
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * 是否可以预加载
     *
     * @return
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    /**
     * targetWorker must be non-null, since its mode is read at once to pick the strategy type for
     * the bean.
     */
    public void setTargetWorker(AdWorker targetWorker, String callShowTime) {
        this.mTargetWorker = targetWorker;
        if (mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        // The worker's hash code is stored so reports can tell which worker the ad was loaded for.
        mStatisticsAdBean.setTargetAdWorkerHashCode(targetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(targetWorker.getLoadMode());
        // 设置主动请求上报
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(callShowTime));
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }


    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        // The bean takes the bid price as its ECPM and clears the reveal ECPM; a null price clears
        // only the field.
        if (this.mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            this.mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            this.mStatisticsAdBean.setAdEcpmReveal(0.0);
        }

    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isWrapHeight() {
        return false;
    }

    public int getIndex() {
        return getWeightL();
    }

    public int getPositionType() {
        return positionType;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    /**
     * Default hook called by the proxy before the failure is forwarded; subclasses may override
     * it.
     */
    protected void onLoadAdFailed(String msg) {
        LogBuilder.ad("", "", "", "");
    }

    private void onAdShowFailed(ErrorInfo info) {
        // A cached loader has no listener, so a show failure then goes nowhere.
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(info);

        } else {
            adListener.onAdShowFailed();
        }
    }

    protected void showFailStat(String message) {
        // Same one-shot and timeout guard as loadFailStat; it also needs a target worker, which
        // provides the prepare-stage statistics.
        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker != null && getSource() != null) {
            int code = FAILED_DEFAULT;
            String msg;

            // 错误信息中可能带有错误码，拆出错误码和错误描述
            if (!TextUtils.isEmpty(message)) {
                // Same code and description parsing as loadFailStat.
                boolean isCode = message.startsWith(StringDecoder.decode(""));
                if (isCode || message.indexOf(StringDecoder.decode("")) > 0) {
                    String[] t = message.split(StringDecoder.decode(""));
                    try {
                        if (isCode) {
                            code = Integer.valueOf(StringDecoder.decode("") + t[1]);
                        } else {
                            code = Integer.valueOf(t[0]);
                        }
                    } catch (Exception e) {

                    }
                    if (t.length > 1) {
                        msg = t[t.length - 1];
                    } else {
                        msg = "";
                    }
                } else {
                    msg = message;
                }
            } else {
                msg = "";
            }

            // The impression type depends on whether the target worker runs in cache mode, and the
            // rank is the stored impression order.
            String loadTypeString = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
            int rank = getImpressionOrder();
            mStatisticsAdBean.setImpressionType(loadTypeString);
            mStatisticsAdBean.setImpressionOrder(rank);
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdWorker adWorkerCache = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
            AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, adWorkerCache.getAdPrepareGetStatisticsBean(), code, msg);
        }
    }

    protected IAdListener getSourceListener() {

        // Returns the caller's listener behind the proxy, or null once it has been detached.
        if (adListener != null && adListener instanceof ListenerProxy) {
            IAdListener sourceListener = ((ListenerProxy) adListener).getSourceListener();

            if (sourceListener != null){
                return sourceListener;
            }
        }
        return null;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * Mutates and returns the shared mAdInfo object, so callers holding an earlier result also see
     * the updated price and type.
     */
    public AdSourceMetrics getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setPrice(curADSourceEcpmPrice);
        }
        mAdInfo.setSourceType(getAdSourceTypeSafe());

        return mAdInfo;
    }

    /**
     * The native-ad entries are added only when native data exists; the last entry is always
     * present.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> extras = new HashMap<>();
        if (nativeAdData != null) {
            extras.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extras.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }

        extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extras;
    }

    /**
     * 返回需要透传给上报SDK的额外信息
     * 若子类有其余额外参数可重写覆盖
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        extras.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // The index is sent 1-based; the price entry prefers the bid price, then thirdEcpm, and is
        // left out when both are null.
        extras.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            extras.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            extras.put(StringDecoder.decode(""), thirdEcpm);
        }
        //透传内部session
        extras.put(StringDecoder.decode(""), mSessionId);
        extras.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        // The resolved type goes out as its numeric type, so the type is sent even when the
        // subclass declares none.
        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType != null) {
            extras.put(StringDecoder.decode(""), sourceType.getType());
        }
        return extras;
    }

    /**
     * 广告填充统计
     */
    protected void doAdLoadStatistics() {
        // Reports the fill with code 200, then sends the fill event tagged with mCsjCallbackId.
        if (getSource() != null) {
            AdStatisticsReporter.reportAdUpload(mStatisticsAdBean, 200, "");
            EventReporter.getInstance(application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);

        }
    }

    /**
     * 广告点击统计
     *
     * @param mSceneAdRequest
     */
    protected void doAdClickStatistics(SceneAdRequest mSceneAdRequest) {
        doAdClickStatistics(mSceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * The overload lets callers report the click under another position id or source id than this
     * loader's own.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String currentAdPosId, String sourceId) {
        if (getSource() != null) {
            try {
                EventReporter.getInstance(application).reportAdLoad(sceneAdRequest, sourceId, currentAdPosId, adStyle, getExtraStatistics(), getTransparentStatistics());
                //通过mTargetWorker对象拿到unitRequestNum和unitRequestType上报到点击上报中
                if (mTargetWorker != null) {
                    // The unit request details come from the target worker using sessionId, so a
                    // loader without a target worker skips this report.
                    StatisticsAdBean t = getStatisticsAdBean();
                    t.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                    t.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));

                    AdStatisticsReporter.reportAdRequest(mStatisticsAdBean);
                }
                EventReporter.getInstance(application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_click
                        , getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 广告展示统计
     *
     * @param mSceneAdRequest
     */
    protected void doAdShowStatistics(SceneAdRequest mSceneAdRequest) {
        doAdShowStatistics(mSceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * The overload lets callers report the show under another position id or source id than this
     * loader's own.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String currentAdPosId, String sourceId) {
        if (getSource() != null) {
            try {
                //上报广告展示成功
                EventReporter.getInstance(application).reportAdRequest(sceneAdRequest, sourceId, currentAdPosId, adStyle, getExtraStatistics(), getTransparentStatistics());

                // The impression report uses the revived worker's prepare-stage statistics when
                // this ad came from a cache.
                if (mTargetWorker != null) {
                    String loadTypeString = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                    int rank = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(loadTypeString);
                    mStatisticsAdBean.setImpressionOrder(rank);
                    AdWorker adWorkerCache;

                    if (getShowCacheAdWorker() != null) {
                        adWorkerCache = getShowCacheAdWorker();
                    } else {
                        adWorkerCache = mTargetWorker;
                    }

                    AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, adWorkerCache.getAdPrepareGetStatisticsBean(), 200, "");
                }


                EventReporter.getInstance(application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_show
                        , getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
                AdSdkManager.isLegacyMode();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * An app-supplied signer takes precedence; an empty signed result falls through to a JSON
     * payload built from device ids, price, position and both session ids.
     */
    protected String makeRewardCallbackExtraData() {
        ParamSigner paramSigner = AdSdkManager.getSceneParams().getExtraRewardParamCreator();
        if (paramSigner != null) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), this.source.getSourceType());
            params.put(StringDecoder.decode(""), sceneAdId);
            params.put(StringDecoder.decode(""), positionId);
            params.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            params.put(StringDecoder.decode(""), mSessionId);


            String customData = paramSigner.sign(params);
            if (!TextUtils.isEmpty(customData)) {
                return customData;
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            jsonObject.put(StringDecoder.decode(""), AdSdkManager.getDeviceIdInfo().getCdid());
            jsonObject.put(StringDecoder.decode(""), getEcpm());
            jsonObject.put(StringDecoder.decode(""), positionId);
            jsonObject.put(StringDecoder.decode(""), positionType);
            jsonObject.put(StringDecoder.decode(""), mSessionId);
            jsonObject.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());


            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    protected String makeRewardCallbackUserid() {
        // Joins the product id and the Android id using a decoded format string.
        return String.format(StringDecoder.decode(""), AdSdkManager.getProductId(), Machine.getAndroidId(application));
    }

    protected void startCountTime() {
        // Clears any pending timeout first, so at most one timeout is pending for this loader.
        resetLoadAdTimeOutHandler();
        //开启超时控制，超过一定时间无响应，则按失败处理
        timeOutHandler.postDelayed(new LoadTimeoutTask(AdLoader.this), bestWaiting);
    }


    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    protected int getThridPartAdSdkVc() {

        int versionApiCode = source.getVersionCode();
        if (versionApiCode > 0) {
            return versionApiCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = com.xm.ark.adcore.ad.loader.AdConfigCache.loadAdConfig(source.getSourceType());
        }

        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }

        return 0;
    }

    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        if (mVersionInfo == null) {
            mVersionInfo = com.xm.ark.adcore.ad.loader.AdConfigCache.loadAdConfig(source.getSourceType());
        }

        if (mVersionInfo != null) {
            return mVersionInfo.versionName;
        }

        return StringDecoder.decode("");
    }


    protected void renderNativeInteraction(Activity activity) {
        // The view is built on the application context; only the dialog below needs the activity.
        NativeInteractionView2 view = new NativeInteractionView2(application, adStyle,
                params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                // Closing dismisses the dialog when it is still visible, then forwards the close
                // through adListener, which goes through the proxy.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                // Routes the view's render through wrapperRender so subclasses can decorate
                // interaction renders.
                return wrapperRender(render);
            }

        };
        view.setErrorClickRate(errorClickRate);
        view.setTotalCountdownTime(maxCountDownTime);
        view.initView();

        // Without an activity the view is built but no dialog is shown.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(view);
            mNativeInteractionDialog.show();
        }


    }

    /**
     * Identity by default; subclasses can wrap the native render before it is attached.
     */
    protected INativeAdRender wrapperRender(INativeAdRender nav) {
        return nav;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender nav) {
        return nav;
    }

    protected void renderNativeView() {
        renderNativeView(null);

    }

    protected void renderNativeView(Activity activity) {
        ContextWrapper renderContext = activity;
        // Nothing renders without params, because the container comes from them.
        if (params == null) {
            return;
        }

        // A missing activity falls back to the application as the render context.
        if (activity == null) {
            renderContext = application;
        }

        ViewGroup container = params.getBannerContainer();
        if (container != null) {
            INativeAdRender nav = null;
            // A custom render factory takes precedence; the built-in factory is used when it is
            // missing or returns null.
            if (params.getCusStyleRenderFactory() != null) {
                nav = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, renderContext, container, nativeAdData);
            }
            if (nav == null) {
                nav = NativeAdLayFactory.getNativeAdRender(adStyle, renderContext, container, nativeAdData);
            }
            // Only BaseNativeAdRender instances receive the style and shake settings.
            if (nav instanceof BaseNativeAdRender) {
                BaseNativeAdRender t = (BaseNativeAdRender) nav;
                t.setAdStyle(adStyle);
                t.setShakeEnable(enableShakeViewNRender);
            }

            nav = wrapperRender(nav);
            nav.setEnableDownloadGuide(false);
            nav.setWrapHeight(isWrapHeight());
            nav.setDisplayMarquee(params.isDisPlayMarquee());
            int contentWidth = container.getWidth();
            ViewGroup adView = nav.getAdContainer();
            ViewGroup bannerContainer = nav.getBannerContainer();
            // Sets the horizontal bounds to the container's width before the first layout; a width
            // of 0, as before layout, skips this step.
            if (contentWidth > 0) {
                adView.setLeft(0);
                adView.setRight(contentWidth);
                bannerContainer.setLeft(0);
                bannerContainer.setRight(contentWidth);
            }


            // 广告视图已有父容器时先移除
            if (adView.getParent() != null) {
                // A View that already has a parent cannot be added to another one (Android
                // throws), so it is detached first.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            }
            container.addView(adView);
            nav.setNativeDate(nativeAdData);
            nav.setDisplayMarquee(params.isDisPlayMarquee());
            nav.getAdContainer().setClickable(true);
            // The listener notices when adView is removed from the container.
            AdPositionUtils.attachRemoveListener(container, adView, new ViewRemoveListener(this));
        }
    }

    private void mergeAdInfoStatistcs() {
        // Without native data there is nothing to merge, and the bean keeps its config-time
        // fields.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> adImageUrls = nativeAdData.getImageUrlList();
        // Only the first image URL goes into the bean; a null or empty list leaves the image
        // unset.
        if (adImageUrls != null && adImageUrls.size() > 0) {
            mStatisticsAdBean.setAdImage(adImageUrls.get(0));
        }

    }

    protected void debugToast(String content) {
        // Shown only in SDK debug mode; context may be null after toCache.
        if (AdSdkManager.isDebugMode()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用实际展示的AdWorker信息补充统计数据
     */
    private void fillRealStatistics() {
        // Takes the revived cache worker first, then the target worker. Each one can replace
        // params and supplies the position and VAD pos id; with neither, position stays null.
        AdWorker adWorker = null;
        String position = null;
        String vAdPosId = null;
        AdWorker cacheWorker = getShowCacheAdWorker();
        if (cacheWorker != null) {
            adWorker = cacheWorker;
            if (adWorker.getParams() != null) {
                this.params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            vAdPosId =  adWorker.getVAdPosId();
            position = adWorker.getPosition();
            mStatisticsAdBean.setLoadMode(adWorker.getLoadMode());
        } else if (getTargetWorker() != null) {
            adWorker = getTargetWorker();
            vAdPosId = adWorker.getVAdPosId();
            position = adWorker.getPosition();
            if (adWorker.getParams() != null) {
                this.params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }

        }
        // The originally filled position is saved before the bean is overwritten with the showing
        // position, and is reported as the fill position.
        String realFillAdposId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean bid = AdConfigCache.loadPositionConfig(position);
        mStatisticsAdBean.setAdPosId(position);
        if (bid != null) {
            mStatisticsAdBean.setAdPosName(bid.getAdPosName());
            mStatisticsAdBean.setvAdPosId(bid.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(bid.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(bid.getVadPosName());
            mStatisticsAdBean.setFillAdpos(realFillAdposId);


            // Fill type: for a share-pool loader, 0 for the same position, 1 for the same VAD pos
            // id, 2 otherwise. 3 means high-ECPM pool, 1 a non-pool loader served at another
            // position, and 0 the rest. Example: a share-pool loader for position "A" shown at "B"
            // with the same VAD pos id gives 1.
            if (isAdCodeSharePoolCache()) {
                int fillType;
                if (sceneAdId.equals(position)) {
                    fillType = 0;
                } else if (this.vAdPosId != null && this.vAdPosId.equals(vAdPosId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (this.vAdPosId != null && !sceneAdId.equals(position)) {
                mStatisticsAdBean.setFillType(1);
            } else {
                mStatisticsAdBean.setFillType(0);
            }
        }

        // Runs last, so the style it sets is already in place when show() captures tempAdStyle.
        fixCacheAdStyle();
    }

    /**
     * 缓存广告展示时使用展示位置配置的广告样式
     */
    private void fixCacheAdStyle() {
        // Reads the style from the first ad config of the cache worker's position, or from its
        // first bid config when there are no ad configs.
        int cacheAdStyle = -1;
        AdWorker cacheWorker = getShowCacheAdWorker();
        if (cacheWorker != null) {
            PositionConfigBean bid = AdConfigCache.loadPositionConfig(cacheWorker.getPosition());
            if (bid != null) {
                if (bid.getAdConfig() != null && bid.getAdConfig().size() > 0) {
                    cacheAdStyle = bid.getAdConfig().get(0).getAdStyle();
                } else if (bid.getBidConfigs() != null && bid.getBidConfigs().size() > 0) {
                    cacheAdStyle = bid.getBidConfigs().get(0).getAdStyle();
                }
            }
        }

        // A style of 0 or less, or no cache worker, leaves both the bean and adStyle unchanged.
        if (cacheAdStyle > 0) {
            mStatisticsAdBean.setAdStyle(String.valueOf(cacheAdStyle));
            adStyle = cacheAdStyle;
        }
    }

    /**
     * Same bit arithmetic as the loadingStatus helpers, applied to the separate mode mask.
     */
    private final void addMode(int checkMode) {
        mode = mode | checkMode;
    }

    private final void removeMode(int removeMode) {
        mode = mode & (~removeMode);
    }

    private final boolean hasMode(int checkMode) {
        return (mode & checkMode) == checkMode;
    }

}
